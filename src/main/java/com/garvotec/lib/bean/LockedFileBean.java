package com.garvotec.lib.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.garvotec.lib.BR;

/**
 * A file in the vault on the restore screen: lockPath is the file in the vault, orignPath where
 * it came from (empty when unknown) and fileType one of the LockFileType values. Observable, as
 * its row edits name and selected both ways.
 */
public class LockedFileBean extends BaseObservable {

    /**
     * lockPath, orignPath and fileType do not notify, so a bound row does not refresh when they
     * change.
     */
    private String lockPath;
    private String orignPath;
    private String name;
    private int fileType;
    private boolean selected;

    public String getLockPath() {
        return lockPath;
    }

    public void setLockPath(String lockPath) {
        this.lockPath = lockPath;
    }

    public String getOrignPath() {
        return orignPath;
    }

    public void setOrignPath(String orignPath) {
        this.orignPath = orignPath;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Notifies so a row bound to name refreshes when the name changes.
        notifyPropertyChanged(BR.name);
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Notifies so a row's checkbox follows a change made in code.
        notifyPropertyChanged(BR.selected);
    }
}
