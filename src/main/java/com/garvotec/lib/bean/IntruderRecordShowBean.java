package com.garvotec.lib.bean;

import java.io.Serializable;

/**
 * Display form of an intruder record: the same photo path and time, plus two layout flags, isLeft
 * and isTop, set separately. Only the default constructor exists, so fields start as null, zero or
 * false.
 */
public class IntruderRecordShowBean implements Serializable {

    private String photoPath;
    private long recordTime;
    private boolean isLeft;
    private boolean isTop;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
