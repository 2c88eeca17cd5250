/*
 * Callback that AdsLoader calls after a banner has loaded.
 */
package com.garvotec.lib.utils;

public interface OnAdsListener {
    public void onLoadAd();
}
