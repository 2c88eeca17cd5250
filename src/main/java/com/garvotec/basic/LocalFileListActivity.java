/*
 * Lists local files of one kind (documents, archives or ebooks), chosen by an int extra, and moves
 * the files the user checks into the vault. The list comes from the content resolver through
 * FileUtil and goes into a fresh LocalFileAdapter. The lock button collects the checked rows and
 * shows an ad progress dialog. It then asks LocalFileViewModel to move those files, and marks the
 * dialog complete when the move succeeds or fails. Closing the dialog sets RESULT_VAULT_FILE with
 * the showed-ad flag and finishes the activity.
 */
package com.garvotec.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvotec.basic.adapter.LocalFileAdapter;
import com.garvotec.basic.databinding.ActivityLocalFileBinding;
import com.garvotec.basic.viewmodel.LocalFileViewModel;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.listener.OnRequestListener;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * The two config interfaces supply the extra keys and result codes used here without
 * qualification.
 */
public class LocalFileListActivity extends ToolbarActivity<ActivityLocalFileBinding>
        implements IntentExtraDataKeyConfig, ActivityCodeConfig {

    /**
     * Stays null until one of the three list types loads, which is why getSelectFiles checks it.
     */
    private LocalFileAdapter localFileAdapter;
    private LocalFileViewModel localFileViewModel;

    /**
     * Built while the activity is constructed, so the delayed finish runs on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.rvFileList.setLayoutManager(mLayoutManager);

        localFileViewModel = new LocalFileViewModel();

        bindingView.flCircleLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileBean> selects = getSelectFiles();
                // Nothing checked gives a toast, and no dialog or move starts.
                if (selects == null || selects.size() <= 0) {
                    Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_file)).show();
                } else {
                    try {
                        AdProgressDialog.Builder builder = new AdProgressDialog.Builder()
                                .setContext(mContext)
                                .setOnDialogListener(new AdProgressDialog.OnDialogListener() {
                                    @Override
                                    public void onClose(boolean showedAd) {
                                        // Reuses the launching intent to send "showed_ad" back
                                        // with RESULT_VAULT_FILE. The finish is delayed 200 ms
                                        // after the dialog closes.
                                        Intent intent = getIntent();
                                        intent.putExtra(EXTRA_SHOWED_AD, showedAd);
                                        setResult(RESULT_VAULT_FILE, intent);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 200);
                                    }
                                });
                        // The dialog is shown before the move starts, so both move callbacks can
                        // mark it complete.
                        final AdProgressDialog progressDialog = new AdProgressDialog(builder);
                        progressDialog.show();
                        localFileViewModel.moveFilesToVault(selects, new OnRequestListener() {
                            @Override
                            public void onSuccess(Object object) {
                                // The view model hands a failure to onSuccess too, as a Throwable.
                                if (object instanceof Throwable) {
                                    onFail((Throwable) object);
                                    return;
                                }
                                progressDialog.setComplete();
                                // The result has no data here; onClose later calls setResult again
                                // with the intent carrying the ad flag, and the last call wins.
                                setResult(RESULT_VAULT_FILE);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // A failure also completes the dialog, so closing it still ends in
                                // onClose, which sets RESULT_VAULT_FILE and finishes.
                                progressDialog.setComplete();
                                Toasty.error(mContext, ViewUtils.getString(R.string.move_file_fail)).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Defaults to 0. Any value other than the EXTRA_REQUEST_FILE_* codes sets no title and
        // loads no list.
        int type = getIntent().getIntExtra(EXTRA_REQUEST_FILE_TYPE, 0);
        if (type == EXTRA_REQUEST_FILE_DOCUMENT) {
            setCenterTitleBar(ViewUtils.getString(R.string.Document));
            showDocumentList();
        } else if (type == EXTRA_REQUEST_FILE_ARCHIVE) {
            setCenterTitleBar(ViewUtils.getString(R.string.Archive));
            showArchiveList();
        } else if (type == EXTRA_REQUEST_FILE_EBOOK) {
            setCenterTitleBar(ViewUtils.getString(R.string.Ebook));
            showEbookList();
        }

    }

    /**
     * Each loader takes the list straight from FileUtil on the thread that runs onCreate, then
     * hands it to setAdapter.
     */
    private void showDocumentList() {
        List<FileBean> beans = FileUtil.getDocumentList(getContentResolver());
        setAdapter(beans);
    }

    private void showArchiveList() {
        List<FileBean> beans = FileUtil.getArchiveList(getContentResolver());
        setAdapter(beans);
    }

    private void showEbookList() {
        // The ebook list comes from FileUtil's text query.
        List<FileBean> beans = FileUtil.getTextList(getContentResolver());
        setAdapter(beans);
    }

    /**
     * Each call builds a new adapter, so checks made on an earlier list are lost; a null list
     * shows as an empty one.
     */
    private void setAdapter(List<FileBean> beans) {
        localFileAdapter = new LocalFileAdapter();
        localFileAdapter.clear();
        if (beans == null) {
            beans = new ArrayList<>();
        }
        localFileAdapter.addAll(beans);
        bindingView.rvFileList.setAdapter(localFileAdapter);
        localFileAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the checked files in adapter order. The result is never null, and empty when no
     * list was loaded.
     */
    private List<FileBean> getSelectFiles() {
        List<FileBean> selects = new ArrayList<>();
        if (localFileAdapter != null && localFileAdapter.getData() != null && localFileAdapter.getData().size() > 0) {
            // Walks the adapter's data in order, so the result keeps the on-screen order of the
            // checked rows.
            for (FileBean fileBean : localFileAdapter.getData()) {
                if (fileBean.isChecked()) {
                    selects.add(fileBean);
                }
            }
        }
        return selects;
    }
}
