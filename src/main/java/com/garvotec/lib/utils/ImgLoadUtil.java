package com.garvotec.lib.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Shows local files in image views. Glide decodes a file by its content, so the vault's own
 * extensions do not matter; a null or empty path shows nothing.
 */
public class ImgLoadUtil {

    @BindingAdapter({"android:showImg"})
    public static void showImg(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(path) ? null : new File(path)).into(imageView);
    }

    /**
     * Shows the first frame of a video.
     */
    @BindingAdapter({"android:showVideoImg"})
    public static void showVideoImg(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(path) ? null : new File(path))
                .apply(RequestOptions.frameOf(0)).into(imageView);
    }
}
