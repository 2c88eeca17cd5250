/*
 * Checks usage-access support: whether the system offers the usage-access settings screen, and
 * whether usage stats can be read.
 */
package com.garvotec.lib.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.garvotec.lib.App;

import java.util.List;

public class SystemUtil {
    public static boolean isHaveUsageOption() {
        PackageManager packageManager = App.getInstance().getPackageManager();
        Intent usageIntent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // True when at least one activity resolves the usage-access settings intent.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(usageIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() > 0;
    }

    public static boolean isOpenUsageOption() {
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) App.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Queries stats from epoch 0 up to now. A non-empty result is taken to mean that
            // access is granted, and devices older than Lollipop always get false.
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
            if (queryUsageStats==null || queryUsageStats.size()<=0){
                return false;
            }
            return true;
        }
        return false;
    }

}
