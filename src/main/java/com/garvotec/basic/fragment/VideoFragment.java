/*
 * Shows the videos held in the vault as a two-column grid, or an empty-state panel when there are
 * none, and lets the user add more. Tapping the add button asks for storage access, opens a video
 * picker, and hands the picked items to the view model to move into the vault while a progress
 * dialog is shown. The view model answers through the navigator callbacks showVideoDirectoryList
 * or moveToVaultFail, and the isAddVideo flag ties the next list refresh to completing that
 * dialog. The list also reloads when the directory screen asks for it and when a restore event
 * arrives.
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

import com.garvotec.basic.R;
import com.garvotec.basic.RateUsActivity;
import com.garvotec.basic.adapter.VideoDirectoryAdapter;
import com.garvotec.basic.databinding.FragmentVideoBinding;
import com.garvotec.basic.viewmodel.VideoDirectoryViewModel;
import com.garvotec.basic.viewmodel.VideoVaultNavigator;
import com.garvotec.lib.App;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.bean.VideoDirectoryBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.event.RestoreUpdateEvent;
import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.ViewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends BaseFragment<FragmentVideoBinding> implements View.OnClickListener, VideoVaultNavigator {
    private VideoDirectoryViewModel viewModel;
    private VideoDirectoryAdapter adapter;
    private AdProgressDialog progressDialog;
    /**
     * Set just before a move starts and cleared by the next list refresh, so only that refresh
     * marks the progress dialog complete; ordinary reloads leave the dialog alone.
     */
    private boolean isAddVideo;
    /**
     * Null for premium users and after each shown ad, because onAdLoaded shows the instance once
     * and drops it; showInsetAd then builds a fresh one.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        // Scoped to this fragment; the navigator must be set before the first load so the result
        // has a receiver.
        viewModel = ViewModelProviders.of(VideoFragment.this).get(VideoDirectoryViewModel.class);
        viewModel.setVideoVaultNavigator(VideoFragment.this);
        viewModel.showVideoDirectoryList();
        showContentView();
        bindingView.rlAddVideo.setOnClickListener(VideoFragment.this);
        showNoVideos();
        EventUtils.registerEventBus(this);
        // Premium users get no interstitial; the instance made here has no ad unit id yet, and
        // showInsetAd sets it before the first load.
        if (!AcacheUtil.isPremiumNoAds()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdListener(adListener);
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_video;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 视频选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the code selectVideo passes to forResult, so this branch handles the
        // picker's answer.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 视频选择结果回调
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty selection does nothing, so no dialog is opened that would wait
                // for a refresh.
                if (selectList != null && selectList.size() > 0) {
                    // 显示加载进度加载
                    AdProgressDialog.Builder builder = new AdProgressDialog.Builder()
                            .setContext(getContext())
                            .setOnDialogListener(new AdProgressDialog.OnDialogListener() {
                                @Override
                                public void onClose(boolean showedAd) {
                                    // The dialog reports whether it showed its own ad, and
                                    // showInsetAd is tried only when it did not.
                                    if (!showedAd) {
                                        showInsetAd();
                                    }
                                }
                            });
                    progressDialog = new AdProgressDialog(builder);
                    progressDialog.show();
                    // Set before the move starts so the refresh the move triggers completes this
                    // dialog.
                    isAddVideo = true;
                    // 移动至保险柜目录
                    viewModel.moveVideosToVault(selectList);
                }
            }
        } else if (requestCode == ActivityCodeConfig.REQUEST_VIDEO_DIRECTORY) {
            // Only the NEED_REFRESH result reloads; any other result from the directory screen
            // keeps the current list.
            if (resultCode == ActivityCodeConfig.NEED_REFRESH_VIDEO_DIRECTORY) {
                viewModel.showVideoDirectoryList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped so the picker is not opened twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.rlAddVideo) {
            // Every callback that allows access opens the picker; a denial does nothing and the
            // tap is lost.
            requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {

                @Override
                public void onLessTarget() {
                    selectVideo();
                }

                @Override
                public void onGranted() {
                    selectVideo();
                }

                @Override
                public void onGranted(List<String> grantedPermission) {
                    selectVideo();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });
        }
    }

    /**
     * 显示保险柜视频目录
     *
     * @param beans
     */
    @Override
    public void showVideoDirectoryList(List<VideoDirectoryBean> beans) {
        // A null or empty list counts as no videos and shows the empty panel.
        if (beans != null && beans.size() > 0) {
            // 显示视频
            showVideos();
            setAdapter(beans);
        } else {
            showNoVideos();
        }
        if (isAddVideo) {
            if (progressDialog != null) {
                progressDialog.setComplete();
            }
            isAddVideo = false;
        }
    }

    private void showInsetAd() {
        // App.showInsetAd gates the whole step; when it allows, a user who has not rated the app
        // is sent to the rate-us screen instead of an ad.
        if (App.showInsetAd()) {
            if (!AcacheUtil.isRatedOurApp()) {
                Intent intent = new Intent(getActivity(), RateUsActivity.class);
                getActivity().startActivity(intent);
            } else {
                // Loads into the existing instance; the ad appears later from
                // adListener.onAdLoaded, not from this call.
                if (mInterstitialAd != null && !AcacheUtil.isPremiumNoAds()) {
                    try {
                        String adId = AdsLoader.getInsetAdId();
                        // A reused instance keeps the unit id of a load that got no ad; it can be
                        // set only once.
                        if (TextUtils.isEmpty(mInterstitialAd.getAdUnitId())) {
                            mInterstitialAd.setAdUnitId(adId);
                        }
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when the instance was dropped after an earlier ad, so a new one is
                    // built with the same listener and a fresh unit id.
                    try {
                        if (!AcacheUtil.isPremiumNoAds()) {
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

    /**
     * Shows the interstitial as soon as it loads and clears the field, so each instance is shown
     * once and the next showInsetAd call creates another.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
                mInterstitialAd = null;
            }

        }
    };

    /**
     * 调用系统图库视频
     */
    private void selectVideo() {
        // Opens a video-only gallery with no camera entry, allowing up to 100 picks, and the
        // answer returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(VideoFragment.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.PictureSelectStyle)
                .isCamera(false)
                .maxSelectNum(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void moveToVaultFail() {
        // Turns the open dialog into a failure message; nothing happens if no move dialog was
        // created.
        if (progressDialog != null) {
            progressDialog.showFail(ViewUtils.getString(R.string.move_video_fail));
        }
    }

    // 初始化
    private void initRecyclerView() {
        // Two columns stacked vertically; setHasFixedSize(false) lets the grid resize as the
        // number of directories changes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        bindingView.rvVideos.setLayoutManager(layoutManager);
        bindingView.rvVideos.setNestedScrollingEnabled(false);
        bindingView.rvVideos.setHasFixedSize(false);
    }

    // 显示无视频
    private void showNoVideos() {
        // The two panels are toggled as a pair so one of them is visible; native ads load only
        // when AdsLoader.isAllow permits.
        bindingView.rlNoVideo.setVisibility(View.VISIBLE);
        bindingView.nsvVideo.setVisibility(View.GONE);
        if (AdsLoader.isAllow()) {
            bindingView.nvAdsNoVideo.showNativeAds("YOUR_NATIVE_AD_UNIT_ID_NO_VIDEO");
        }
    }

    // 显示有视频
    private void showVideos() {
        bindingView.rlNoVideo.setVisibility(View.GONE);
        bindingView.nsvVideo.setVisibility(View.VISIBLE);
        if (AdsLoader.isAllow()) {
            bindingView.nvAdsVideoList.showNativeAds("YOUR_NATIVE_AD_UNIT_ID_VIDEO_LIST");
        }
    }

    // 设置适配
    private void setAdapter(List<VideoDirectoryBean> beans) {
        // A new adapter is built on each refresh, so the grid shows just the given list.
        adapter = new VideoDirectoryAdapter(getActivity(), this);
        adapter.clear();
        adapter.addAll(beans);
        bindingView.rvVideos.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Files restored or deleted on the restore screen leave the vault, so the list reloads.
     */
    @Subscribe
    public void onRestoreUpdateEvent(RestoreUpdateEvent event) {
        // With no thread mode given, the event bus calls this on the thread that posted the event.
        viewModel.showVideoDirectoryList();
    }
}
