/*
 * Shows the videos stored in one vault album as a two-column grid and lets the user select all,
 * restore, delete or share them. The album name from the intent goes to VideoDirectoryViewModel,
 * whose VideoDirectoryNavigator callbacks fill or prune DirectoryVideoAdapter and set a result
 * code so the caller can refresh. A restore shows an AdProgressDialog that the success or failure
 * callback finishes, while a delete asks for confirmation first. Sharing copies each selected
 * video to a temporary file on an IO thread and opens the system chooser on the main thread.
 */
package com.garvotec.basic.vault.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.DirectoryVideoAdapter;
import com.garvotec.basic.databinding.ActivityDirectoryBinding;
import com.garvotec.basic.viewmodel.VideoDirectoryNavigator;
import com.garvotec.basic.viewmodel.VideoDirectoryViewModel;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.dialog.CustomAlertDialog;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.widget.ReboundButton;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频目录页面
 */
public class VaultVideoDirectoryActivity extends ToolbarActivity<ActivityDirectoryBinding>
        implements IntentExtraDataKeyConfig, VideoDirectoryNavigator,
        View.OnClickListener, ReboundButton.BoundListener,
        DirectoryVideoAdapter.OnVideoSelectChangeListener ,
        ActivityCodeConfig{

    /**
     * Scoped to this activity through ViewModelProviders; its navigator is set to this activity in
     * onCreate.
     */
    private VideoDirectoryViewModel viewModel;

    /**
     * Rebuilt on every list load, including an empty one, and null only until the first load
     * returns, which is why every action checks it.
     */
    private DirectoryVideoAdapter videoAdapter;

    /**
     * Album name from EXTRA_DIRECTORY_NAME, also shown as the toolbar title.
     */
    private String vaultDirectoryName;

    /**
     * Created anew for each restore in moveToOriginDirectory and finished by that restore's
     * success or failure callback; it is null before the first restore, hence the checks.
     */
    private AdProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);

        // Both the rows and their ReboundButton icons are wired, so either listener can start an
        // action.
        bindingView.rlCheckPicture.setOnClickListener(this);
        bindingView.rlLockPicture.setOnClickListener(this);
        bindingView.rlDeletePicture.setOnClickListener(this);
        bindingView.rlSharePictures.setOnClickListener(this);

        bindingView.imgCheckPicture.setBoundListener(this);
        bindingView.imgLockPicture.setBoundListener(this);
        bindingView.imgDeletePicture.setBoundListener(this);
        bindingView.imgSharePictures.setBoundListener(this);

        // When this is null or empty, the list request below is skipped and the grid stays
        // unloaded.
        vaultDirectoryName = getIntent().getStringExtra(EXTRA_DIRECTORY_NAME);

        setCenterTitleBar(vaultDirectoryName);

        viewModel = ViewModelProviders.of(this).get(VideoDirectoryViewModel.class);
        viewModel.setDirectoryNavigator(this);

        initRecyclerView();

        // The list is requested only here; after this, changes come from the restore and delete
        // callbacks pruning the adapter.
        if (!TextUtils.isEmpty(vaultDirectoryName)) {
            viewModel.showDirectoryVideoList(vaultDirectoryName);
        }

    }

    @Override
    public void showVideoDirectoryList( List<VaultVideoBean> videoBeans) {

        // A null or empty result still installs an adapter with no items, so the grid is cleared
        // and videoAdapter becomes non-null.
        if (videoBeans != null && videoBeans.size() > 0) {
            setAdapter(videoBeans);
        } else {
            setAdapter(new ArrayList<VaultVideoBean>());
        }
    }

    @Override
    public void moveToOriginSuccess(String[] originPaths) {
        // Marks the dialog opened in moveToOriginDirectory as finished before the grid is updated.
        if (progressDialog != null) {
            progressDialog.setComplete();
        }
        if (videoAdapter != null) {
            // Removes the restored videos by the original paths the view model passes back.
            videoAdapter.removeVideos(originPaths);
            // When the last video is gone, the grid and action bar are hidden and the all-unlocked
            // message is shown.
            if(videoAdapter.getItemCount() == 0){
                bindingView.rvDirectory.setVisibility(View.GONE);
                bindingView.lnPictureConsole.setVisibility(View.GONE);
                bindingView.tvNoItems.setText(R.string.all_video_unlocked);
                bindingView.rlDirectoryNoPictures.setVisibility(View.VISIBLE);
            }
        }
        bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        // Tells the launching screen to refresh its video albums; if this runs several times, the
        // caller receives the last value set.
        setResult(NEED_REFRESH_VIDEO_DIRECTORY);
    }

    @Override
    public void moveToOriginFail() {
        if (progressDialog != null) {
            // Restore failures are reported inside the progress dialog, while delete failures use
            // a toast.
            progressDialog.showFail(ViewUtils.getString(R.string.move_video_fail));
        }
    }

    @Override
    public void onChanged(boolean isAllSelect) {
        // Any selected video turns the select-all icon to sel; isAllSelect is not consulted.
        List<String> videos = videoAdapter.getSelectedVideos();
        if (videos != null && videos.size() > 0) {
            bindingView.imgCheckPicture.setImageResource(R.drawable.sel);
        } else {
            bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        }
    }

    @Override
    public void deleteSuccess(String[] paths) {
        if (videoAdapter != null) {
            // Deleted videos are matched by vault path, not by original path.
            videoAdapter.removeVideosByVaultPath(paths);
            if(videoAdapter.getItemCount() == 0){
                bindingView.rvDirectory.setVisibility(View.GONE);
                bindingView.lnPictureConsole.setVisibility(View.GONE);
                bindingView.tvNoItems.setText(R.string.all_video_deleted);
                bindingView.rlDirectoryNoPictures.setVisibility(View.VISIBLE);
            }
        }
        bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        setResult(NEED_REFRESH_VIDEO_DIRECTORY);
    }

    @Override
    public void deleteFail() {
        Toasty.error(mContext, ViewUtils.getString(R.string.delete_video_fail)).show();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that arrives too soon after the previous one, so an action does not run
        // twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // rlSharePictures has no case, so a tap on that row falls to default; sharing runs from
        // onReboundClick.
        switch (v.getId()) {
            case R.id.rlCheckPicture:
                selectAllPicture();
                break;
            case R.id.rlLockPicture:
                moveToOriginDirectory();
                break;
            case R.id.rlDeletePicture:
                deleteSelectedVideos();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReboundClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgCheckPicture:
                selectAllPicture();
                break;
            case R.id.imgLockPicture:
                moveToOriginDirectory();
                break;
            case R.id.imgDeletePicture:
                deleteSelectedVideos();
                break;
            case R.id.imgSharePictures:
                shareSelectedVideos();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化视频列表
     **/
    private void initRecyclerView() {
        // Two columns, scrolling vertically; setHasFixedSize(false) because removals change the
        // item count.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, 2);
        staggeredGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        bindingView.rvDirectory.setLayoutManager(staggeredGridLayoutManager);
        bindingView.rvDirectory.setNestedScrollingEnabled(false);
        bindingView.rvDirectory.setHasFixedSize(false);
    }

    /**
     * Always builds a new adapter, so a reload drops any selection; the select listener is
     * attached after the items are added.
     */
    private void setAdapter(List<VaultVideoBean> videoBeans) {
        videoAdapter = new DirectoryVideoAdapter(mActivity);
        videoAdapter.clear();
        videoAdapter.addAll(videoBeans);
        bindingView.rvDirectory.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
        videoAdapter.setOnVideoSelectChangeListener(this);
    }

    /**
     * 全选或取消全选所有视频
     */
    private void selectAllPicture() {
        // Does nothing before the first list load has created the adapter.
        if (videoAdapter != null) {
            videoAdapter.selectOrUnselectAllVideo();
        }
    }


    private void moveToOriginDirectory() {
        if (videoAdapter != null) {
            // The dialog is shown before the view model starts, so progress is visible while the
            // files move; an empty selection only gets a toast.
            if (videoAdapter.getSelectedVideos() != null && videoAdapter.getSelectedVideos().size() != 0) {
                AdProgressDialog.Builder builder = new AdProgressDialog.Builder().setContext(mContext);
                progressDialog = new AdProgressDialog(builder);
                progressDialog.show();
                viewModel.moveVideosToOriginDirectory(videoAdapter.getSelectedVideoBeans());
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_video)).show();
            }
        }
    }

    /**
     * Confirms before deleting; the positive button reads the selection when pressed, and the view
     * model answers with deleteSuccess or deleteFail.
     */
    private void deleteSelectedVideos() {
        if (videoAdapter != null) {
            if (videoAdapter.getSelectedVideos() != null && videoAdapter.getSelectedVideos().size() != 0) {
                CustomAlertDialog dialog = new CustomAlertDialog(mContext).builder().setCanceledOnTouchOutside(true)
                        .setMsg(R.string.confirm_delete)
                        .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // do nothing
                            }
                        }).setPositiveButton(R.string.delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewModel.deleteVideos(videoAdapter.getSelectedVideoBeans());
                            }
                        });
                dialog.show();
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_video)).show();
            }
        }
    }

    private void shareSelectedVideos() {
        if (videoAdapter != null) {
            // Checks the selected beans rather than the selected path list that the other actions
            // check.
            if (videoAdapter.getSelectedVideoBeans() != null && videoAdapter.getSelectedVideoBeans().size() != 0) {
                shareVideo(videoAdapter.getSelectedVideoBeans());
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_picture)).show();
            }
        }
    }

    /**
     * 分享视频
     * @param videoBeans 需要分享的视频实体
     */
    private void shareVideo(final List<VaultVideoBean> videoBeans) {
        // Nothing to share for a null or empty list.
        if (videoBeans == null || videoBeans.size() == 0) {
            return;
        }
        // Copying video files runs on the IO scheduler, and only delivery of the URI list switches
        // to the main thread to start the chooser.
        Observable.create(new ObservableOnSubscribe<ArrayList<Uri>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Uri>> e) throws Exception {

                ArrayList<Uri> imageUris = new ArrayList<>();
                for (VaultVideoBean vaultVideoBean : videoBeans) {
                    // Fallback extension when the original path is empty; otherwise the original
                    // file's extension is kept.
                    String suffix = ".mp4";
                    if (!TextUtils.isEmpty(vaultVideoBean.getOriginPath())) {
                        suffix = FileUtil.getSuffixName(vaultVideoBean.getOriginPath());
                    }
                    // getNewTempImage supplies the temporary path for video copies too; only the
                    // suffix differs.
                    String tempPath = FileUtil.getNewTempImage(suffix);
                    FileUtil.copyFile(vaultVideoBean.getVaultPath(), tempPath);
                    File dest = new File(tempPath);
                    // A copy missing on disk is skipped: with two videos selected and one copy
                    // missing, one URI is sent.
                    if (dest.exists()) {
                        // The authority must match the FileProvider declared for this package
                        // name.
                        imageUris.add(FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", dest));
                    }
                }
                // 全部复制完成后只发送一次，避免重复弹出分享选择框
                if (!imageUris.isEmpty()) {
                    // If every copy is missing, nothing is emitted and no chooser opens.
                    e.onNext(imageUris);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Uri>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<Uri> uris) {
                        // Runs on the main thread because of observeOn.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        shareIntent.setType("video/*");
                        // 以新任务启动
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 授予接收方读取URI的权限
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share selected videos to"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
