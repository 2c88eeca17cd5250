/*
 * Shows the pictures stored in one vault album as a two-column grid and lets the user select all,
 * restore, delete or share them. The album name comes from an intent extra and is passed to
 * PictureDirectoryViewModel, which reports back through the PictureDirectoryNavigator callbacks
 * that fill or prune DirectoryPictureAdapter. The toolbar rows and their ReboundButton icons lead
 * to the same private actions. Each action does nothing when no adapter exists, and restore,
 * delete and share show a toast when nothing is selected. A VaultPictureChangeEvent reloads the
 * album, and a successful restore or delete sets a result code so the caller can refresh.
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
import com.garvotec.basic.adapter.DirectoryPictureAdapter;
import com.garvotec.basic.databinding.ActivityDirectoryBinding;
import com.garvotec.basic.viewmodel.PictureDirectoryNavigator;
import com.garvotec.basic.viewmodel.PictureDirectoryViewModel;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.CustomAlertDialog;
import com.garvotec.lib.event.VaultPictureChangeEvent;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.widget.ReboundButton;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 图片目录（相册）页面
 */
public class VaultDirectoryActivity extends ToolbarActivity<ActivityDirectoryBinding>
        implements IntentExtraDataKeyConfig,
        PictureDirectoryNavigator,
        DirectoryPictureAdapter.OnPictureSelectChangeListener,
        View.OnClickListener, ReboundButton.BoundListener,
        ActivityCodeConfig {

    // 当前相册名
    private String vaultDirectoryName;

    /**
     * Obtained through ViewModelProviders, so it is scoped to this activity; its navigator is set
     * to this activity in onCreate.
     */
    private PictureDirectoryViewModel viewModel;

    /**
     * Replaced with a new instance on every non-empty list load, so the selection does not survive
     * a reload; it stays null until the first non-empty list arrives, which is why every action
     * checks it.
     */
    private DirectoryPictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);

        // Both the row containers and the ReboundButton icons inside them are wired, so either
        // onClick or onReboundClick can start an action.
        bindingView.rlCheckPicture.setOnClickListener(this);
        bindingView.rlLockPicture.setOnClickListener(this);
        bindingView.rlDeletePicture.setOnClickListener(this);
        bindingView.rlSharePictures.setOnClickListener(this);

        bindingView.imgCheckPicture.setBoundListener(this);
        bindingView.imgLockPicture.setBoundListener(this);
        bindingView.imgDeletePicture.setBoundListener(this);
        bindingView.imgSharePictures.setBoundListener(this);

        // May be null or empty; in that case the list request below is skipped and the grid stays
        // unloaded.
        vaultDirectoryName = getIntent().getStringExtra(EXTRA_DIRECTORY_NAME);

        setCenterTitleBar(vaultDirectoryName);

        viewModel = ViewModelProviders.of(this).get(PictureDirectoryViewModel.class);
        // Set before the list is requested so the view model's results reach this activity's
        // navigator callbacks.
        viewModel.setDirectoryNavigator(this);

        initRecyclerView();

        if (!TextUtils.isEmpty(vaultDirectoryName)) {
            viewModel.showDirectoryPictureList(vaultDirectoryName);
        }

        // Lets onVaultPictureChangedEvent reload the album whenever a VaultPictureChangeEvent is
        // posted.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void showDirectoryPictureList( List<VaultPictureBean> pictureBeans) {
        // A null or empty result leaves the current adapter, if any, in place rather than clearing
        // the grid.
        if (pictureBeans != null && pictureBeans.size() > 0) {
            setAdapter(pictureBeans);
        }
    }

    @Override
    public void moveToOriginSuccess(String[] originPaths) {
        if (pictureAdapter != null) {
            // Matches items by original path, which are the paths the view model passes back after
            // moving pictures out of the vault.
            pictureAdapter.removePicturesByOriginPath(originPaths);
            // When the last picture is gone, the grid and action bar are hidden and the
            // empty-state view shows the all-unlocked message.
            if(pictureAdapter.getItemCount() == 0){
                bindingView.rvDirectory.setVisibility(View.GONE);
                bindingView.lnPictureConsole.setVisibility(View.GONE);
                bindingView.tvNoItems.setText(R.string.all_picture_unlocked);
                bindingView.rlDirectoryNoPictures.setVisibility(View.VISIBLE);
            }
        }
        // The select-all icon returns to its unselected look after every successful restore.
        bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        // Tells the launching screen that the album changed; if this runs several times, the
        // caller receives the last value set.
        setResult(NEED_REFRESH_PICTURE_DIRECTORY);
    }

    @Override
    public void moveToOriginFail() {
        Toasty.error(mContext, ViewUtils.getString(R.string.move_picture_fail)).show();
    }

    @Override
    public void onChanged(boolean isAllSelect) {
        List<String> pictures = pictureAdapter.getSelectedPictures();
        if (pictures != null && pictures.size() > 0) {
            bindingView.imgCheckPicture.setImageResource(R.drawable.sel);
        } else {
            bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        }
    }

    @Override
    public void deleteSuccess(String[] paths) {
        if (pictureAdapter != null) {
            // Unlike a restore, a delete matches items by their vault path.
            pictureAdapter.removePicturesByVaultPath(paths);
            if(pictureAdapter.getItemCount() == 0){
                bindingView.rvDirectory.setVisibility(View.GONE);
                bindingView.lnPictureConsole.setVisibility(View.GONE);
                bindingView.tvNoItems.setText(R.string.all_picture_deleted);
                bindingView.rlDirectoryNoPictures.setVisibility(View.VISIBLE);
            }
        }
        bindingView.imgCheckPicture.setImageResource(R.drawable.def);
        setResult(NEED_REFRESH_PICTURE_DIRECTORY);
    }

    @Override
    public void deleteFail() {
        Toasty.error(mContext, ViewUtils.getString(R.string.delete_picture_fail)).show();
    }

    /**
     * 操作栏按钮点击事件
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Drops a tap that comes too soon after the previous one, so a double tap does not run an
        // action twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // rlSharePictures is registered but has no case here, so a tap on that row falls to
        // default; sharing runs from onReboundClick.
        switch (v.getId()) {
            case R.id.rlCheckPicture:
                selectAllPicture();
                break;
            case R.id.rlLockPicture:
                moveToOriginDirectory();
                break;
            case R.id.rlDeletePicture:
                deleteSelectedPictures();
                break;
            default:
                break;
        }
    }

    /**
     * 操作栏按钮点击事件
     * @param v v
     */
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
                deleteSelectedPictures();
                break;
            case R.id.imgSharePictures:
                shareSelectedPictures();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes FileUtil's temporary file directory once the activity is torn down.
        FileUtil.deleteTempFileDirectory();
    }

    @Subscribe
    public void onVaultPictureChangedEvent(VaultPictureChangeEvent event) {
        // If the reload returns pictures, a new adapter replaces the old one and the current
        // selection is cleared.
        if (!TextUtils.isEmpty(vaultDirectoryName)) {
            viewModel.showDirectoryPictureList(vaultDirectoryName);
        }
    }

    /**
     * 初始化图片列表
     **/
    private void initRecyclerView() {
        // Two columns, scrolling vertically.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, 2);
        staggeredGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        bindingView.rvDirectory.setLayoutManager(staggeredGridLayoutManager);
        bindingView.rvDirectory.setNestedScrollingEnabled(false);
        // false because the item count changes as pictures are restored or deleted.
        bindingView.rvDirectory.setHasFixedSize(false);
    }

    /**
     * Builds a new adapter each time instead of updating the old one; the select listener is
     * attached last, after the items are in place.
     */
    private void setAdapter(List<VaultPictureBean> pictureBeans) {
        pictureAdapter = new DirectoryPictureAdapter(mActivity);
        pictureAdapter.clear();
        pictureAdapter.addAll(pictureBeans);
        bindingView.rvDirectory.setAdapter(pictureAdapter);
        pictureAdapter.notifyDataSetChanged();
        pictureAdapter.setOnPictureSelectChangeListener(this);
    }

    /**
     * 全选或取消全选所有图片
     */
    private void selectAllPicture() {
        if (pictureAdapter != null) {
            pictureAdapter.selectOrUnselectAllPicture();
        }
    }

    /**
     * 分享选中的图片
     */
    private void shareSelectedPictures() {
        if (pictureAdapter != null) {
            if (pictureAdapter.getSelectedPictures() != null && pictureAdapter.getSelectedPictures().size() != 0) {
                shareImage(pictureAdapter.getSelectedPictureBeans());
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_picture)).show();
            }
        }
    }

    /**
     * 分享图片
     * @param pictures 需要分享的图片实体
     */
    private void shareImage(List<VaultPictureBean> pictures) {
        // Nothing is shared for a null or empty list.
        if (pictures == null || pictures.size() == 0) {
            return;
        }
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (VaultPictureBean vaultPictureBean : pictures) {
            // Fallback extension when the original path is empty; otherwise the original file's
            // extension is reused, so the receiving app sees the real type.
            String suffix = ".jpg";
            if (!TextUtils.isEmpty(vaultPictureBean.getOriginPath())) {
                suffix = FileUtil.getSuffixName(vaultPictureBean.getOriginPath());
            }
            String tempPath = FileUtil.getNewTempImage(suffix);
            // Shares a temporary copy, not the vault file itself.
            FileUtil.copyFile(vaultPictureBean.getVaultPath(), tempPath);
            File dest = new File(tempPath);
            // A copy that did not appear on disk is skipped: with three pictures selected and one
            // failed copy, the chooser receives two URIs.
            if (dest.exists()) {
                // The authority must match the FileProvider declared for this package name.
                imageUris.add(FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", dest));
            }
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        // 以新任务启动
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 授予接收方读取URI的权限
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wraps the intent in a chooser so the user picks the receiving app each time.
        startActivity(Intent.createChooser(shareIntent, "Share selected images to"));
    }

    /**
     * Hands the selected beans to the view model, which answers with moveToOriginSuccess or
     * moveToOriginFail.
     */
    private void moveToOriginDirectory() {
        if (pictureAdapter != null) {
            if (pictureAdapter.getSelectedPictures() != null && pictureAdapter.getSelectedPictures().size() != 0) {
                viewModel.movePicturesToOriginDirectory(pictureAdapter.getSelectedPictureBeans());
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_picture)).show();
            }
        }
    }

    /**
     * Asks for confirmation before deleting; the view model then answers with deleteSuccess or
     * deleteFail.
     */
    private void deleteSelectedPictures() {
        if (pictureAdapter != null) {
            if (pictureAdapter.getSelectedPictures() != null && pictureAdapter.getSelectedPictures().size() != 0) {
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
                                // The selection is read when the button is pressed, not when the
                                // dialog was built.
                                viewModel.deletePictures(pictureAdapter.getSelectedPictureBeans());
                            }
                        });
                dialog.show();
            } else {
                Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_picture)).show();
            }
        }
    }
}
