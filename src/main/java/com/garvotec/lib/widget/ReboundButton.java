/*
 * A scaling push button: each touch drives a Rebound spring whose value shrinks the image while
 * held and springs it back on release. onTouch sets the spring's target, with 1 on press and 0 on
 * release or cancel. onSpringUpdate turns the moving spring value into X/Y scale, and
 * onSpringEndStateChange passes the release to the BoundListener through the shared touchUp flag.
 */
package com.garvotec.lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class ReboundButton extends ImageView implements View.OnTouchListener, SpringListener {

    private SpringSystem mSpringSystem;
    private Spring mSpring;
    private BoundListener boundListener;
    /**
     * Set only by ACTION_UP, so the next end-state change of the spring counts as a click; cancel
     * and a new press clear it.
     */
    private boolean touchUp;//按压后的状态

    /**
     * Field initializers run before the constructor bodies, so init() always builds its
     * SpringConfig from 40 and 3.
     */
    private int tension = 40;
    private int friction = 3;

    public ReboundButton(Context context) {
        super(context);
        init();
    }

    public ReboundButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReboundButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setBoundListener(BoundListener boundListener) {
        this.boundListener = boundListener;
    }

    /**
     * 监听到 spring更新后  执行的动作
     *
     * @param spring
     */
    @Override
    public void onSpringUpdate(Spring spring) {
        float mAppScale = (float) spring.getCurrentValue();
        // Maps the spring value to a scale of 1 minus half the value: 0 gives 1.0, 0.4 gives 0.8
        // and 1 gives 0.5, so a fully pressed button is drawn at half size.
        mAppScale = 1f - mAppScale * .5f;
        setScaleX(mAppScale);
        setScaleY(mAppScale);
    }

    /**
     * spring 终止状态下回调
     *
     * @param spring
     */
    @Override
    public void onSpringAtRest(Spring spring) {
        // Puts the 40/3 tension and friction back on the spring each time it settles.
        SpringConfig config = new SpringConfig(tension, friction);
        mSpring.setSpringConfig(config);
    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
        // After ACTION_UP, setEndValue(0.0) changes the target and triggers this callback, which
        // reports one click and clears the flag so later target changes do not report again.
        if (touchUp) {
            if (boundListener != null) {
                boundListener.onReboundClick(this);
            }
            touchUp = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN, UP and CANCEL are consumed by returning true, and any other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                touchUp = false;
                mSpring.setEndValue(0.0);
                return true;
            case MotionEvent.ACTION_DOWN:
                touchUp = false;
                mSpring.setEndValue(1.0);
                return true;
            case MotionEvent.ACTION_UP:
                touchUp = true;
                mSpring.setEndValue(0.0);
                return true;
            default:
                return false;
        }
    }

    private void init() {
        // 创建 SpringSystem
        mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();
        SpringConfig config = new SpringConfig(tension, friction);
        mSpring.setSpringConfig(config);
        // 为View设置OnTouchListener
        setOnTouchListener(this);
        mSpring.addListener(this);
        // 为View设置OnClickListener
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boundListener != null) {
                    boundListener.onReboundClick(ReboundButton.this);
                }
            }
        });
    }

    public interface BoundListener {
        void onReboundClick(View reboundButton);
    }
}
