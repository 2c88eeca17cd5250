/*
 * Adds nothing to TextureView: both constructors pass straight to it, so the view can be made from
 * code or inflated from a layout.
 */
package com.garvotec.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Camera preview surface of the lock screen.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
