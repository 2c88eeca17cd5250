package com.garvotec.lib.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/**
 * Shows local files in image views. Glide decodes a file by its content, so the vault's own
 * extensions do not matter; a null or empty path shows nothing.
 */
public class ImgLoadUtil {

    @BindingAdapter({"android:showImg"})
    public static void showImg(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(file(path)).apply(signature(path)).into(imageView);
    }

    /**
     * Shows the first frame of a video.
     */
    @BindingAdapter({"android:showVideoImg"})
    public static void showVideoImg(ImageView imageView, String path) {
        // frame(0) asks Glide's video decoder for the frame at time 0.
        Glide.with(imageView.getContext()).load(file(path)).apply(signature(path).frame(0)).into(imageView);
    }

    private static File file(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * A file written anew, such as an edited picture, is loaded again rather than taken from the
     * cache.
     */
    private static RequestOptions signature(String path) {
        File file = file(path);
        // Keyed by modification time, so the cached image holds until the file is written again. A
        // missing file and a null path both give 0.
        return RequestOptions.signatureOf(new ObjectKey(file == null ? 0 : file.lastModified()));
    }
}
