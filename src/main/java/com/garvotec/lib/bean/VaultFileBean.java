package com.garvotec.lib.bean;

import java.io.Serializable;

/**
 * A document in the vault: url is its original path, which is where a restore puts it back, and
 * vaultPath the copy in the vault; fileType is one of the FileType codes.
 */
public class VaultFileBean implements Serializable {

    private String url;
    private String title;
    private long size;
    private int fileType;
    private String vaultPath;

    /**
     * Leaves every field null or 0.
     */
    public VaultFileBean() {
    }

    public VaultFileBean(String url, String title, long size, int fileType, String vaultPath) {
        this.url = url;
        this.title = title;
        this.size = size;
        this.fileType = fileType;
        this.vaultPath = vaultPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    public int getFileType() {
        return fileType;
    }

    public String getVaultPath() {
        return vaultPath;
    }

    /**
     * vaultPath is the only field that can change after construction.
     */
    public void setVaultPath(String vaultPath) {
        this.vaultPath = vaultPath;
    }
}
