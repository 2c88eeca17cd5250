/*
 * Abstract base for the row widgets. Its constructors chain to the three-argument one, which asks
 * the subclass for its inflated content with getContentView and then binds the subclass's
 * annotated fields against it through BindViewUtils. Because this happens inside super, the
 * subclass's constructor body and field initializers have not run yet: getContentView must not
 * rely on subclass fields, and bound fields must have no initializer, or that initializer would
 * overwrite the injected value. Also defines the input-type and background-type codes the
 * subclasses switch on.
 */
package com.garvotec.lib.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvotec.lib.viewinject.utils.BindViewUtils;

public abstract class BeautyLayout extends RelativeLayout {
    public static final int INPUT_TYPE_TEXT = 0;
    public static final int INPUT_TYPE_PASSWORD = 1;
    public static final int INPUT_TYPE_EMAIL_ADDRESS = 2;

    /**
     * 背景，首个
     */
    public static final int BACKGROUND_TYPE_TOP = 0;
    /**
     * 背景，常规
     */
    public static final int BACKGROUND_TYPE_NORMAL = 1;
    /**
     * 背景，最后一个
     */
    public static final int BACKGROUND_TYPE_BOTTOM = 2;
    /**
     * 背景，单独一个; the subclasses' default when no background type attribute is given.
     */
    public static final int BACKGROUND_TYPE_SINGLE = 3;
    /**
     * 背景，无
     */
    public static final int BACKGROUND_TYPE_NONE = 4;
    /**
     * 背景，有margin
     */
    public static final int BACKGROUND_TYPE_BOTTOM_WITH_MARGIN = 5;
    /**
     * 背景，没有margin
     */
    public static final int BACKGROUND_TYPE_BOTTOM_NO_MARGIN = 6;

    protected View contentView;

    public BeautyLayout(@NonNull Context context) {
        this(context, null);
    }

    public BeautyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating has to come first, so that the injection finds the views.
        contentView = getContentView();
        BindViewUtils.getInstance(context).inject(this, contentView);
    }

    protected abstract View getContentView();

    /**
     * 设置背景
     */
    public abstract void setBackgroundType(int type);

}
