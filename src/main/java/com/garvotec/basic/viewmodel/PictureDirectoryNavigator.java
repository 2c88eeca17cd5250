/*
 * Callbacks for one picture directory view: its vault pictures, and results of restoring or
 * deleting pictures.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.VaultPictureBean;

import java.util.List;

public interface PictureDirectoryNavigator {
    void moveToOriginSuccess(String[] dstPaths);
    void moveToOriginFail();
    void deleteSuccess(String[] objects);
    void deleteFail();
    void showDirectoryPictureList(List<VaultPictureBean> vaultPictureBeans);
}
