package com.garvotec.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garvotec.lib.App;

public class AppUtil {

    /**
     * The versionName of the manifest; "" if the package cannot be read.
     */
    public static String getVersionName() {
        try {
            App app = App.getInstance();
            // Flag 0 is enough, because versionName is part of the basic package info.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the store page; without a store app nothing happens.
     */
    public static void gotoMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application rather than from an activity, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
