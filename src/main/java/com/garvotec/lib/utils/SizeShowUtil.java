/*
 * Data-binding adapter that shows a byte count as the text FileUtil.formatFileSize returns.
 */
package com.garvotec.lib.utils;

import android.databinding.BindingAdapter;
import android.widget.TextView;

public class SizeShowUtil {

    @BindingAdapter({"android:showSize"})
    public static void showSize(TextView textView, long size) {
        String showSize= FileUtil.formatFileSize(size);
        textView.setText(showSize);
    }
}
