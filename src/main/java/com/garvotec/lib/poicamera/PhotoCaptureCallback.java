/*
 * Reports whether a photo capture was saved or failed, with no data passed.
 */
package com.garvotec.lib.poicamera;

public interface PhotoCaptureCallback {

    void onPhotoSaved();

    void onPhotoCaptureFailed();
}
