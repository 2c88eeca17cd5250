package com.garvotec.lib.bean;

import java.io.Serializable;

/**
 * A picture in the vault: vaultPath is the copy in the vault, originPath the place it came from
 * and pictureType its MIME type from the picker, handed to the media scanner on restore.
 */
public class VaultPictureBean implements Serializable {

    /**
     * Serializable; PictureHandleActivity receives a List of these as an Intent extra.
     */
    private String vaultPath;
    /**
     * May be null or empty. PictureHandleActivity then names its temporary copies ".jpg".
     */
    private String originPath;
    private String pictureType;
    private int width;
    private int height;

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

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
