/*
 * Plain stand-in for the Amazon mobile ads SDK (com.amazon.device.ads): there is no ad server here.
 * It keeps the settings it is given.
 */
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {

    private static boolean testing;
    private static boolean logging;
    private static String appKey;
    private static Context context;

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void registerApp(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
