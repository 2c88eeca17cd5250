/*
 * Builds non-cancelable CustomProgressDialog instances, with or without a message. The resource-id
 * overload resolves the string through the context and delegates to the String overload.
 */
package com.garvotec.lib.utils;

import android.content.Context;

import com.garvotec.lib.dialog.CustomProgressDialog;

public class ProgressDialogUtil {

    public static CustomProgressDialog getCustomProgressDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setCancelable(false);
        // Only this overload also sets cancel-on-outside-touch explicitly; the message overloads
        // rely on setCancelable alone.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static CustomProgressDialog getCustomProgressDialog(Context context, int resId) {
        return getCustomProgressDialog(context, context.getString(resId));
    }


    public static CustomProgressDialog getCustomProgressDialog(Context context, String msg) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, msg);
        dialog.setCancelable(false);
        return dialog;
    }

}
