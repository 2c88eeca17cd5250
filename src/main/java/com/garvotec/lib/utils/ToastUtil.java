/*
 * Shows short messages as toasts and keeps one shared Toast, so each call cancels the previous
 * toast before showing the new one.
 */
package com.garvotec.lib.utils;

import android.content.Context;
import android.widget.Toast;

import com.garvotec.lib.App;

public class ToastUtil {
    private static Toast mToast;
    private static Toast mCusToast;

    public static void show(String msg, int len) {
        if(mToast != null)
        {
            mToast.cancel();
        }
        // The previous toast is cancelled even when App.getInstance() is null, in which case
        // nothing new is shown.
        if(App.getInstance() != null)
        {
            mToast = Toast.makeText(App.getInstance(), msg, len);
            mToast.show();
        }
    }

    // Falls back to the application context when no context is given
    public static void show(Context context, String msg, int len) {
        if(mToast != null)
        {
            mToast.cancel();
        }
        if(context != null)
        {
            mToast = Toast.makeText(context, msg, len);
            mToast.show();
        }
        else
        {
            show(msg, len);
        }
    }

}
