/*
 * Lists the music files kept in the vault, lets the user play or restore each one, and adds new
 * ones through LocalMusicActivity. showVaultMusicList reads the stored list and picks either the
 * filled list or the empty panel, each with its own native ad slot. It runs at startup, after a
 * successful pick, after each restore and on each RestoreUpdateEvent. Returning from a pick may
 * open the rate screen or load an interstitial through the shared mInterstitialAd field. The ad
 * listener shows that ad and clears the field.
 */
package com.garvotec.basic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.basic.R;
import com.garvotec.basic.RateUsActivity;
import com.garvotec.basic.adapter.VaultMusicAdapter;
import com.garvotec.basic.databinding.FragmentAudioBinding;
import com.garvotec.basic.vault.activity.LocalMusicActivity;
import com.garvotec.lib.App;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.dialog.MusicPlayDialog;
import com.garvotec.lib.event.RestoreUpdateEvent;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The two config interfaces supply REQUEST_SELECT_MUSIC, RESULT_VAULT_MUSIC and EXTRA_SHOWED_AD,
 * which are used here without qualification.
 */
public class AudioFragment extends BaseFragment<FragmentAudioBinding> implements View.OnClickListener, ActivityCodeConfig, IntentExtraDataKeyConfig {

    /**
     * Null for premium users and after an ad has been shown, because onAdLoaded clears it;
     * onActivityResult then builds a fresh instance.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Replaced by a new adapter on every setAdapter call, so it always belongs to the latest list
     * shown.
     */
    private VaultMusicAdapter vaultMusicAdapter;

    @Override
    public int setContent() {
        return R.layout.fragment_audio;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        bindingView.rlAddMusic.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.rvMusics.setLayoutManager(mLayoutManager);
        // The list is built before the EventBus registration, so the first screen does not wait
        // for an event.
        showVaultMusicList();
        EventUtils.registerEventBus(this);
        // Only the instance and its listener are made here; the ad unit id is set at its first
        // load in onActivityResult.
        if (!AcacheUtil.isPremiumNoAds()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdListener(adListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that isFastClick reports as too quick are dropped, so a double tap does not open
        // the picker twice.
        if (!ViewUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.rlAddMusic: {
                    Intent intent = new Intent(getActivity(), LocalMusicActivity.class);
                    // REQUEST_SELECT_MUSIC must match the case in onActivityResult, or the list
                    // will not refresh after music is added.
                    startActivityForResult(intent, REQUEST_SELECT_MUSIC);
                }
                break;
                default:
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_MUSIC:
                // The list is refreshed only when LocalMusicActivity returns RESULT_VAULT_MUSIC.
                // Other results leave the list as it was.
                if (resultCode == RESULT_VAULT_MUSIC) {
                    showVaultMusicList();
                    // The rate screen takes priority: the early return means no interstitial is
                    // loaded on the visit when it opens.
                    if (!AcacheUtil.isRatedOurApp()) {
                        Intent intent = new Intent(getActivity(), RateUsActivity.class);
                        getActivity().startActivity(intent);
                        return;
                    }
                    // A null data intent, or one flagging that an ad was already shown, skips both
                    // ad branches, which keeps it to one ad per add.
                    if (data != null && !data.getBooleanExtra(EXTRA_SHOWED_AD, false)) {
                        // Reuse path: the instance from onActivityCreated or from an earlier load
                        // that has not yet been shown.
                        if (mInterstitialAd != null && !AcacheUtil.isPremiumNoAds() && App.showInsetAd()) {
                            try {
                                String adId = AdsLoader.getInsetAdId();
                                // A reused instance keeps the unit id of a load that got no ad; it can be
                                // set only once.
                                if (TextUtils.isEmpty(mInterstitialAd.getAdUnitId())) {
                                    mInterstitialAd.setAdUnitId(adId);
                                }
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitialAd.loadAd(adRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning here stops the fallback below from creating a second
                            // instance during the same result.
                            return;
                        }
                        // Reached when mInterstitialAd is null, for example after onAdLoaded has
                        // shown and cleared it. A new instance with the same listener and unit id
                        // is then loaded.
                        try {
                            if (!AcacheUtil.isPremiumNoAds() && App.showInsetAd()) {
                                mInterstitialAd = new InterstitialAd(getContext());
                                mInterstitialAd.setAdListener(adListener);
                                String adId = AdsLoader.getInsetAdId();
                                mInterstitialAd.setAdUnitId(adId);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitialAd.loadAd(adRequest);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }

    /**
     * The ad is shown as soon as it loads. Nulling the field means the next result builds a new
     * instance instead of showing this one again.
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
     * An empty or null stored list shows the no-audio panel and the empty-state ad; otherwise the
     * scroll view and the list ad are shown.
     */
    private void showVaultMusicList() {
        List<VaultMusicBean> musicBeans = AcacheUtil.getVaultMusicBeans();
        if (musicBeans != null && musicBeans.size() > 0) {
            setAdapter(musicBeans);
            bindingView.rlNoAudios.setVisibility(View.GONE);
            bindingView.nsvAudio.setVisibility(View.VISIBLE);
            showAdList();
        } else {
            bindingView.rlNoAudios.setVisibility(View.VISIBLE);
            bindingView.nsvAudio.setVisibility(View.GONE);
            // An empty adapter is still installed, so rows from an earlier, non-empty list vanish
            // after the last file is restored.
            setAdapter(new ArrayList<>());
            showAd();
        }
    }

    private void showAd() {
        // Both native ad slots depend on AdsLoader.isAllow, and each uses its own ad unit.
        if (AdsLoader.isAllow()) {
            bindingView.nvAdsNoMusic.showNativeAds("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }

    private void showAdList() {
        if (AdsLoader.isAllow()) {
            bindingView.nvAdsMusic.showNativeAds("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        }
    }

    private void setAdapter(List<VaultMusicBean> musicBeans) {
        // Tapping a row plays the file from its vault path in a dialog. Restoring a file moves it
        // out of the vault in the background and then reloads the list.
        vaultMusicAdapter = new VaultMusicAdapter(new VaultMusicAdapter.VaultMusicItemListener() {
            @Override
            public void onClick(VaultMusicBean musicBean) {
                MusicPlayDialog playDialog = new MusicPlayDialog(getContext(), musicBean.getVaultPath(), musicBean.getTitle());
                playDialog.show();
            }

            @Override
            public void onRestoreMusic(VaultMusicBean musicBean) {
                AdProgressDialog.Builder builder = new AdProgressDialog.Builder().setContext(getContext());
                AdProgressDialog progressDialog = new AdProgressDialog(builder);
                progressDialog.show();
                // The move runs on the io scheduler and gets a one-element list, because
                // moveMusicsToOriginDirectory takes a list.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        List<VaultMusicBean> musicBeans = new ArrayList<>();
                        musicBeans.add(musicBean);
                        FileUtil.moveMusicsToOriginDirectory(musicBeans);
                        emitter.onNext(musicBeans);
                    }
                }).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showVaultMusicList();
                        progressDialog.setCompleteDelay();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The list is reloaded on failure too, so it matches whatever the vault
                        // store now holds before the failure message appears.
                        showVaultMusicList();
                        progressDialog.showFail(ViewUtils.getString(R.string.restore_audio_fail));
                    }
                });
            }
        });
        // The new adapter is cleared and filled from the given list only; a null or empty list
        // leaves it empty.
        vaultMusicAdapter.clear();
        if (musicBeans != null && musicBeans.size() > 0) {
            vaultMusicAdapter.addAll(musicBeans);
        }
        bindingView.rvMusics.setAdapter(vaultMusicAdapter);
        vaultMusicAdapter.notifyDataSetChanged();
    }

    /**
     * Files restored or deleted on the restore screen leave the vault, so the list reloads.
     */
    @Subscribe
    public void onRestoreUpdateEvent(RestoreUpdateEvent event) {
        showVaultMusicList();
    }
}
