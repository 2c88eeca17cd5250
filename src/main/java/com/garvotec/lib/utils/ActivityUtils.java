/*
 * Starts activities through a lazily created shared instance, building an explicit Intent from a
 * target class, optional Bundle extras, flags and a request code. Shorter overloads fill in null
 * bundles or default flags and pass to the fuller variants. openMain and openPage hand a page
 * alias, bundle and flags to CorePageManager instead of building an Intent here.
 */
package com.garvotec.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.garvotec.lib.config.ActivityIntentConfig;
import com.garvotec.lib.corepage.CorePageManager;

public class ActivityUtils implements ActivityIntentConfig {
    /**
     * Created on the first getInstance call.
     */
    public static ActivityUtils instance;

    public static ActivityUtils getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ActivityUtils.class) {
                if (instance == null) {
                    instance = new ActivityUtils();
                }
            }
        }
        return instance;
    }

    public void switchActivity(Context mContext, Class<?> activityClass, Bundle bd, int flags) {
        Intent it = new Intent();
        // Flags are always set, so passing 0 clears any default flags.
        it.setFlags(flags);
        it.setClass(mContext, activityClass);
        if (bd != null)
            it.putExtras(bd);
        mContext.startActivity(it);

    }

    public void switchActivityforResult(Context mContext, Class<?> activityClass, Bundle bd, int flags, int requestCode) {
        Intent it = new Intent();
        // -1 means leave the flags unset; the four-argument overload passes it.
        if (-1 != flags)
            it.setFlags(flags);
        it.setClass(mContext, activityClass);
        if (bd != null)
            it.putExtras(bd);
        ((Activity) mContext).startActivityForResult(it, requestCode);
    }

    public void switchActivityforResult(Context mContext, Class<?> activityClass, Bundle bd, int requestCode) {
        switchActivityforResult(mContext, activityClass, bd, -1, requestCode);
    }

    public void switchActivity(Context mContext, Class<?> activityClass, Bundle bd) {
        Intent it = new Intent();
        // A null context makes this variant do nothing.
        if (mContext != null) {
            it.setClass(mContext, activityClass);
            if (bd != null) {
                it.putExtras(bd);
            }
            mContext.startActivity(it);
        }

    }

    public void switchActivityForResult(Context mContext, Class<?> activityClass, int requestCode, String keyName, Bitmap bitmap, Bundle bd) {
        Intent it = new Intent();
        if (mContext != null) {
            it.setClass(mContext, activityClass);
            // The bitmap is added only when both it and its key are present; the bundle is added
            // after, so a bundle entry with the same key replaces the bitmap.
            if (bitmap != null && !TextUtils.isEmpty(keyName)) {
                it.putExtra(keyName, bitmap);
            }
            if (bd != null) {
                it.putExtras(bd);
            }
            ((Activity) mContext).startActivityForResult(it, requestCode);
        }
    }

    /**
     * Goes to the flags variant, which has no null-context check.
     */
    public void switchActivity(Context mContext, Class<?> activityClass, int flags) {
        switchActivity(mContext, activityClass, null, flags);
    }

    /**
     * Goes to the variant that ignores a null context.
     */
    public void switchActivity(Context mContext, Class<?> activityClass) {
        switchActivity(mContext, activityClass, null);
    }

    public void fragmentSwitchActivity(Context context,
                                       Fragment fragment,
                                       Class<?> cls,
                                       Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        // Started through the fragment, so the result is delivered to that fragment.
        fragment.startActivityForResult(intent, requestCode);

    }
    public void  openMain(Context mContext){
        // Opens the main page alias with CLEAR_TOP and no bundle.
        this.openPage(mContext, ACTIVITY_INTENT_MAIN_INTERFACE, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void openPage(Context mContext, String nameAlias, Bundle bundle, int flags){
        CorePageManager.getInstance().openPage(mContext, nameAlias, bundle, flags);
    }
}
