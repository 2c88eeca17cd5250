/*
 * Data-binding adapters that format a millisecond timestamp through DateUtil.longToString with a
 * fixed pattern and put the result in a TextView. The four patterns differ only in which fields
 * they keep: month-day with time, year-month-day, time alone, or the full date and time.
 */
package com.garvotec.lib.utils;

import android.databinding.BindingAdapter;
import android.widget.TextView;

public class DateShowUtil {
    private static DateShowUtil instance;

    private DateShowUtil(){

    }

    /**
     * Lazy singleton with no locking. The adapters are static and never use this instance.
     */
    public static DateShowUtil getInstance() {
        if (instance == null) {
            instance = new DateShowUtil();
        }
        return instance;
    }

    @BindingAdapter({"android:showShotDate"})
    public static void showShotDate(TextView textView, long date) {
        String time= DateUtil.longToString(date,"MM-dd HH:mm:ss");
        textView.setText(time);
    }

    @BindingAdapter({"android:showYear"})
    public static void showYear(TextView textView, long date) {
        String time= DateUtil.longToString(date,"yyyy-MM-dd");
        textView.setText(time);
    }

    @BindingAdapter({"android:showHms"})
    public static void showHms(TextView textView, long date) {
        String time= DateUtil.longToString(date,"HH:mm:ss");
        textView.setText(time);
    }

    @BindingAdapter({"android:showLongTime"})
    public static void showLongTime(TextView textView, long date) {
        String time= DateUtil.longToString(date,"yyyy-MM-dd HH:mm:ss");
        textView.setText(time);
    }

}
