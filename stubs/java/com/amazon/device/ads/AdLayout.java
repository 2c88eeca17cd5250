/*
 * Plain stand-in for the Amazon mobile ads SDK: a banner view that never gets an ad, since there
 * is no ad server here. Each load reports a failure with no fill.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View implements Ad {

    private AdListener listener;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, since the view is not attached to a window before an ad loads.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new AdError(AdError.NO_FILL, "No ad server"));
            }
        });
    }
}
