/*
 * A themed, centered loading dialog whose single view spins while the dialog is shown. The spin
 * starts only after the base show, and it is cleared before any dismissal. Dismissal goes through
 * a guard: when the dialog's context is an Activity that is finishing or destroyed, the base
 * dismiss is skipped; otherwise it runs with every exception swallowed. The message text is stored
 * in a field.
 */
package com.garvotec.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garvotec.lib.R;

public class CustomProgressDialog extends Dialog {

    private View viewLoading;
    private String text;
    Animation progressRotateAnimation;

    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomProgressDialog, null);
    }

    public CustomProgressDialog(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog, strMessage);
    }

    public CustomProgressDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        // The rotation is loaded once per dialog and reused on every show.
        progressRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_forever);
        this.text = strMessage;
        setContentView(R.layout.progress_dialog);
        viewLoading = findViewById(R.id.iv_loading);
        if(getWindow()!=null){
            // Gravity is set on the window's existing attributes object, so the window must exist
            // when the constructor runs.
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    public CustomProgressDialog(Context context, int theme, int textResource) {
        this(context, R.style.CustomProgressDialog, context.getString(textResource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void show() {
        super.show();
        viewLoading.startAnimation(progressRotateAnimation);
    }
    @Override
    public void dismiss() {
        viewLoading.clearAnimation();
        // Unwraps the dialog's context by one level, so the test below can find the Activity the
        // dialog was built on.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17, so older devices check only
            // isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismissWithExceptionHandling();
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    dismissWithExceptionHandling();
                }
            }

        } else {
            dismissWithExceptionHandling();
        }
    }
    /**
     * Whatever the base dismiss throws is dropped here, so dismiss never passes an exception to
     * its caller.
     */
    private void dismissWithExceptionHandling()
    {
        try
        {
            super.dismiss();
        }
        catch (IllegalArgumentException ex)
        {
            // the window may already be detached; ignore silently
        }
        catch (Exception ex)
        {
        }
    }
}
