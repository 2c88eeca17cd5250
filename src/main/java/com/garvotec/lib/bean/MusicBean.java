/*
 * Holds one device track's metadata. id and title come only from the constructor, and the other
 * fields are set afterwards. Only selected is bindable: its setter notifies BR.selected so that
 * bound views refresh.
 */
package com.garvotec.lib.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.garvotec.lib.BR;

/**
 * A track found on the device; duration is in milliseconds and size in bytes. Observable, so a
 * row's checkbox follows selected.
 */
public class MusicBean extends BaseObservable {

    private long id;
    private String title;
    private String album;
    private String artist;
    private String url;
    private int duration;
    private long size;
    /**
     * This flag is flipped by the list's row click and read when the ticked tracks are gathered
     * for the move.
     */
    private boolean selected;

    public MusicBean(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // The notification comes after the assignment, so listeners read the new value. It fires
        // even when the value is unchanged.
        notifyPropertyChanged(BR.selected);
    }
}
