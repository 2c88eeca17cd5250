/*
 * Data-binding adapter that shows a duration as the text from DateUtils.timeParse, plus a lazy
 * singleton without locking that the static adapter never uses.
 */
package com.garvotec.lib.utils;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.luck.picture.lib.tools.DateUtils;

public class TimeShowUtil {
    private static TimeShowUtil instance;

    public static TimeShowUtil getInstance() {
        if (instance == null) {
            instance = new TimeShowUtil();
        }
        return instance;
    }

    @BindingAdapter({"android:showTime"})
    public static void showTime(TextView textView, int duration) {
        String time=DateUtils.timeParse(duration);
        textView.setText(time);
    }

}
