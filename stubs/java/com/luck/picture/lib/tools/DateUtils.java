/*
 * Stand-in for the PictureSelector library: formats a duration.
 */
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    /**
     * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    public static String timeParse(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
