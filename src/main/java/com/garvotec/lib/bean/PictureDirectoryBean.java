package com.garvotec.lib.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Serializable, observable summary of one picture directory: its name, a first picture string and
 * an item count. The setters raise no change notifications, so bound views need a rebind to show
 * new values.
 */
public class PictureDirectoryBean extends BaseObservable implements Serializable {

    private String directoryName;
    private String firstPicture;
    private int count;

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getFirstPicture() {
        return firstPicture;
    }

    public void setFirstPicture(String firstPicture) {
        this.firstPicture = firstPicture;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
