/*
 * Plain stand-in for the Amazon mobile ads SDK: a banner view that never gets an ad, since there
 * is no ad server here. Each load reports a failure with no fill.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {

    private AdListener listener;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new AdError(AdError.NO_FILL, "No ad server"));
            }
        });
    }
}
