/*
 * Attaches a listener that only logs each ad event to a given AdView, then starts a default ad
 * request on that view. The view must be non-null, because it is used directly, and the listener
 * replaces any listener the view already had.
 */
package com.garvotec.lib.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsUtil {
    public static void showAd(AdView mAdView) {
        // banner ad config
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("onAdFailedToLoad:" + i);
            }

            @Override
            public void onAdOpened() {
                System.out.println("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                System.out.println("onAdClosed");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
