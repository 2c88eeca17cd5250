/*
 * Stand-in for the PictureSelector library: one picture or video picked from the device.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String pictureType;
    private final int width;
    private final int height;
    private final long duration;

    /**
     * pictureType is the MIME type and duration is in milliseconds.
     */
    public LocalMedia(String path, String pictureType, int width, int height, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
