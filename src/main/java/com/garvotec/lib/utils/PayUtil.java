/*
 * Maps a purchase sku to a subscription length in months by finding its position in a
 * comma-separated string resource.
 */
package com.garvotec.lib.utils;

import android.text.TextUtils;

import com.garvotec.lib.R;

public class PayUtil {

    public static int getMonthBySku(String sku) {
        try {
            if (!TextUtils.isEmpty(sku)) {
                String skuString = ViewUtils.getString(R.string.google_play_skus);
                String[] skus = skuString.split(",");
                // Positions line up: the first sku gives 1, the second 3, the third 6 and the
                // fourth 12. A match at a fifth or later position indexes past this table, and the
                // catch turns that into 0.
                int[] months = {1, 3, 6, 12};
                for (int i = 0; i < skus.length; i++) {
                    if (sku.equals(skus[i])) {
                        return months[i];
                    }
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

}
