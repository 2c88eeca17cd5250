/*
 * Shows the vault's picture folders in a two-column grid and adds pictures to the vault through
 * the PictureSelector gallery. The fragment is the PictureVaultNavigator for
 * PictureDirectoryViewModel: it asks the view model to load or move pictures, and the view model
 * answers through showPictureDirectoryList. isAddPicture and progressDialog carry a pending add
 * from onActivityResult to that answer, which completes the dialog. The empty and non-empty states
 * each request their own native ad into their own view. Closing the add dialog without an ad leads
 * to the rate screen or an interstitial, and bus events or a refresh result from the directory
 * screen reload the grid.
 */
package com.garvotec.basic.fragment;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.basic.RateUsActivity;
import com.garvotec.basic.adapter.PictureDirectoryAdapter;
import com.garvotec.basic.databinding.FragmentPictureBinding;
import com.garvotec.basic.viewmodel.PictureDirectoryViewModel;
import com.garvotec.basic.viewmodel.PictureVaultNavigator;
import com.garvotec.lib.App;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.bean.PictureDirectoryBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.event.RestoreUpdateEvent;
import com.garvotec.lib.event.VaultPictureChangeEvent;
import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.ViewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PictureFragment extends BaseFragment<FragmentPictureBinding> implements View.OnClickListener,
        PictureVaultNavigator, ActivityCodeConfig {

    /**
     * Replaced with a new instance on each setAdapter call.
     */
    private PictureDirectoryAdapter adapter;
    private PictureDirectoryViewModel pictureDirectoryViewModel;
    /**
     * True from the start of a move until the next showPictureDirectoryList call, which then
     * completes the dialog; whichever list answer comes first clears it.
     */
    private boolean isAddPicture;
    /**
     * Holds the dialog of the latest add, so the list callback can mark it complete.
     */
    private AdProgressDialog progressDialog;
    private AdsLoader adsLoader = null;
    /**
     * Created here only without premium no-ads; adListener nulls it after showing, which sends
     * showInsetAd down its rebuild branch.
     */
    private InterstitialAd mInterstitialAd;
    private AdListener adListener=new AdListener() {
        @Override
        public void onAdLoaded() {
            // Shows the ad the moment it loads and forgets it, so it is not shown twice.
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
                mInterstitialAd = null;
            }
        }
    };
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grid is set up before the view model is asked for data, so an answer always finds a
        // layout manager.
        initRecyclerView();
        pictureDirectoryViewModel = ViewModelProviders.of(this).get(PictureDirectoryViewModel.class);
        // The navigator must be set before the first load, otherwise the answer has no target.
        pictureDirectoryViewModel.setNavigator(this);
        pictureDirectoryViewModel.showPictureDirectoryList();
        showContentView();
        bindingView.rlAddPicture.setOnClickListener(this);
        bindingView.ivCloseNoPicAds.setOnClickListener(this);
        bindingView.ivClosePictureAds.setOnClickListener(this);
        // Needed for the VaultPictureChangeEvent and RestoreUpdateEvent handlers to run.
        EventUtils.registerEventBus(this);
        if(!AcacheUtil.isPremiumNoAds()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdListener(adListener);
        }
    }



    @Override
    public int setContent() {
        return R.layout.fragment_picture;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code passed to forResult in selectPicture.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A cancelled gallery returns another result code and changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection opens no dialog and starts no move.
                if (selectList != null && selectList.size() > 0) {
                    AdProgressDialog.Builder builder = new AdProgressDialog.Builder().
                            setContext(getContext())
                            .setOnDialogListener(new AdProgressDialog.OnDialogListener() {
                                @Override
                                public void onClose(boolean showedAd) {
                                    // showedAd true means the dialog already showed an ad itself,
                                    // so no interstitial follows.
                                    if (!showedAd) {
                                        showInsetAd();
                                    }
                                }
                            });
                    progressDialog = new AdProgressDialog(builder);
                    progressDialog.show();
                    // Set before the move starts, so the list answer it triggers completes this
                    // dialog.
                    isAddPicture = true;
                    pictureDirectoryViewModel.movePicturesToVault(selectList);
                }
            }


        }else if(requestCode==REQUEST_PICTURE_DIRECTORY&&resultCode==NEED_REFRESH_PICTURE_DIRECTORY){
            pictureDirectoryViewModel.showPictureDirectoryList();
        }
    }


    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlAddPicture:
                // Every grant path opens the gallery; a denial does nothing, so the tap has no
                // effect.
                requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onLessTarget() {
                        selectPicture();
                    }

                    @Override
                    public void onGranted() {
                        selectPicture();
                    }

                    @Override
                    public void onGranted(List<String> grantedPermission) {
                        selectPicture();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.ivCloseNoPicAds:
                // Hides only the container; a later call of showNoPicNativeAd shows it again once
                // an ad loads.
                bindingView.adNoPictureTop.setVisibility(View.GONE);
                break;
            case R.id.ivClosePictureAds:
                bindingView.adPic.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showPictureDirectoryList(List<PictureDirectoryBean> list) {
        // A null or empty list shows the empty state and keeps the old adapter.
        if (list != null && list.size() > 0) {
            showPictures();
            setAdapter(list);
        } else {
            showNoPictures();
        }
        if (isAddPicture) {
            // A null dialog is skipped, but the flag is still cleared.
            if (progressDialog != null) {
                progressDialog.setComplete();
            }
            isAddPicture = false;
        }
    }

    @Override
    public void moveToVaultFail() {
    }

    @Subscribe
    public void onVaultPictureChangedEvent(VaultPictureChangeEvent event) {
        pictureDirectoryViewModel.showPictureDirectoryList();
    }

    private void selectPicture() {
        // Picks only images, at most 100, with no camera option. The result arrives in
        // onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.PictureSelectStyle)
                .isCamera(false)
                .maxSelectNum(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showNoPictures() {
        bindingView.rnNoPicture.setVisibility(View.VISIBLE);
        bindingView.nsvPicture.setVisibility(View.GONE);
        showNoPicNativeAd();
    }

    private void showInsetAd(){
        // App.showInsetAd gates both the rate screen and the ad here, whereas FileFragment shows
        // its rate screen without this check.
        if(App.showInsetAd()) {
            if (!AcacheUtil.isRatedOurApp()) {
                Intent intent = new Intent(getActivity(), RateUsActivity.class);
                getActivity().startActivity(intent);
            } else {
                if (mInterstitialAd != null && !AcacheUtil.isPremiumNoAds()) {
                    try {
                        String adId = AdsLoader.getInsetAdId();
                        // A reused instance keeps the unit id of a load that got no ad; it can be
                        // set only once.
                        if (TextUtils.isEmpty(mInterstitialAd.getAdUnitId())) {
                            // Skipped when a unit id is present, because an instance accepts its
                            // unit id only once.
                            mInterstitialAd.setAdUnitId(adId);
                        }
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (!AcacheUtil.isPremiumNoAds()) {
                            // Reached after a shown ad nulled the field, or when the first
                            // instance was never built, so a new one gets the listener and unit
                            // id.
                            mInterstitialAd = new InterstitialAd(getContext());
                            mInterstitialAd.setAdListener(adListener);
                            String adId = AdsLoader.getInsetAdId();
                            mInterstitialAd.setAdUnitId(adId);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void showPictures() {
        bindingView.rnNoPicture.setVisibility(View.GONE);
        bindingView.nsvPicture.setVisibility(View.VISIBLE);
        showPicNativeAd();
    }

    private void initRecyclerView() {
        // Two columns, filled row by row from top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        bindingView.rvPictures.setLayoutManager(layoutManager);
        // Nested scrolling is off, and the grid is allowed to change size with its content.
        bindingView.rvPictures.setNestedScrollingEnabled(false);
        bindingView.rvPictures.setHasFixedSize(false);
    }

    private void setAdapter(List<PictureDirectoryBean> beans) {
        // A fresh adapter is built per list, so clear empties nothing and the grid content is
        // replaced wholesale.
        adapter = new PictureDirectoryAdapter(getActivity(),this);
        adapter.clear();
        adapter.addAll(beans);
        bindingView.rvPictures.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showNoPicNativeAd(){
        // AdsLoader.isAllow gates the request; each entry into the empty state builds a new
        // AdLoader and asks for a new ad.
        if (AdsLoader.isAllow()) {

            AdLoader.Builder builder = new AdLoader.Builder(getContext(), "YOUR_NO_PICTURE_NATIVE_AD_UNIT_ID");
            // Runs once an ad arrives: the view is filled before both containers are made visible.
            AdLoader adLoader = builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // Show the ad.
                loadNoPicUnifiedNativeAd(unifiedNativeAd);
                bindingView.adNoPictureTop.setVisibility(View.VISIBLE);
                bindingView.unAdsNoPictureTop.setVisibility(View.VISIBLE);
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    private void loadNoPicUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        // The asset views must be registered before setNativeAd, so the SDK knows which views
        // belong to the ad.
        UnifiedNativeAdView adView = bindingView.unAdsNoPictureTop;
        adView.setVisibility(View.VISIBLE);

        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.adHeadlineNoPicture));
        adView.setImageView(adView.findViewById(R.id.adIvContentNoPicture));
        adView.setBodyView(adView.findViewById(R.id.adContentBodyNoPicture));
        adView.setCallToActionView(adView.findViewById(R.id.adActionNoPicture));
        adView.setIconView(adView.findViewById(R.id.adLogoNoPicture));
        adView.setAdvertiserView(adView.findViewById(R.id.tvAdAdvertiserNoPicture));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        // Only the first image is shown; with none, the image view keeps whatever it held.
        if (images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage=unifiedNativeAd.getIcon();
        // A missing icon is hidden with INVISIBLE, so it still takes its space in the layout.
        if (logoImage==null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    logoImage.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(unifiedNativeAd);
    }
    private void showPicNativeAd(){
        if (AdsLoader.isAllow()) {

            // Same flow as the empty-state ad, but into the list-state view and its own asset ids.
            AdLoader.Builder builder = new AdLoader.Builder(getContext(), "YOUR_PICTURE_NATIVE_AD_UNIT_ID");
            AdLoader adLoader = builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // Show the ad.
                loadPicUnifiedNativeAd(unifiedNativeAd);
                // Only the outer container is set visible here, since loadPicUnifiedNativeAd
                // already shows the ad view.
                bindingView.adPic.setVisibility(View.VISIBLE);
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    private void loadPicUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView = bindingView.unAdsPictureTop;
        adView.setVisibility(View.VISIBLE);

        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.adHeadlinePicture));
        adView.setImageView(adView.findViewById(R.id.adIvContentPicture));
        adView.setBodyView(adView.findViewById(R.id.adContentBodyPicture));
        adView.setCallToActionView(adView.findViewById(R.id.adActionPicture));
        adView.setIconView(adView.findViewById(R.id.adLogoPicture));
        adView.setAdvertiserView(adView.findViewById(R.id.tvAdAdvertiserPicture));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage=unifiedNativeAd.getIcon();
        // Without an icon the view is hidden but keeps its place; with one it is filled and shown.
        if (logoImage==null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    logoImage.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Files restored or deleted on the restore screen leave the vault, so the list reloads.
     */
    @Subscribe
    public void onRestoreUpdateEvent(RestoreUpdateEvent event) {
        // The grid reloads through the view model, whose answer arrives in
        // showPictureDirectoryList.
        pictureDirectoryViewModel.showPictureDirectoryList();
    }
}
