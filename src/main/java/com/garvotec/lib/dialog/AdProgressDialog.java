/*
 * Shows a dialog with a progress bar that animates toward 100 over five seconds while, unless the
 * user is premium no-ads, an ad loads into its container. Callers pass a Builder to the
 * constructor, show the dialog, then end the wait with setComplete, setCompleteDelay or showFail,
 * each of which reveals the close button. Dismissing the dialog finishes the ad loader and tells
 * the OnDialogListener whether an ad loaded, a flag set by the loader's onLoadAd callback. The
 * views are found in onCreate, so the public methods work only after the dialog has been created.
 */
package com.garvotec.lib.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotec.lib.R;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.OnAdsListener;
import com.google.android.gms.ads.AdSize;

public class AdProgressDialog extends Dialog {
    private AdsLoader mAdsLoader;
    private LinearLayout adContainer;
    private ValueAnimator processAnim;
    private ProgressBar pbProgress;
    private TextView tvLoadingMessage;
    private ImageView btnClose, ivDoneProgress;
    /**
     * Milliseconds the progress animation takes to reach 100 from its start value.
     */
    private long progressDuration = 5000;
    private OnDialogListener mOnDialogListener;
    /**
     * isShowedAd turns true once the loader reports an ad; isComplete lets the animation's end
     * callback tell a completion from a natural finish.
     */
    private boolean isShowedAd, isComplete;
    private OnAdsListener onAdsListener = new OnAdsListener() {
        @Override
        public void onLoadAd() {
            isShowedAd = true;
        }
    };

    public interface OnDialogListener {
        void onClose(boolean showedAd);
    }

    /**
     * Holds the context that the constructor requires and an optional listener.
     */
    public static class Builder {
        private Context context;
        private OnDialogListener onDialogListener;

        public AdProgressDialog.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AdProgressDialog.Builder setOnDialogListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
            return this;
        }
    }

    public AdProgressDialog(Builder builder) {
        super(builder.context, R.style.custom_dialog);
        this.mOnDialogListener = builder.onDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_dialog);

        setCanceledOnTouchOutside(false);
        adContainer = findViewById(R.id.ad_container);
        pbProgress = findViewById(R.id.pb_progress);
        btnClose = findViewById(R.id.btn_close);
        tvLoadingMessage = findViewById(R.id.tv_loading_message);
        ivDoneProgress = findViewById(R.id.ivDoneProgress);

        // Runs after the view lookups because the ad loader and the animation both use the views
        // found above.
        initAd();
        startProgressAnim();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Nulling the loader after finishing it makes the null checks elsewhere skip it.
                if (mAdsLoader != null) {
                    mAdsLoader.finish();
                    mAdsLoader = null;
                }

                if (mOnDialogListener != null) {
                    mOnDialogListener.onClose(isShowedAd);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdsLoader != null)
                    mAdsLoader.finish();
                dismiss();
            }
        });
    }

    public void setComplete() {
        complete();
    }

    public void setCompleteDelay() {
        // The Handler binds to the calling thread's looper, so call this from a thread that has
        // one, normally the main thread; complete then runs 2000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                complete();
            }
        }, 2000);
    }

    public void showFail(String message) {
        tvLoadingMessage.setText(message);
        pbProgress.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
    }

    private void complete() {
        // Set before the cancel below, because cancelling a running ValueAnimator also calls
        // onAnimationEnd, which reads this flag and fills the bar to 100.
        isComplete = true;
        btnClose.setVisibility(View.VISIBLE);
        pbProgress.setVisibility(View.GONE);
        ivDoneProgress.setVisibility(View.VISIBLE);
        if (processAnim != null) {
            processAnim.cancel();
        }
        tvLoadingMessage.setText("");
    }

    private void initAd() {
        // Premium no-ads users get no loader, so isShowedAd stays false and the listener is told
        // false.
        boolean isPremiumNoAds = AcacheUtil.isPremiumNoAds();
        if (!isPremiumNoAds) {
            AdSize adSize = new AdSize(320, 300);
            if (mAdsLoader != null) {
                mAdsLoader.finish();
                mAdsLoader = null;
            }
            mAdsLoader = new AdsLoader.Builder()
                    .setContext(getContext())
                    .setAdContainer(adContainer)
                    .setOnAdsListener(onAdsListener)
                    .setAdMobBannerSize(adSize)
                    .build();
            mAdsLoader.loadProgressAds();
        }
    }

    private void startProgressAnim() {
        // The start value is a random int from 0 to 14; a Math.random() of 0.5 gives 7, so the bar
        // runs from 7 to 100 over progressDuration.
        processAnim = ValueAnimator.ofInt((int) (15 * Math.random()), 100);
        processAnim.setDuration(progressDuration);
        processAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                updateProgress(value);
            }
        });

        processAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // True only when complete cancelled the animation; a natural end after five
                // seconds leaves the text and close button as they were.
                if (isComplete) {
                    btnClose.setVisibility(View.VISIBLE);
                    updateProgress(100);
                    tvLoadingMessage.setText("");
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        processAnim.start();
    }

    /**
     * Uses pbProgress, so it must not be called before onCreate has run.
     */
    public void updateProgress(int progress) {
        pbProgress.setProgress(progress);
    }
}
