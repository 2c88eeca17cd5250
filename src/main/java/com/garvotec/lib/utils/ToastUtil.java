package com.garvotec.lib.utils;

import android.content.Context;
import android.widget.Toast;

import com.garvotec.lib.App;

/**
 * Keeps one toast at a time. Each new one cancels the one before, so rapid calls do not queue up.
 */
public class ToastUtil {
    private static Toast mToast;
    private static Toast mCusToast;

    /**
     * Does nothing when the App instance has not been set yet.
     */
    public static void show(String rMsg, int len) {
        if(mToast != null)
        {
            mToast.cancel();
        }
        if(App.getInstance() != null)
        {
            mToast = Toast.makeText(App.getInstance(), rMsg, len);
            mToast.show();
        }
    }

    // Falls back to the application context when no context is given
    public static void show(Context _Context, String rMsg, int len) {
        if(mToast != null)
        {
            mToast.cancel();
        }
        if(_Context != null)
        {
            mToast = Toast.makeText(_Context, rMsg, len);
            mToast.show();
        }
        else
        {
            show(rMsg, len);
        }
    }

}
