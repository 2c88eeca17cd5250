/*
 * An ad slot that inflates its own layout and loads, fills and shows a single Google Mobile Ads
 * unified native ad. showNativeAds starts a load, and the loaded callback swaps in the new ad,
 * fills the asset views through loadNoPicUnifiedNativeAd and makes the slot visible. The close
 * icon hides the slot and destroys both the ad view and the current ad. The nativeAd field is
 * shared by these paths, so each ad is destroyed once, either when replaced or when closed.
 */
package com.garvotec.lib.widget.ads;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.lib.R;
import com.garvotec.lib.viewinject.annotation.BindViewById;
import com.garvotec.lib.viewinject.utils.BindViewUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class NativeAdMobCapView extends FrameLayout {

    // nativead view
    protected View contentView;
    @BindViewById
    private FrameLayout adNvContainer;
    // ad view
    @BindViewById
    private UnifiedNativeAdView unAdsView;
    // the ad shown now, destroyed when another replaces it or the user closes it
    private UnifiedNativeAd nativeAd;

    public NativeAdMobCapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdMobCapView(Context context) {
        this(context, null, 0);
    }

    public NativeAdMobCapView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this FrameLayout, so the view IDs used below resolve inside this view.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nativeads_cap, this);
        // Fills the @BindViewById fields from the inflated layout before the close listener or any
        // load can use them.
        BindViewUtils.getInstance(context).inject(this, contentView);
        findViewById(R.id.ivCloseAds).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adNvContainer.setVisibility(GONE);
                    unAdsView.destroy();
                    if (nativeAd != null) {
                        nativeAd.destroy();
                        // Clearing the field keeps a later ad load from destroying this ad a
                        // second time.
                        nativeAd = null;
                    }
                } catch (Exception e) {
                    // A failure while closing is only printed, so the close tap never throws to
                    // the caller.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载并展示广告
     */
    public void showNativeAds(String adsId) {
        // Each call builds a new AdLoader for the given ad unit ID, and a single request is issued
        // per call.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), adsId);
        AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Releases the ad currently shown before the field takes the new one.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                loadNoPicUnifiedNativeAd(unifiedNativeAd);
                // Shows the container again after a previous close set it to GONE.
                adNvContainer.setVisibility(VISIBLE);
                unAdsView.setVisibility(VISIBLE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * 填充广告view
     */
    private void loadNoPicUnifiedNativeAd(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = unAdsView;
        adView.setVisibility(View.VISIBLE);
        // set the native ad view
        adView.setHeadlineView(adView.findViewById(R.id.adHeadline));
        adView.setImageView(adView.findViewById(R.id.adIvContent));
        adView.setBodyView(adView.findViewById(R.id.tvAdContentBody));
        adView.setCallToActionView(adView.findViewById(R.id.tvAdAction));
        adView.setIconView(adView.findViewById(R.id.ivAdLogo));
        adView.setAdvertiserView(adView.findViewById(R.id.tvAdvertiser));
        // populate the native ad view
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
        List<NativeAd.Image> images = ad.getImages();
        // Only the first image is shown; with no images the previous ad's is cleared.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        } else {
            ((ImageView) adView.getImageView()).setImageDrawable(null);
        }
        NativeAd.Image icon = ad.getIcon();
        // With no icon the view goes INVISIBLE rather than GONE, so the layout keeps its space.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // set the native ad view
        adView.setNativeAd(ad);
    }
}
