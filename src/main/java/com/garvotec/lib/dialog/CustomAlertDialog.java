/*
 * Wraps an AppCompat AlertDialog behind a chained API. builder() creates the dialog, and each
 * setter returns this so that calls chain up to show(). Message and button texts given as resource
 * ids are resolved right away through the stored context.
 */
package com.garvotec.lib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A message with cancel and confirm buttons, set up in a chain after builder(). Either button
 * closes the dialog once its listener has run.
 */
public class CustomAlertDialog {

    private final Context context;
    /**
     * Stays null until builder() runs, so builder() has to come before any other call. Calling
     * builder() again replaces the dialog and drops everything set before.
     */
    private AlertDialog dialog;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public CustomAlertDialog builder() {
        dialog = new AlertDialog.Builder(context).create();
        return this;
    }

    public CustomAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomAlertDialog setMsg(int resId) {
        // The resource is turned into a string at once, so the message does not follow later
        // changes of locale.
        return setMsg(context.getString(resId));
    }

    public CustomAlertDialog setMsg(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public CustomAlertDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, textRes, listener);
    }

    public CustomAlertDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, textRes, listener);
    }

    private CustomAlertDialog setButton(int which, int textRes, View.OnClickListener listener) {
        // Adapts the dialog's click callback to a View.OnClickListener by handing it the Button
        // view for the clicked button id.
        dialog.setButton(which, context.getString(textRes), (d, button) -> listener.onClick(dialog.getButton(button)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}
