package com.garvotec.lib.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Observable, serializable summary of a video directory: its name, its count and a first video
 * held as a whole VaultVideoBean. Serializing a directory therefore carries that video's paths and
 * duration too. The setters raise no change notifications.
 */
public class VideoDirectoryBean extends BaseObservable implements Serializable {

    private String directoryName;
    private VaultVideoBean firstVideo;
    private int count;

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public VaultVideoBean getFirstVideo() {
        return firstVideo;
    }

    public void setFirstVideo(VaultVideoBean firstVideo) {
        this.firstVideo = firstVideo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
