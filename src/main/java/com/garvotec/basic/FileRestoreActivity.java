/*
 * Lists the files held in the locked vault and lets the user permanently delete or restore the
 * ones marked selected. loadLockedFile reads the locked files on an io thread and, back on the
 * main thread, refills the shared lockedFileBeans list, rebuilds the adapter and switches between
 * the list and the empty view. Both actions ask for confirmation, scan lockedFileBeans for beans
 * whose isSelected is true, do the file work on an io thread, then reload the list on the main
 * thread and post a RestoreUpdateEvent. Delete also drops the matching entries from the cached
 * vault picture, video, music and file lists.
 */
package com.garvotec.basic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.garvotec.basic.adapter.LockedFileAdapter;
import com.garvotec.basic.databinding.ActivityFileRestoreBinding;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.LockedFileBean;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.config.LockFileType;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.dialog.CustomAlertDialog;
import com.garvotec.lib.event.RestoreUpdateEvent;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ToastUtil;
import com.garvotec.lib.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileRestoreActivity extends ToolbarActivity<ActivityFileRestoreBinding> {

    /**
     * Replaced by a new instance on every load; set only once the first load delivers a list.
     */
    private LockedFileAdapter lockedFileAdapter;
    /**
     * Null until the first load delivers, then refilled in place by each load; the button handlers
     * and the io-thread work of both actions read selection from the beans in this list.
     */
    private List<LockedFileBean> lockedFileBeans;
    private LockedFileAdapter.LockedFileItemListener lockedFileItemListener = new LockedFileAdapter.LockedFileItemListener() {
        @Override
        public void onClick(LockedFileBean fileBean) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_restore);

        setCenterTitleBar(ViewUtils.getString(R.string.unlock));

        bindingView.rvLockedFile.setLayoutManager(new LinearLayoutManager(mContext));
        // The first load runs before the buttons are wired; until it delivers, lockedFileBeans is
        // null and both handlers find nothing selected.
        loadLockedFile();

        // Deletes the selected locked files permanently; unlike restore, selection is checked only
        // after the user presses confirm.
        bindingView.flCircleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomAlertDialog deleteConfirmDialog = new CustomAlertDialog(mActivity);
                deleteConfirmDialog.builder().setCanceledOnTouchOutside(false)
                        .setMsg(R.string.confirm_delete_all)
                        .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteConfirmDialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Stops at the first selected bean, since one is enough to go on.
                                boolean isSelectedRestoreList = false;
                                if (lockedFileBeans != null) {
                                    for (LockedFileBean lockedFileBean : lockedFileBeans) {
                                        if (lockedFileBean.isSelected()) {
                                            isSelectedRestoreList = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isSelectedRestoreList) {
                                    ToastUtil.show(ViewUtils.getString(R.string.please_select_at_restore_file), Toast.LENGTH_SHORT);
                                    return;
                                }

                                final AdProgressDialog.Builder builder = new AdProgressDialog.Builder().setContext(mContext);
                                final AdProgressDialog progressDialog = new AdProgressDialog(builder);
                                progressDialog.show();

                                // The subscribe body runs on an io thread and delay holds back
                                // only the emitted list, so the files are deleted at once but the
                                // result reaches the main thread at least one second later.
                                Observable.create(new ObservableOnSubscribe<Object>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                        List<LockedFileBean> deleteList = new ArrayList<>();
                                        if (lockedFileBeans != null) {
                                            for (LockedFileBean lockedFileBean : lockedFileBeans) {
                                                if (lockedFileBean.isSelected()) {
                                                    // Each selected file is deleted by its lock path and
                                                    // its bean is kept in deleteList so the caches can
                                                    // be pruned on the main thread.
                                                    FileUtil.deleteFile(lockedFileBean.getLockPath());
                                                    deleteList.add(lockedFileBean);
                                                }
                                            }
                                        }

                                        emitter.onNext(deleteList);
                                    }
                                }).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                progressDialog.setCompleteDelay();
                                                // Reloading reads the locked files again, so the
                                                // deleted ones drop out of the list.
                                                loadLockedFile();
                                                if (o == null) {
                                                    return;
                                                }
                                                // The emitted value is the deleteList built on the
                                                // io thread, cast back from Object.
                                                List<LockedFileBean> deleteList = (List<LockedFileBean>) o;
                                                if (deleteList != null) {
                                                    deleteFromCache(deleteList);
                                                    // The event is posted only after deleteFromCache, so
                                                    // listeners see the caches without the deleted
                                                    // entries.
                                                    EventUtils.post(new RestoreUpdateEvent());
                                                }
                                            }
                                        });
                            }
                        }).show();
            }
        });

        // Restores the selected files; the selection and .unknown checks run before the
        // confirmation, and the dialog text depends on them.
        bindingView.flCircleUnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list yet, or an empty one, the tap is ignored without a message.
                if (lockedFileBeans == null || lockedFileBeans.size() == 0) {
                    return;
                }

                boolean isHaveUnknown = false;
                boolean isSelectedRestoreList = false;

                // The loop ends as soon as it has seen a selected bean and a selected .unknown
                // name; for example, with a.jpg then b.unknown selected, a sets
                // isSelectedRestoreList, and b sets isHaveUnknown and breaks.
                for (LockedFileBean lockedFileBean : lockedFileBeans) {
                    if (lockedFileBean.isSelected()) {

                        String msg = lockedFileBean.getName();

                        if (msg.endsWith(".unknown")) {
                            isHaveUnknown = true;
                            // A .unknown bean found first does not break, because
                            // isSelectedRestoreList is still false here; the flag is set just
                            // below and the scan goes on.
                            if (isSelectedRestoreList) {
                                break;
                            }
                        }

                        isSelectedRestoreList = true;
                    }
                }
                if (!isSelectedRestoreList) {
                    ToastUtil.show(ViewUtils.getString(R.string.please_select_at_restore_file), Toast.LENGTH_SHORT);
                    return;
                }

                // Any selected .unknown name switches the confirmation text to
                // restore_have_unknown_confirm.
                if (isHaveUnknown) {
                    showUnLockFiles(getString(R.string.restore_have_unknown_confirm));
                    return;
                }

                showUnLockFiles(getString(R.string.restore_file_confirm));
            }
        });
    }

    /**
     * Removes the deleted beans from the four cached vault lists. A cached bean matches when its
     * vault path equals the locked bean's lock path within the same file type. For example,
     * deleting one TYPE_PICTURE bean whose lock path equals one cached picture's vault path queues
     * that picture and calls only removeVaultPictures, leaving the video, music and file caches
     * alone. Beans of any other type match nothing.
     */
    private void deleteFromCache(List<LockedFileBean> deleteList) {
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }

        List<VaultPictureBean> needDeletePicture = new ArrayList<>();
        List<VaultVideoBean> needDeleteVideo = new ArrayList<>();
        List<VaultMusicBean> needDeleteMusic = new ArrayList<>();
        List<VaultFileBean> needDeleteFile = new ArrayList<>();

        // All four caches are read up front, even when the deleted beans are all of one type.
        List<VaultPictureBean> vaultPictureBeans = AcacheUtil.getVaultPictureBeans();
        List<VaultVideoBean> vaultVideoBeans = AcacheUtil.getVaultVideoBeans();
        List<VaultMusicBean> vaultMusicBeans = AcacheUtil.getVaultMusicBeans();
        List<VaultFileBean> vaultFileBeans = AcacheUtil.getVaultFileBeans();

        for (LockedFileBean lockedFileBean : deleteList) {
            if (lockedFileBean.getFileType() == LockFileType.TYPE_PICTURE) {
                // Every cached entry with a matching path is queued, so several entries sharing
                // one path are all removed.
                for (VaultPictureBean vaultPictureBean : vaultPictureBeans) {
                    if (vaultPictureBean.getVaultPath().equals(lockedFileBean.getLockPath())) {
                        needDeletePicture.add(vaultPictureBean);
                    }
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_VIDEO) {
                for (VaultVideoBean vaultVideoBean : vaultVideoBeans) {
                    if (vaultVideoBean.getVaultPath().equals(lockedFileBean.getLockPath())) {
                        needDeleteVideo.add(vaultVideoBean);
                    }
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_AUDIO) {
                for (VaultMusicBean vaultMusicBean : vaultMusicBeans) {
                    if (vaultMusicBean.getVaultPath().equals(lockedFileBean.getLockPath())) {
                        needDeleteMusic.add(vaultMusicBean);
                    }
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_FILE) {
                for (VaultFileBean vaultFileBean : vaultFileBeans) {
                    if (vaultFileBean.getVaultPath().equals(lockedFileBean.getLockPath())) {
                        needDeleteFile.add(vaultFileBean);
                    }
                }
            }
        }
        // Each remove call is made only when that type has at least one match.
        if (needDeletePicture.size() > 0) {
            AcacheUtil.removeVaultPictures(needDeletePicture);
        }

        if (needDeleteVideo.size() > 0) {
            AcacheUtil.removeVaultVideos(needDeleteVideo);
        }

        if (needDeleteMusic.size() > 0) {
            AcacheUtil.removeVaultMusics(needDeleteMusic);
        }

        if (needDeleteFile.size() > 0) {
            AcacheUtil.removeVaultFiles(needDeleteFile);
        }
    }

    /**
     * Reads FileUtil.getLockedFileBeans on an io thread and applies the result on the main thread;
     * it runs on create and after each delete or restore.
     */
    private void loadLockedFile() {
        Consumer<Object> consumer = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o != null) {
                    if (lockedFileBeans == null) {
                        lockedFileBeans = new ArrayList<>();
                    }
                    // Clearing first keeps beans from the previous load out of the list.
                    lockedFileBeans.clear();
                    lockedFileBeans.addAll((List<LockedFileBean>) o);
                    // A new adapter is built and attached on every load instead of the old one
                    // being updated.
                    lockedFileAdapter = new LockedFileAdapter(mContext, lockedFileItemListener);
                    lockedFileAdapter.addAll(lockedFileBeans);
                    bindingView.rvLockedFile.setAdapter(lockedFileAdapter);

                    lockedFileAdapter.notifyDataSetChanged();

                    // An empty result shows the no-files view instead of the list.
                    if (lockedFileBeans != null && lockedFileBeans.size() > 0) {
                        showFileList(true);
                    } else {
                        showFileList(false);
                    }
                } else {
                    showFileList(false);
                }
            }
        };

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // If reading fails, the exception is printed and nothing is emitted, so the
                // consumer never runs and the list and views keep their previous state.
                try {
                    emitter.onNext(FileUtil.getLockedFileBeans());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Asks for confirmation with showMsg and, on confirm, passes the selected beans to
     * FileUtil.moveLockedFileToOrigin on an io thread, then reloads the list and posts a
     * RestoreUpdateEvent; unlike delete, it does not touch the vault caches.
     */
    private void showUnLockFiles(String showMsg) {
        final CustomAlertDialog restoreConfirmDialog = new CustomAlertDialog(mActivity);
        restoreConfirmDialog.builder().setCanceledOnTouchOutside(false)
                .setMsg(showMsg)
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restoreConfirmDialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AdProgressDialog.Builder builder = new AdProgressDialog.Builder().setContext(mContext);
                        final AdProgressDialog progressDialog = new AdProgressDialog(builder);
                        progressDialog.show();

                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                // Selection is read again at confirm time, from the same
                                // lockedFileBeans the button handler checked.
                                List<LockedFileBean> deleteBeans = new ArrayList<>();
                                if (lockedFileBeans != null) {
                                    for (LockedFileBean lockedFileBean : lockedFileBeans) {
                                        if (lockedFileBean.isSelected()) {
                                            deleteBeans.add(lockedFileBean);
                                        }
                                    }
                                }
                                // moveLockedFileToOrigin is skipped when nothing is selected, but
                                // the empty list is still emitted.
                                if (deleteBeans.size() > 0) {
                                    FileUtil.moveLockedFileToOrigin(deleteBeans);
                                }

                                if (emitter != null) {
                                    emitter.onNext(deleteBeans);
                                }

                            }
                        }).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // As with delete, the one-second delay means this runs at
                                        // least a second after the files were moved.
                                        progressDialog.setCompleteDelay();
                                        loadLockedFile();
                                        EventUtils.post(new RestoreUpdateEvent());
                                    }
                                });
                    }
                }).show();
    }

    /**
     * After each call, exactly one of the list container and the no-files view is visible.
     */
    private void showFileList(boolean isShowList) {
        if (isShowList) {
            bindingView.llFileList.setVisibility(View.VISIBLE);
            bindingView.rlNoFiles.setVisibility(View.GONE);
        } else {
            bindingView.llFileList.setVisibility(View.GONE);
            bindingView.rlNoFiles.setVisibility(View.VISIBLE);
        }
    }
}
