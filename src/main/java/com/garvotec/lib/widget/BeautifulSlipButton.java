/*
 * A settings row with a label, an optional gold icon and a SwitchButton inside a container.
 * BeautyLayout's constructor inflates beautiful_slipbutton and binds the annotated fields before
 * this constructor body runs, so they are usable straight after super. The constructor then
 * applies styleable attributes for the background, title text, color, size and gold icon. Switch
 * changes are forwarded to the registered OnSwitchExtendListener, while updateSwichState sets the
 * switch through a Handler message, so the change lands on a later pass of the thread's message
 * loop.
 */
package com.garvotec.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.lib.R;
import com.garvotec.lib.config.TypefaceConfig;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.viewinject.annotation.BindViewById;
import com.suke.widget.SwitchButton;

public class BeautifulSlipButton extends BeautyLayout implements TypefaceConfig {


    @BindViewById
    private LinearLayout mContainer;
    @BindViewById
    private TextView tvLabel;
    @BindViewById
    private SwitchButton mSwitchButton;
    @BindViewById
    private RelativeLayout mContentView;
    @BindViewById
    private ImageView ivGold;
    /**
     * Bundle key for the checked flag carried by MSG_TOGGLE messages.
     */
    private static final String EXTRA_CHECKED = "extra_checked";

    private static final int MSG_TOGGLE = 1;

    private Handler mHandler;

    private OnSwitchExtendListener mOnSwithExtendListener;
    private Context mContext;

    public BeautifulSlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // messages are handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TOGGLE:
                        Bundle bundle = msg.getData();
                        // A message without the key unchecks the switch.
                        mSwitchButton.setChecked(bundle.getBoolean(EXTRA_CHECKED, false));
                        break;
                }
                super.handleMessage(msg);
            }
        };

        this.mContext = context;
        // Runs after super, because the listener is attached to mSwitchButton, which the injection
        // in super has just bound.
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.beautiful);
        // The default, BACKGROUND_TYPE_SINGLE, is drawn as plain white here.
        int backgroundType = typedArray.getInt(R.styleable.beautiful_beautiful_background_type, BACKGROUND_TYPE_SINGLE);
        // This class doesn't override setBackground, so backgroundRes goes on the outer layout,
        // while setBackgroundType paints mContainer; both show.
        setBackgroundType(backgroundType);
        Drawable backgroundRes = typedArray.getDrawable(R.styleable.beautiful_backgroundRes);
        if (backgroundRes != null) {
            setBackground(backgroundRes);
        }
        String title = typedArray.getString(R.styleable.beautiful_title_text);
        tvLabel.setText(title);

        int titleColor = typedArray.getColor(R.styleable.beautiful_title_text_color, ViewUtils.getColor(R.color.theme_primary_text_color));
        tvLabel.setTextColor(titleColor);

        float textSize = typedArray.getDimensionPixelSize(R.styleable.beautiful_title_text_size,
                context.getResources().getDimensionPixelSize(R.dimen.title_text_size));
        // COMPLEX_UNIT_PX is needed because the value is already in pixels; the plain
        // setTextSize(float) would treat it as sp and scale it a second time.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        boolean isShowGold = typedArray.getBoolean(R.styleable.beautiful_showGold, false);
        ivGold.setVisibility(isShowGold?View.VISIBLE:View.GONE);

        // Every attribute must be read before this point; the TypedArray can't be used after
        // recycle.
        typedArray.recycle();
    }

    @Override
    protected View getContentView() {
        // Inflating with this as root attaches the views and returns this layout itself. This runs
        // from the super constructor before mContext is set, so getContext() is used.
        return LayoutInflater.from(getContext()).inflate(R.layout.beautiful_slipbutton, this);
    }

    /**
     * Changes only the label color and whether the switch is clickable; setSlipAble changes its
     * enabled state.
     */
    public void setEnableClick(boolean isEnable) {
        if (isEnable) {
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.theme_primary_text_color));
            mSwitchButton.setClickable(true);
        } else {
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.theme_third_text_color));
            mSwitchButton.setClickable(false);
        }
    }

    public void setTitleText(int titleRes) {
        tvLabel.setText(titleRes);
    }

    public void setTitleText(String titleText) {
        tvLabel.setText(titleText);
    }

    private void initView(Context context) {
        // The listener field is read on each change, so a listener set later still receives
        // events, and with none set the change is ignored.
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mOnSwithExtendListener != null) {
                    mOnSwithExtendListener.onSwitchExtend(isChecked);
                }
            }
        });
    }

    @Override
    public void setBackgroundType(int type) {
        // TOP, NORMAL and BOTTOM use the textbox drawables, while SINGLE and NONE paint the
        // container white. BOTTOM_WITH_MARGIN also sets the outer content view's background. Any
        // other value, including BOTTOM_NO_MARGIN (6), falls to textbox_bottom.
        switch (type) {
            case BACKGROUND_TYPE_TOP:
                mContainer.setBackgroundResource(R.drawable.textbox_top);
                break;
            case BACKGROUND_TYPE_NORMAL:
                mContainer.setBackgroundResource(R.drawable.textbox_middle);
                break;
            case BACKGROUND_TYPE_BOTTOM:
                mContainer.setBackgroundResource(R.drawable.textbox_bottom);
                break;
            case BACKGROUND_TYPE_SINGLE:
            case BACKGROUND_TYPE_NONE:
                mContainer.setBackgroundColor(ViewUtils.getColor(R.color.white));
                break;
            case BACKGROUND_TYPE_BOTTOM_WITH_MARGIN:
                mContentView.setBackgroundResource(R.drawable.bottom_with_margin);
                mContainer.setBackgroundResource(R.color.white);
                break;
            default:
                mContainer.setBackgroundResource(R.drawable.textbox_bottom);
                break;
        }
    }

    /**
     * 设置开关是否可以滑动
     */
    public void setSlipAble(boolean flag) {
        // Uses setEnabled on the switch, not setClickable as setEnableClick does.
        if (flag) {
            mSwitchButton.setEnabled(true);
        } else {
            mSwitchButton.setEnabled(false);
        }
    }

    public void updateSwichState(boolean switchState){
        // The message comes from the handler's pool with mHandler as its target; sendToTarget only
        // queues it, so reading the switch right after this call still gives the old state.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_TOGGLE;
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CHECKED, switchState);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 设置开关是否带有动画
     */
    public void setSwichStateEnableAnimation(boolean isAnim) {
        mSwitchButton.setEnableEffect(isAnim);
    }

    /**
     * 设置开关切换状态监听事件
     */
    public void setOnSwitchExtentListener(OnSwitchExtendListener listener) {
        mOnSwithExtendListener = listener;
    }

    /**
     * Sets the container directly, without going through setBackgroundType.
     */
    public void setBackgroundTop() {
        mContainer.setBackgroundResource(R.drawable.textbox_top);
    }

    public void setBackgroundDefault() {
        // textbox_background is never chosen by setBackgroundType in this class.
        mContainer.setBackgroundResource(R.drawable.textbox_background);
    }

    /**
     * switch 状态切换监听事件，通过参数确定状态
     */
    public interface OnSwitchExtendListener {
        void onSwitchExtend(boolean isExtend);
    }

    public void toggle(boolean isAnim) {
        mSwitchButton.toggle(isAnim);
    }

    public void toggle() {
        // Same as toggle(false).
        mSwitchButton.toggle(false);
    }

}
