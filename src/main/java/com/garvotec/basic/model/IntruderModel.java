package com.garvotec.basic.model;

import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.listener.OnRequestListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;

import java.util.ArrayList;

/**
 * The intruder records, read and deleted as DirectoryModel does its work: on an io thread, with
 * one answer on the main thread.
 */
public class IntruderModel {

    /**
     * A fresh list, which the caller may reorder.
     */
    public void getAllIntruderBeans(OnRequestListener listener) {
        DirectoryModel.request(() -> new ArrayList<>(AcacheUtil.getIntruderRecords()), listener);
    }

    /**
     * Drops the record and its photo.
     */
    public void deleteRecord(IntruderRecordBean record, OnRequestListener listener) {
        DirectoryModel.request(() -> {
            // The photo is deleted first; if removing the record then throws, the photo is already
            // gone and onFail is called.
            FileUtil.deleteFile(record.getPhotoPath());
            return AcacheUtil.removeIntruderRecord(record);
        }, listener);
    }
}
