/*
 * Serializable pair of a photo path and a record time. It is built through the two-argument
 * constructor, since there is no no-argument one.
 */
package com.garvotec.lib.bean;

import java.io.Serializable;

public class IntruderRecordBean implements Serializable {

    private String photoPath;
    private long recordTime;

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

    public IntruderRecordBean(String photoPath, long recordTime) {
        this.photoPath = photoPath;
        this.recordTime = recordTime;
    }
}
