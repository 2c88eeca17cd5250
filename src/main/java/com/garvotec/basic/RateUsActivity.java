/*
 * Runs a two-step rating screen. The user taps one of five stars, which enables the OK button. OK
 * hides the stars and shows a Play Store prompt for five stars, or a feedback box for fewer. Going
 * to the store, or sending feedback that is not empty, stores the rated flag and closes the
 * screen. Either cancel button closes it without storing anything.
 */
package com.garvotec.basic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvotec.basic.databinding.ActivityRateUsBinding;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AppUtil;
import com.garvotec.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RateUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Star view ids in order, so index i holds star i + 1; initView fills it before any click can
     * reach rateStar.
     */
    private List<Integer> mStarArray = new ArrayList<>();
    /**
     * 0 until a star is tapped; showNextView reads it to pick the next step.
     */
    private int mRate;

    private ActivityRateUsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.
                setContentView(this, R.layout.activity_rate_us);
        initView();
        bindAction();
    }

    private void initView() {
        mBinding.layoutRateNow.setVisibility(View.VISIBLE);
        mBinding.layoutRateGoogle.setVisibility(View.GONE);
        // OK stays disabled until rateStar enables it.
        mBinding.tvOkNow.setEnabled(false);
        mStarArray.add(0, R.id.iv_star_1);
        mStarArray.add(1, R.id.iv_star_2);
        mStarArray.add(2, R.id.iv_star_3);
        mStarArray.add(3, R.id.iv_star_4);
        mStarArray.add(4, R.id.iv_star_5);
    }

    public void bindClickListener(int resId, View.OnClickListener listener) {
        findViewById(resId).setOnClickListener(listener);
    }

    /**
     * Every id must exist in the current layout, or findViewById returns null and setting the
     * listener throws.
     */
    public void bindClickListener(int[] resList, View.OnClickListener listener) {
        for (int i : resList) {
            bindClickListener(i, listener);
        }
    }

    private void bindAction() {
        int[] resList = new int[] {
                R.id.iv_star_1,
                R.id.iv_star_2,
                R.id.iv_star_3,
                R.id.iv_star_4,
                R.id.iv_star_5,
                R.id.tv_cancel_now,
                R.id.tv_ok_now,
                R.id.tv_go_to_rate,
                R.id.tv_cancel_input,
                R.id.tv_ok_input,
                };

        bindClickListener(resList, this);
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_star_1) {
            rateStar(1);
        } else if (id == R.id.iv_star_2) {
            rateStar(2);
        } else if (id == R.id.iv_star_3) {
            rateStar(3);
        } else if (id == R.id.iv_star_4) {
            rateStar(4);
        } else if (id == R.id.iv_star_5) {
            rateStar(5);
        } else if (id == R.id.tv_cancel_now) {
            finish();
        } else if (id == R.id.tv_ok_now) {
            showNextView();
        } else if (id == R.id.tv_go_to_rate) {
            String url = "market://details?id=" + getPackageName();
            AppUtil.gotoMarket(url);
            // The rated flag is stored once the store is opened, whether or not the user goes on
            // to rate.
            AcacheUtil.setRatedOurApp();
            finish();
        } else if (id == R.id.tv_cancel_input) {
            finish();
        } else if (id == R.id.tv_ok_input) {
            EditText editText = mBinding.etInput;
            String text = editText.getText().toString();
            // Empty feedback only shows a toast, and the screen stays open.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this,
                        (getResources().getText(R.string.text_rate_input_content)),
                        Toast.LENGTH_SHORT).show();
            } else {
                AcacheUtil.setRatedOurApp();
                finish();
            }
        }
    }

    /**
     * Only the tapped star gets the checked image, and the rest are cleared with 0; tapping 3
     * checks index 2 and clears 0, 1, 3 and 4.
     */
    private void rateStar(int star) { // star >= 1 && star <= 5
        mRate = star;
        for (int i = 0; i < 5; i++) {

            if (i == star - 1) {
                ((ImageView)getView(mStarArray.get(i))).setImageResource(R.drawable.ic_rate_checked);
            } else {
                ((ImageView)getView(mStarArray.get(i))).setImageResource(0);
            }
        }

        // onClick always passes 1 to 5 here, so this branch always enables OK.
        if (mRate > 0) { // select at least 1 star
            getView(R.id.tv_ok_now).setEnabled(true);
        } else {
            getView(R.id.tv_ok_now).setEnabled(false);
        }
    }

    private void showGoogleRateView() {
        getView(R.id.layout_rate_google).setVisibility(View.VISIBLE);
    }

    private void showNextView() {
        getView(R.id.layout_rate_now).setVisibility(View.GONE);
        // Only five stars leads to the store prompt; one to four opens the feedback box.
        if (mRate > 4) {
            showGoogleRateView();
        } else {
            getView(R.id.layout_input).setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
