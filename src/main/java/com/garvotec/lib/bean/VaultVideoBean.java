package com.garvotec.lib.bean;

import java.io.Serializable;

/**
 * Serializable record of one video: its path inside the vault, its origin path and a duration as a
 * long. There is a default constructor only, so paths start null and duration zero.
 */
public class VaultVideoBean implements Serializable {

    private String vaultPath;
    private String originPath;
    private long duration;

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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
