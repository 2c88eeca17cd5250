package com.garvotec.lib.bean;

import java.io.Serializable;

/**
 * A track in the vault: vaultPath is the copy in the vault and originPath the place it came from;
 * duration is in milliseconds and size in bytes.
 */
public class VaultMusicBean implements Serializable {

    /**
     * Serializable, so it can travel as an Intent extra.
     */
    private String vaultPath;
    private String originPath;
    private String title;
    private String album;
    private String artist;
    /**
     * An int of milliseconds covers about 24.8 days (2^31 - 1 ms).
     */
    private int duration;
    private long size;

    public String getVaultPath() {
        return vaultPath;
    }

    public void setVaultPath(String vaultPath) {
        this.vaultPath = vaultPath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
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
}
