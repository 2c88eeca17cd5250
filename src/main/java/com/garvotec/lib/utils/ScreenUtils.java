package com.garvotec.lib.utils;

import com.garvotec.lib.App;

/**
 * Screen sizes from the application's display metrics.
 */
public class ScreenUtils {

    /**
     * Pixels to dp, rounded: 1080 px at density 3 gives 360.
     */
    public static int px2Dp(int px) {
        // Adding 0.5 before the cast rounds half up: 1000 px at density 2.75 gives 363.6 and then
        // 364.
        return (int) (px / App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
