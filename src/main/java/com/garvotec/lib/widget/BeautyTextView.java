/*
 * A settings row with a title, an optional subtitle, a content text, an arrow and a gold icon. The
 * constructor applies styleable attributes and keeps the background type and item type in fields
 * for later calls. The content starts hidden; showContent reveals it, while noContent and
 * resetContent hide it again and show the arrow. setBackground is overridden so backgrounds go to
 * the inner container once it is bound.
 */
package com.garvotec.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.lib.R;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.viewinject.annotation.BindViewById;

public class BeautyTextView extends BeautyLayout {
    @BindViewById
    private LinearLayout mContentView;
    @BindViewById
    private TextView tvTitle;
    @BindViewById
    private TextView tvContent;
    @BindViewById
    private View mContainer;
    @BindViewById
    private ImageView ivArrow;
    @BindViewById
    private ImageView ivGold;
    @BindViewById
    private TextView tvSubtitle;

    private Context mContext;
    /**
     * Set only from the attribute in the constructor; setBackgroundType's parameter shadows it, so
     * later calls don't update it, and setEnableClick reads this value.
     */
    private int backgroundType;
    /**
     * Read from item_type, default INPUT_TYPE_TEXT (0); used only by rightTitle.
     */
    private int itemType;

    /**
     * Returns the TextView itself, so callers can change it directly.
     */
    public TextView getTitle() {
        return tvTitle;
    }

    public BeautyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // INVISIBLE keeps the content's space in the layout until showContent shows it.
        tvContent.setVisibility(INVISIBLE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.beautiful);
        backgroundType = typedArray.getInt(R.styleable.beautiful_beautiful_background_type, BACKGROUND_TYPE_SINGLE);
        setBackgroundType(backgroundType);
        Drawable backgroundRes = typedArray.getDrawable(R.styleable.beautiful_backgroundRes);
        if (backgroundRes != null) {
            // This reaches the override below, which replaces the container background just set by
            // setBackgroundType.
            setBackground(backgroundRes);
        }
        itemType = typedArray.getInteger(R.styleable.beautiful_beautiful_item_type, INPUT_TYPE_TEXT);
        String title = typedArray.getString(R.styleable.beautiful_title_text);
        int titleColor = typedArray.getColor(R.styleable.beautiful_title_text_color, ViewUtils.getColor(R.color.theme_primary_text_color));
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);

        int contentColor = typedArray.getColor(R.styleable.beautiful_content_text_color, ViewUtils.getColor(R.color.theme_secondary_text_color));
        tvContent.setTextColor(contentColor);
        String subtitle = typedArray.getString(R.styleable.beautiful_subtitle_text);

        // A null or empty subtitle is set to GONE, so it takes no space.
        if (!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        boolean showGold = typedArray.getBoolean(R.styleable.beautiful_showGold, false);
        if (showGold) {
            ivGold.setVisibility(View.VISIBLE);
        }else {
            ivGold.setVisibility(View.GONE);
        }

        typedArray.recycle();
    }


    @Override
    protected View getContentView() {
        // Returns this layout, because inflating with this as root attaches the views; this runs
        // from the super constructor.
        return LayoutInflater.from(getContext()).inflate(R.layout.beautiful_item, this);
    }

    @Override
    public void setBackgroundType(int backgroundType) {
        // Example: NONE clears the content background and gives the container the selector, while
        // an unknown value such as 7 gets item_background_light.
        switch (backgroundType) {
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
                mContainer.setBackgroundResource(R.drawable.textbox_background);
                break;
            case BACKGROUND_TYPE_NONE:
                mContentView.setBackgroundResource(R.drawable.bg_null);
                mContainer.setBackgroundResource(R.drawable.beautiful_text_view_bottom_selector);
                break;
            case BACKGROUND_TYPE_BOTTOM_WITH_MARGIN:
                mContentView.setBackgroundResource(R.drawable.public_hsep_with_margin);
                mContainer.setBackgroundResource(R.drawable.beautiful_text_view_bottom_selector);
                break;
            case BACKGROUND_TYPE_BOTTOM_NO_MARGIN:
                mContainer.setBackgroundResource(R.drawable.bottom_with_margin);
                break;
            default:
                mContainer.setBackgroundResource(R.drawable.item_background_light);
                break;
        }
    }

    /**
     * 设置是否可以点击
     * @param justChangeColor 为true时只改变颜色，不改变可点击状态
     */
    public void setEnableClick(boolean isEnable,boolean justChangeColor) {
        // With justChangeColor true, the clickable state stays as it is.
        if(!justChangeColor){
            setClickable(isEnable);
        }
        if (isEnable) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.theme_primary_text_color));
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.theme_secondary_text_color));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.theme_third_text_color));
            tvContent.setHintTextColor(ContextCompat.getColor(mContext, R.color.theme_third_text_color));
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.theme_third_text_color));
            // Uses the type stored at construction, not the last value passed to
            // setBackgroundType.
            if (backgroundType == BACKGROUND_TYPE_NONE) {
                mContentView.setBackgroundResource(R.drawable.bg_null);
                mContainer.setBackgroundResource(R.drawable.public_hsep_normal);
            } else {
                mContainer.setBackgroundResource(R.color.item_normal);
            }
        }
    }

    public void setEnableClick(boolean isEnable) {
        // Changes clickability as well as colors.
        setEnableClick(isEnable,false);
    }


    public void disableArrow() {
        ivArrow.setVisibility(View.GONE);
    }

    public void enableArrow() {
        ivArrow.setVisibility(View.VISIBLE);
    }

    public boolean showContent(String content) {
        // Hides the arrow and leaves the content background in place.
        return showContent(content, true, true);
    }

    public boolean showContent(String content, boolean isHideIcon) {
        return showContent(content, isHideIcon, true);
    }

    public boolean showContent(String content, boolean isHideIcon, boolean clickable) {
        // The content is shown even if it is null or empty.
        tvContent.setText(content);
        tvContent.setVisibility(VISIBLE);
        if (isHideIcon) {
            ivArrow.setVisibility(GONE);
            // Also resets the title color, which undoes the red from errorTitle; with isHideIcon
            // false the title keeps its current color.
            rightTitle();
        } else {
            ivArrow.setVisibility( View.VISIBLE);
        }
        if (!clickable) {
            // Clears only the content view's background; the container keeps its own.
            mContentView.setBackgroundDrawable(null);
        }
        // Always false, while noContent and resetContent always return true.
        return false;
    }

    public void setSingleLine(boolean single) {
        tvContent.setSingleLine(single);
    }

    public void setMultiLines(int lines) {
        tvContent.setLines(lines);
    }

    /**
     * return the text in the content
     */
    public String getText() {
        // Hiding the content doesn't clear it, so this still returns the last text shown.
        return tvContent.getText().toString();
    }

    /**
     * 显示没有内容
     */
    public boolean noContent() {
        // The title stays red until rightTitle runs, for example through showContent with
        // isHideIcon true.
        tvContent.setVisibility(INVISIBLE);
        ivArrow.setVisibility(VISIBLE);
        errorTitle();
        return true;
    }

    /**
     * 重置内容
     */
    public boolean resetContent() {
        // Like noContent, but the title color is left as it is.
        tvContent.setVisibility(INVISIBLE);
        ivArrow.setVisibility( VISIBLE);
        return true;
    }

    /**
     * 把标题变红色
     */
    public void errorTitle() {
        tvTitle.setTextColor(Color.RED);
    }

    /**
     * 把标题变正常颜色
     */
    public void rightTitle() {
        // Types 0 to 3 and any unknown type use R.color.text, and 4 uses theme_primary_text_color.
        // Either way, a title_text_color given in the attributes is replaced.
        switch (itemType) {
            case 0:
            case 1:
            case 2:
                tvTitle.setTextColor(ViewUtils.getColor(R.color.text));
                break;
            case 3:
                tvTitle.setTextColor(ViewUtils.getColor(R.color.text));
                break;
            case 4:
                tvTitle.setTextColor(ViewUtils.getColor(R.color.theme_primary_text_color));
                break;

            default:
                tvTitle.setTextColor(ViewUtils.getColor(R.color.text));
                break;
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Overridden so backgrounds go to the inner container. This is also reached during super
        // construction, for a background the layout sets, before the container is bound; that one
        // stays on this layout.
        if (mContainer == null) {
            super.setBackground(drawable);
            return;
        }
        mContainer.setBackground(drawable);
    }


    /**
     * Same rule as the constructor's showGold attribute.
     */
    public void setShowGold(boolean showGold) {
        if (showGold) {
            ivGold.setVisibility(View.VISIBLE);
        }else {
            ivGold.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int color) {
        // Expects a color resource id, not an ARGB value; passing a raw color such as Color.RED
        // makes the lookup throw Resources.NotFoundException.
        tvTitle.setTextColor(ContextCompat.getColor(mContext,color));
    }

    public void setContentColor(int color) {
        // Also takes a resource id, resolved through the application instance rather than
        // mContext.
        tvContent.setTextColor(ViewUtils.getColor(color));
    }

    public void setTitleText(int titleText) {
        tvTitle.setText(titleText);
    }

    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
    }

    public void setSubtitleText(int titleText) {
        // Always makes the subtitle visible, even for empty text.
        tvSubtitle.setVisibility(View.VISIBLE);
        tvSubtitle.setText(titleText);
    }

    public void setSubtitleText(String titleText) {
        tvSubtitle.setVisibility(View.VISIBLE);
        tvSubtitle.setText(titleText);
    }
}
