/*
 * Callbacks for the picture vault screen: its directory list and failed moves into the vault.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.PictureDirectoryBean;

import java.util.List;

public interface PictureVaultNavigator {
    void showPictureDirectoryList(List<PictureDirectoryBean> pictureDirectoryBeans);
    void moveToVaultFail();
}
