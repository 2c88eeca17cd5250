/*
 * Loads a banner ad into a container the caller supplies, walking a fixed list of AdMob unit ids
 * until one loads, and also offers a progress banner, an Amazon banner and a rotating interstitial
 * id. A Builder collects the context, size, container and callback, and the constructor holds the
 * context only weakly, so each AdMob load returns quietly once the context is gone. The banner
 * chain is recursive: each skip or failure calls the loader again with the next index. Loaded ids
 * go into a static list shared by all instances so that loaders pass over an id already in use,
 * and finish() releases the view and returns its id to the pool.
 */
package com.garvotec.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

    private final int ID_SIZE = 10;
    /**
     * Size limit for the shared used-id list. The check runs only on the skip path, so once 11 or
     * more ids are marked in use, the next skip empties the list.
     */
    private final int ADMOB_BANNER_OVERTIME = 10;
    private static volatile int currentIdQueue = 1;
    private AdView adView;
    private WeakReference<Context> context;
    /**
     * Fallback callback used when the Builder sets none. It attaches the current view again, which
     * the load callback has already done; because containerAttachAds calls removeAllViews first,
     * the container still holds just one view.
     */
    private OnAdsListener onAdsDefaultListener = new OnAdsListener() {
        @Override
        public void onLoadAd() {
            containerAttachAds(adContainer, adView);
        }
    };
    private OnAdsListener onAdsListener;
    private AdSize adMobBannerSize;
    private ViewGroup adContainer;
    /**
     * Id of the last banner that loaded; finish() uses it to take that id out of the shared list.
     */
    private String currentAdmobBannerId;
    /**
     * Position in ADMOB_BANNER_IDS of the current attempt. A skip or a failure advances it, and a
     * successful load resets it to 0.
     */
    private int indexAd;
    /**
     * The static id lists are filled once in the static block below and shared by all instances.
     * The order of ADMOB_BANNER_IDS is the order in which the main chain tries them.
     */
    private static List<String> ADMOB_BANNER_IDS = new ArrayList<>();
    private static List<String> ADMOB_BANNER_PROGRESS_IDS = new ArrayList<>();
    private static List<String> ADMOB_INSET_IDS = new ArrayList<>();

    /**
     * Next interstitial slot, shared by every caller of getInsetAdId.
     */
    private static int currentInsetIdIndex = 0;
    /**
     * Ids whose banners are loaded in some loader. An id is added on load and removed on failure
     * or in finish().
     */
    private static List<String> usingAdList = new ArrayList<>();
    /**
     * Static flag, so the Amazon registration runs once while the class is loaded, however many
     * loaders call loadAmazonAd.
     */
    private static boolean initedAmazon = false;

    static {
        ADMOB_BANNER_PROGRESS_IDS.add("YOUR_ADMOB_PROGRESS_BANNER_ID");

        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_1");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_2");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_3");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_4");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_5");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_6");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_7");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_8");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_9");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_10");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_11");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_12");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_13");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_14");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_15");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_16");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_17");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_18");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_19");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_20");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_21");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_22");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_23");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_24");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_25");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_26");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_27");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_28");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_29");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_30");
        ADMOB_BANNER_IDS.add("YOUR_ADMOB_BANNER_ID_31");

        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_1");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_2");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_3");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_4");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_5");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_6");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_7");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_8");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_9");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_10");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_11");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_12");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_13");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_14");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_15");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_16");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_17");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_18");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_19");
        ADMOB_INSET_IDS.add("YOUR_ADMOB_INSET_ID_20");
    }

    /**
     * Returns the negation of AcacheUtil.isPremiumNoAds(). The load methods here do not consult it
     * themselves.
     */
    public static boolean isAllow() {
        return !AcacheUtil.isPremiumNoAds();
    }

    /**
     * A missing listener falls back to the default one. A null context leaves the field null,
     * which makes every AdMob load return at once.
     */
    public AdsLoader(Builder builder) {
        if (builder.onAdsListener != null)
            this.onAdsListener = builder.onAdsListener;
        else
            this.onAdsListener = onAdsDefaultListener;

        if (builder.context != null)
            this.context = new WeakReference<>(builder.context);
        this.adMobBannerSize = builder.adMobBannerSize;
        this.adContainer = builder.adContainer;
    }

    /**
     * Detaches the listener before destroying the view, so the view's callbacks stop driving the
     * reload chain, then gives the loaded id back to the shared pool. It does nothing when no view
     * exists, so a second call has no effect.
     */
    public void finish() {
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
            if (!TextUtils.isEmpty(currentAdmobBannerId) && usingAdList.contains(currentAdmobBannerId)) {
                usingAdList.remove(currentAdmobBannerId);
            }
        }
    }

    /**
     * Collects the loader's settings. Any field may stay null, in which case the loader falls back
     * to the default listener and to AdSize.BANNER.
     */
    public static class Builder {
        OnAdsListener onAdsListener;
        Context context;
        AdSize adMobBannerSize;
        ViewGroup adContainer;
        AdView adView;

        public AdsLoader build() {
            return new AdsLoader(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setOnAdsListener(OnAdsListener onAdsListener) {
            this.onAdsListener = onAdsListener;
            return this;
        }


        public Builder setAdMobBannerSize(AdSize adMobBannerSize) {
            this.adMobBannerSize = adMobBannerSize;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setAdView(AdView adView) {
            this.adView = adView;
            return this;
        }


    }

    // Rotates through the interstitial ids, starting over after the last one
    public static String getInsetAdId() {
        // The reset happens before the increment. With 20 ids, index 0 returns the first id and
        // leaves the index at 1; index 20 resets to 0 and again returns the first id.
        if (currentInsetIdIndex >= ADMOB_INSET_IDS.size()) {
            currentInsetIdIndex = 0;
        }
        currentInsetIdIndex++;
        return ADMOB_INSET_IDS.get(currentInsetIdIndex - 1);
    }

    /**
     * Tries the single progress id. With only one entry, a failure ends the chain because index 1
     * is past the end of the list.
     */
    public void loadProgressAds(){
        loadAdmobBanner(0,ADMOB_BANNER_PROGRESS_IDS);
    }

    public void loadAdmobBanner() {
        loadAdmobBanner(0);
    }

    /**
     * Progress variant. Unlike the main chain, it neither checks nor adds to the shared used-id
     * list, and its views wrap their content instead of filling the parent.
     */
    private void loadAdmobBanner(int index,List<String> adIds ) {
        try {
            if (context == null
                    || context.get() == null) return;
            int currentAdBannerIdSize = adIds.size();
            // Past the end of the list the method does nothing, which is what ends the recursion.
            if (index < currentAdBannerIdSize) {
                // A loader keeps one view at a time, so the previous view is destroyed before a
                // new one is made.
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
                adView = new AdView(context.get());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                adView.setLayoutParams(params);
                adView.setAdSize(adMobBannerSize == null ? AdSize.BANNER : adMobBannerSize);
                String adId = adIds.get(index);
                if (!TextUtils.isEmpty(adId)) {
                    adView.setAdUnitId(adId);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Guarded because finish() can null the view before the load callback
                            // arrives.
                            if (adContainer != null && adView != null) {
                                containerAttachAds(adContainer, adView);
                                if (onAdsListener != null)
                                    onAdsListener.onLoadAd();
                            }
                            currentAdmobBannerId = adId;
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            System.out.println("onAdFailedToLoad:" + errorCode);
                            // The null check prevents a reload when the view has already been
                            // cleared; otherwise the next id in the same list is tried.
                            if (adView != null) {
                                adView.destroy();
                                adView.setAdListener(null);
                                adView = null;
                                if (usingAdList.contains(adId)) {
                                    usingAdList.remove(adId);
                                }

                                loadAdmobBanner(index + 1, adIds);
                            }

                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // A closed ad hides the whole container, not just the ad view.
                            if (adContainer != null)
                                adContainer.setVisibility(View.GONE);
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().
                            build();
                    adView.loadAd(adRequest);
                }
            }
        } catch (
                Exception e) {
            // Any exception during setup discards the half-built view, and the chain stops here
            // with nothing shown.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * Main chain: tries ADMOB_BANNER_IDS[index] and, after a skip or a failure, calls itself with
     * the next index until a banner loads or all 31 ids are used up.
     */
    private void loadAdmobBanner(int index) {
        try {
            if (context == null
                    || context.get() == null) return;
            // Stored in a field so the callbacks below can advance from this position.
            indexAd = index;
            if (indexAd < ADMOB_BANNER_IDS.size()) {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
                // The view is created before the used-id check, so on a skip the recursive call
                // destroys this fresh view as its first step.
                adView = new AdView(context.get());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                adView.setLayoutParams(params);
                adView.setAdSize(adMobBannerSize == null ? AdSize.BANNER : adMobBannerSize);
                String bannerAdId = getOneAdmobBannerId(index);

                if (!TextUtils.isEmpty(bannerAdId)) {
                    // The id is already shown by another loader, so the next index is tried
                    // instead, on the view the recursive call makes.
                    if (usingAdList.contains(bannerAdId)) {
                        indexAd++;
                        if (indexAd >= ADMOB_BANNER_IDS.size()) {
                            return;
                        }
                        // The clear happens after the skip is already decided, so a full list is
                        // emptied but the current id is still passed over this time.
                        if (usingAdList.size() > ADMOB_BANNER_OVERTIME) {
                            usingAdList.clear();
                        }
                        loadAdmobBanner(indexAd);
                        return;
                    }
                    adView.setAdUnitId(bannerAdId);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // containerAttachAds does nothing when adContainer is null, so the
                            // callback and the bookkeeping below still run in that case.
                            containerAttachAds(adContainer, adView);
                            if (onAdsListener != null)
                                onAdsListener.onLoadAd();
                            // Resetting indexAd and recording the id marks this slot as taken for
                            // other loaders until finish() is called.
                            indexAd = 0;
                            usingAdList.add(bannerAdId);
                            currentAdmobBannerId = bannerAdId;
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            System.out.println("onAdFailedToLoad:" + i);
                            adView.destroy();
                            adView.setAdListener(null);
                            adView = null;
                            // The next attempt starts from indexAd, which still equals this call's
                            // index at this point, so the chain moves on by exactly one id.
                            indexAd++;
                            if (usingAdList.contains(bannerAdId)) {
                                usingAdList.remove(bannerAdId);
                            }

                            loadAdmobBanner(indexAd);

                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().
                            build();
                    adView.loadAd(adRequest);
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the app with the Amazon SDK using the configured key, with logging on and test
     * mode off.
     */
    private void initAmazon() {
        AdRegistration.enableTesting(false);
        AdRegistration.enableLogging(true);
        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
        AdRegistration.registerApp(context.get());
        initedAmazon = true;
    }

    /**
     * Loads one fixed 320x50 Amazon banner and has no fallback: failures are only logged, and any
     * exception is printed.
     */
    public void loadAmazonAd() {
        try {
            if (!initedAmazon) {
                initAmazon();
            }
            AdLayout adLayout = new AdLayout(context.get(), com.amazon.device.ads.AdSize.SIZE_320x50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            adLayout.setLayoutParams(params);
            adLayout.setListener(new com.amazon.device.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    System.out.println("amazon onAdLoaded");
                    // On load, the Amazon view replaces whatever the container held.
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView((AdLayout) ad, 0);
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError adError) {
                    System.out.println("amazon onAdFailedToLoad:" + adError.getCode() + "," + adError.getMessage());
                }

                @Override
                public void onAdExpanded(Ad ad) {
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                }

                @Override
                public void onAdDismissed(Ad ad) {
                }
            });
            adLayout.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when a container exists and ad is an AdView. In that case it shows the
     * container and makes the view its only child, at index 0.
     */
    private boolean containerAttachAds(ViewGroup adContainer, Object ad) {
        boolean attached = false;
        if (ad != null && adContainer != null
                && ad instanceof AdView) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            adContainer.addView((AdView) ad, 0);
            attached = true;
        }
        return attached;
    }

    /**
     * Throws when the index is out of range; the caller checks the size first.
     */
    private String getOneAdmobBannerId(int index) {
        return ADMOB_BANNER_IDS.get(index);
    }

}
