/*
 * Counts activity lifecycle events in static counters to tell whether any activity is visible or
 * in the foreground. When an activity stops while none stays visible, or while the screen is off,
 * the instance marks the app as backgrounded. The next resume that finds the app in the foreground
 * clears that mark and, if AcacheUtil reports a lock, opens the unlock page.
 */
package com.garvotec.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.garvotec.lib.config.ActivityIntentConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.ActivityUtils;

/**
 * @Description 管理所有Activity的生命周期
 */
public class LifeCycleHandler implements Application.ActivityLifecycleCallbacks, IntentExtraDataKeyConfig {
    /**
     * These counters only grow, and state comes from comparing pairs: started 3 and stopped 2
     * means one activity is started but not yet stopped.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    public static boolean allowShowLockPage = true;

    /**
     * 标记手机是否在后台运行，默认是在前台
     */
    private boolean isBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;

        // resumed is incremented before this check, so the activity being resumed already counts;
        // the background mark is cleared only once resumed exceeds paused.
        if (isBackground && isApplicationInForeground()) {
            isBackground = false;
            // 判断是否有设置手势或者密码，如果有则需要调到锁页面
            if (AcacheUtil.isHaveLock()) {
                Bundle bundle = new Bundle();
                // Passes an empty bundle; FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing unlock
                // activity forward instead of stacking a new one.
                ActivityUtils.getInstance().openPage(activity, ActivityIntentConfig.ACTIVITY_INTENT_UNLOCK, bundle, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;

        // Checked after stopped is incremented: with one activity, started 1 and stopped 1 mean
        // nothing is visible, so the app is marked backgrounded. A stop while the screen is off
        // marks it too.
        if (!isApplicationVisible() || isScreenOff()) {
            isBackground = true;
        }
    }

    public boolean isScreenOff() {
        PowerManager pm = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
        return !pm.isScreenOn();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 是否有Activity处于可见状态
     */
    public static boolean isApplicationVisible() {
        Log.i("LifeCycleHandler", "started:" + started);
        Log.i("LifeCycleHandler", "stopped:" + stopped);
        return started > stopped;
    }

    /**
     * 是否有Activity处于前台
     */
    public static boolean isApplicationInForeground() {
        Log.i("LifeCycleHandler", "resumed:" + resumed);
        Log.i("LifeCycleHandler", "paused:" + paused);
        return resumed > paused;
    }


}
