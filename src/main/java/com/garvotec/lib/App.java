/*
 * Application base that installs MultiDex before anything else. In onCreate it then publishes
 * itself as a static singleton, registers LifeCycleHandler, creates the handler and calls init to
 * load app_page_config.json into CorePageManager. Activities are tracked on a static stack through
 * addActivity and removeActivity. A static timestamp limits how often inset ads are allowed.
 */
package com.garvotec.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.garvotec.lib.corepage.CorePageManager;

import java.util.Stack;

public class App extends MultiDexApplication {

    public static final String TOP_DIRECTORY = "BluePrints";
    public static final String VAULT_DIRECTORY = "GalleryVault";
    public static final String INTRUDER_DIRECTORY = "Intruder";
    public static final String TEMP_IMAGE_DIRECTORY = "TempImage";

    private static App sInstance;

    private static Handler mHandler;

    public static Stack<BaseActivity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new LifeCycleHandler());
        // initHandler and init run after sInstance is set, so code reached from init can already
        // call getInstance and getHandler.
        initHandler();
        init();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public static App getInstance() {
        return sInstance;
    }

    protected void init() {

        CorePageManager.getInstance().init(getBaseContext(), "app_page_config.json");
    }

    /**
     * The main thread's handler, made in onCreate.
     */
    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * Every activity already on the stack has unregisterKeyReceiver called before the new one is
     * pushed; there is no duplicate check, so adding one instance twice stores it twice.
     */
    public void addActivity(BaseActivity activity) {
        if (activityStack.size() > 0) {
            for (BaseActivity baseActivity : activityStack) {
                baseActivity.unregisterKeyReceiver();
            }
        }
        activityStack.add(activity);
    }

    /**
     * Matches by identity, so another instance of the same class stays on the stack.
     */
    public void removeActivity(BaseActivity activity) {
        if (activityStack.size() > 0) {
            BaseActivity tempActivity = null;
            for (BaseActivity baseActivity : activityStack) {
                if (baseActivity == activity) {
                    tempActivity = baseActivity;
                    break;
                }
            }

            if (tempActivity != null) {
                activityStack.remove(tempActivity);
            }
        }
    }


    private static long lastInsetAdTime;

    /**
     * The first call returns true; later calls return true only when more than 60,000 ms have
     * passed since the last true result, e.g. true at 0 s, false at 30 s, true at 61 s.
     */
    public static boolean showInsetAd() {
        long current = System.currentTimeMillis();
        if (lastInsetAdTime == 0) {
            lastInsetAdTime = current;
            return true;
        } else {
            if (current - lastInsetAdTime > 60 * 1000) {
                lastInsetAdTime = current;
                return true;
            }
            return false;
        }
    }


    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

            }
        };
    }
}
