/*
 * Shows a single intruder record taken from the launching intent, with its capture time as the
 * title and its photo loaded through Glide, and lets the user delete it. Both delete controls lead
 * to deleteRecord, whose confirmation hands the record to IntruderViewModel. The view model
 * reports back through the IntruderNavigator methods, and only deleteSuccess acts, by setting a
 * result code and closing the screen.
 */
package com.garvotec.basic;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.basic.databinding.ActivityIntrudeRecordBinding;
import com.garvotec.basic.viewmodel.IntruderNavigator;
import com.garvotec.basic.viewmodel.IntruderViewModel;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.CustomAlertDialog;
import com.garvotec.lib.utils.DateUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.widget.ReboundButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class IntrudeRecordActivity extends ToolbarActivity<ActivityIntrudeRecordBinding> implements IntentExtraDataKeyConfig, View.OnClickListener, ActivityCodeConfig, IntruderNavigator {

    private IntruderViewModel viewModel;
    private IntruderRecordBean intrudeRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intrude_record);

        viewModel = ViewModelProviders.of(this).get(IntruderViewModel.class);
        // Registering this activity as navigator is how the view model's delete outcome reaches
        // deleteSuccess or deleteFail.
        viewModel.setNavigator(this);

        // The container goes through the fast-click guard in onClick, while the image button calls
        // deleteRecord straight from its rebound callback.
        bindingView.rlDeletePicture.setOnClickListener(this);

        bindingView.imgDeletePicture.setBoundListener(new ReboundButton.BoundListener() {
            @Override
            public void onReboundClick(View view) {
                deleteRecord();
            }
        });

        Intent intent = getIntent();

        // Without the extra, intrudeRecord stays null: no title or photo is set, and the delete
        // confirmation does nothing.
        if (intent.getSerializableExtra(EXTRA_INTRUDE_RECORD) != null) {
            intrudeRecord = (IntruderRecordBean) intent.getSerializableExtra(EXTRA_INTRUDE_RECORD);
        }

        if (intrudeRecord != null) {
            // Formatted as year-month-day and 24-hour hour:minute:second; an empty result leaves
            // the title unset.
            String time = DateUtil.longToString(intrudeRecord.getRecordTime(), "yyyy-MM-dd HH:mm:ss");
            if (!TextUtils.isEmpty(time)) {
                setCenterTitleBar(time);
            }
            showPicture(intrudeRecord.getPhotoPath());
        }

    }

    @Override
    public void onClick(View v) {
        // Taps for which ViewUtils.isFastClick returns true are dropped.
        if (!ViewUtils.isFastClick()) {
            int id = v.getId();
            if (id == R.id.rlDeletePicture || id == R.id.imgDeletePicture) {
                deleteRecord();
            }
        }
    }

    @Override
    public void showIntruderList(List<IntruderRecordBean> intruderRecordBeans) {

    }

    @Override
    public void deleteSuccess() {
        // The caller gets RESULT_INTRUDER_RECORD_DELETED after a successful delete and can refresh
        // its list with it.
        setResult(RESULT_INTRUDER_RECORD_DELETED);
        finish();
    }

    @Override
    public void deleteFail() {

    }

    private void showPicture(String photoPath) {

        // A null or empty path leaves the image view untouched.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        // DiskCacheStrategy.ALL keeps both the source data and the decoded result in Glide's disk
        // cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .asBitmap()
                .load(photoPath)
                .apply(options)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    // Glide sizes the bitmap for the 480 by 800 target passed to SimpleTarget, and
                    // this callback puts it into the image view.
                    @Override
                    public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                        bindingView.ivRecordPicture.setImageBitmap(b);
                    }
                });
    }

    private void deleteRecord() {
        // Touching outside cancels the dialog; the negative button adds no action of its own.
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        CustomAlertDialog alertDialog = dialog.builder()
                .setCanceledOnTouchOutside(true)
                .setMsg(R.string.confirm_delete)
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(R.string.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewModel.deleteRecord is called only when a record is present, so a
                        // missing intent extra makes confirm do nothing.
                        if (intrudeRecord != null) {
                            viewModel.deleteRecord(intrudeRecord);
                        }
                    }
                });
        alertDialog.show();
    }
}
