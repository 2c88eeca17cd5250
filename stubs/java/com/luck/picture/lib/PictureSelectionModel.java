/*
 * Stand-in for the PictureSelector library: the options of one picker call.
 */
package com.luck.picture.lib;

import android.content.Intent;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.getActivity(), PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel theme(int styleRes) {
        intent.putExtra(PickerActivity.EXTRA_THEME, styleRes);
        return this;
    }

    /**
     * The picker here never offers a camera entry.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PickerActivity.EXTRA_MAX_SELECT, maxSelectNum);
        return this;
    }

    public void forResult(int requestCode) {
        selector.startForResult(intent, requestCode);
    }
}
