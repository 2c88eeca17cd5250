/*
 * Picks the first front-facing camera, or camera 0 when there is none. It opens that camera onto
 * the SurfaceView's holder, starts the preview and takes one picture. The JPEG bytes are then
 * written to path. Success is reported through onPhotoSaved, and an empty device or an error
 * through onPhotoCaptureFailed.
 */
package com.garvotec.lib.poicamera;

import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture with the front camera, or the first camera there is, through a preview
 * surface, saves it to a file and reports to the callback on the calling thread.
 */
public class PhotoCapture {

    @SuppressWarnings("deprecation")
    public static void takePhoto(SurfaceView preview, String path, PhotoCaptureCallback callback) {
        int count = Camera.getNumberOfCameras();
        // No cameras means failure, with nothing opened.
        if (count == 0) {
            callback.onPhotoCaptureFailed();
            return;
        }
        // For example, with back camera 0 and front camera 1 the loop picks 1. With only back
        // cameras it stays at 0.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            Camera camera = Camera.open(cameraId);
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, (data, taken) -> {
                // The camera is released as soon as the picture arrives, before the file is
                // written.
                taken.release();
                File file = new File(path);
                // Creates any missing folders, and its result is ignored. A folder that cannot be
                // made shows up as an IOException when the file is opened.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    callback.onPhotoSaved();
                } catch (IOException e) {
                    callback.onPhotoCaptureFailed();
                }
            });
        } catch (IOException | RuntimeException e) {
            callback.onPhotoCaptureFailed();
        }
    }
}
