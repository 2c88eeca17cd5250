/*
 * Callbacks for the video vault screen: its directory list and failed moves into the vault.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.VideoDirectoryBean;

import java.util.List;

public interface VideoVaultNavigator {
    void moveToVaultFail();
    void showVideoDirectoryList(List<VideoDirectoryBean> videoDirectoryBeans);
}
