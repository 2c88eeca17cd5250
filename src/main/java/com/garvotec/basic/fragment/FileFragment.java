/*
 * Shows the pictures-free part of the vault: the files stored in the vault, plus how many
 * documents, archives and ebooks the device holds, and opens a per-category file list for moving
 * more files in. Restoring a row moves the file back on an io thread, then reloads the list and,
 * after a media scan, the counts. showVaultFileList always rebuilds the list from
 * AcacheUtil.getVaultFileBeans, and it runs after a restore, a successful vault result and every
 * RestoreUpdateEvent. Counting and opening a category both pass through the read-storage
 * permission request first. mInterstitialAd is shared between onActivityResult, which loads it,
 * and adListener, which shows it once loaded.
 */
package com.garvotec.basic.fragment;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.basic.LocalFileListActivity;
import com.garvotec.basic.R;
import com.garvotec.basic.RateUsActivity;
import com.garvotec.basic.adapter.VaultFileAdapter;
import com.garvotec.basic.databinding.FragmentFileBinding;
import com.garvotec.lib.App;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.event.RestoreUpdateEvent;
import com.garvotec.lib.listener.PermissionListener;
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

public class FileFragment extends BaseFragment<FragmentFileBinding> implements View.OnClickListener,
        ActivityCodeConfig, IntentExtraDataKeyConfig {
    /**
     * Finished and set to null in showListField whenever the list becomes visible.
     */
    private AdsLoader adsLoader = null;
    /**
     * Passed to every new VaultFileAdapter in setAdapter, so each rebuilt list routes restore taps
     * here.
     */
    private VaultFileAdapter.VaultFileItemListener vaultFileItemListener = new VaultFileAdapter.VaultFileItemListener() {
        @Override
        public void onRestoreFile(VaultFileBean fileBean) {
            // A new dialog is made for each restore; the subscriber later marks it complete or
            // failed on the main thread.
            AdProgressDialog.Builder builder = new AdProgressDialog.Builder().
                    setContext(getContext());
            AdProgressDialog progressDialog = new AdProgressDialog(builder);
            progressDialog.show();
            // The move runs on the io scheduler; the one-second delay keeps the progress dialog on
            // screen even when the move is instant. An exception thrown here shows as a failure.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    // moveFilesToOriginDirectory takes a list, so the single bean is wrapped in
                    // one.
                    List<VaultFileBean> list = new ArrayList<>();
                    list.add(fileBean);
                    FileUtil.moveFilesToOriginDirectory(list);
                    emitter.onNext(list);
                }
            }).delay(1,TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    progressDialog.setComplete();
                    // The counts are refreshed only after the media scan of the restored path
                    // finishes, so the media store can include the file in the new totals. The
                    // scan answers on its own thread, so the refresh is posted to the views'.
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{fileBean.getUrl()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    bindingView.getRoot().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setFileItemsCount();
                                        }
                                    });
                                }
                            });

                    // The list reloads at once, without waiting for the scan, from the vault list
                    // as AcacheUtil holds it now.
                    showVaultFileList();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressDialog.showFail(ViewUtils.getString(R.string.restore_file_fail));
                    // The list reloads on failure too, so the rows match whatever the vault list
                    // holds after the attempt.
                    showVaultFileList();
                }
            });
        }
    };
    /**
     * Built in onActivityCreated unless the user has premium no-ads; adListener clears it after
     * showing, so the next vault result takes the branch that builds a new one.
     */
    private InterstitialAd mInterstitialAd;
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Shows the ad as soon as it loads and drops the reference, so a shown ad is never
            // loaded again.
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
                mInterstitialAd = null;
            }
        }
    };
    private VaultFileAdapter vaultFileAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        bindingView.llDocument.setOnClickListener(this);
        bindingView.lZip.setOnClickListener(this);
        bindingView.llText.setOnClickListener(this);
        // The manager reports no vertical scrolling, so the RecyclerView never scrolls vertically
        // by itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.rvVaultFile.setLayoutManager(mLayoutManager);
        // Counts and list are filled once here; later refreshes come from results, restores and
        // events.
        setFileItemsCount();
        showVaultFileList();
        // Needed for onRestoreUpdateEvent to receive events.
        EventUtils.registerEventBus(this);
        // Only the instance and listener are prepared here; the unit id is set when an ad is first
        // requested.
        if (!AcacheUtil.isPremiumNoAds()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdListener(adListener);
        }
    }



    @Override
    public int setContent() {
        return R.layout.fragment_file;
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so one tap does not open the list
        // twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llDocument:
                // The EXTRA_REQUEST_FILE_* codes are passed on as the "request_file_type" extra
                // and must match what LocalFileListActivity expects for each category.
                requestFileList(EXTRA_REQUEST_FILE_DOCUMENT);
                break;
            case R.id.lZip:
                requestFileList(EXTRA_REQUEST_FILE_ARCHIVE);
                break;
            case R.id.llText:
                requestFileList(EXTRA_REQUEST_FILE_EBOOK);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOCAL_FILE:
                // RESULT_VAULT_FILE is the result code the file list returns after files were moved
                // into the vault; any other result leaves the screen unchanged.
                if (resultCode == RESULT_VAULT_FILE) {
                    showVaultFileList();
                    setFileItemsCount();
                    // A user who has not rated the app gets the rate screen instead of an ad; the
                    // ad path is reached only once rated.
                    if (!AcacheUtil.isRatedOurApp()) {
                        Intent intent = new Intent(getActivity(), RateUsActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        // A true EXTRA_SHOWED_AD means the file list screen already showed an ad,
                        // and a null intent also skips the ad.
                        if (data != null && !data.getBooleanExtra(EXTRA_SHOWED_AD, false)) {
                            // Reuses the instance built in onActivityCreated or by an earlier load
                            // that never reached onAdLoaded.
                            if (mInterstitialAd != null && !AcacheUtil.isPremiumNoAds()&& App.showInsetAd()) {
                                try {
                                    String adId = AdsLoader.getInsetAdId();
                                    // A reused instance keeps the unit id of a load that got no ad; it can be
                                    // set only once.
                                    if (TextUtils.isEmpty(mInterstitialAd.getAdUnitId())) {
                                        // Skipped when a unit id is already present, since the id
                                        // can be set only once per instance.
                                        mInterstitialAd.setAdUnitId(adId);
                                    }
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                } catch (Exception e) {
                                    // Ad setup errors are only logged, so the vault result is
                                    // still handled.
                                    e.printStackTrace();
                                }
                            } else {
                                // Reached when the field is null, for example after onAdLoaded
                                // showed an ad, so a fresh instance gets the listener and the unit
                                // id.
                                try {
                                    if (!AcacheUtil.isPremiumNoAds()&& App.showInsetAd()) {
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
                break;
        }
    }

    private void showVaultFileList() {
        List<VaultFileBean> beans = AcacheUtil.getVaultFileBeans();
        // A null or empty vault list shows the no-files view and gives the RecyclerView an empty
        // adapter rather than leaving stale rows.
        if (beans != null && beans.size() > 0) {
            setAdapter(beans);
            showListField(true);
        } else {
            showListField(false);
            setAdapter(new ArrayList<>());
        }
    }

    private void requestFileList(final int type) {
        // The three grant paths all open the list; on denial nothing happens and the tap has no
        // effect.
        requestRunTimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onLessTarget() {
                getFileList(type);
            }

            @Override
            public void onGranted() {
                getFileList(type);
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                getFileList(type);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });

    }

    private void getFileList(int type) {
        // The category travels as the EXTRA_REQUEST_FILE_TYPE extra.
        Intent intent = new Intent(getActivity(), LocalFileListActivity.class);
        intent.putExtra(EXTRA_REQUEST_FILE_TYPE, type);
        // REQUEST_LOCAL_FILE is the request code handled in onActivityResult.
        startActivityForResult(intent, REQUEST_LOCAL_FILE);
    }

    private void setFileItemsCount() {
        // On denial the count texts keep whatever they showed before.
        requestRunTimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onLessTarget() {
                getFileCount();
            }

            @Override
            public void onGranted() {
                getFileCount();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                getFileCount();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });

    }

    private void getFileCount() {
        // The three media queries run on the calling thread: the main thread here, or the view's
        // thread via the post in the scan callback.
        List<FileBean> documents = FileUtil.getDocumentList(getContext().getContentResolver());
        List<FileBean> archives = FileUtil.getArchiveList(getContext().getContentResolver());
        List<FileBean> ebooks = FileUtil.getTextList(getContext().getContentResolver());
        // Null and empty lists both read "0 items"; with 12 documents the label reads "12 items".
        if (documents != null && documents.size() > 0) {
            bindingView.tvCountDocument.setText(documents.size() + " items");
        } else {
            bindingView.tvCountDocument.setText("0 items");
        }
        if (archives != null && archives.size() > 0) {
            bindingView.tvCountZip.setText(archives.size() + " items");
        } else {
            bindingView.tvCountZip.setText("0 items");
        }
        if (ebooks != null && ebooks.size() > 0) {
            bindingView.tvCountTxt.setText(ebooks.size() + " items");

        } else {
            bindingView.tvCountTxt.setText("0 items");
        }
    }

    private void setAdapter(List<VaultFileBean> beans) {
        // A new adapter is built on every call, so clear runs on an empty adapter and the list is
        // replaced wholesale.
        vaultFileAdapter = new VaultFileAdapter(vaultFileItemListener);
        vaultFileAdapter.clear();
        if (beans != null && beans.size() > 0) {
            vaultFileAdapter.addAll(beans);
        }
        bindingView.rvVaultFile.setAdapter(vaultFileAdapter);
        vaultFileAdapter.notifyDataSetChanged();
    }

    private void showListField(boolean isShow) {
        // With rows shown, any loader is finished and released; with no rows, the empty view is
        // shown and showAd is called.
        if (isShow) {
            bindingView.rlNoFiles.setVisibility(View.GONE);
            bindingView.rlFileList.setVisibility(View.VISIBLE);
            bindingView.viewTopList.setVisibility(View.VISIBLE);
            if (adsLoader != null) {
                adsLoader.finish();
                adsLoader = null;
            }
        } else {
            bindingView.rlNoFiles.setVisibility(View.VISIBLE);
            bindingView.rlFileList.setVisibility(View.GONE);
            bindingView.viewTopList.setVisibility(View.GONE);
            showAd();
        }
    }

    private void showAd() {
    }

    /**
     * Files restored or deleted on the restore screen leave the vault, and restored ones are back
     * on the device, so the list and the counts reload.
     */
    @Subscribe
    public void onRestoreUpdateEvent(RestoreUpdateEvent event) {
        // Both refresh: the list because entries left the vault, the counts because restored files
        // are back on the device.
        showVaultFileList();
        setFileItemsCount();
    }
}
