/*
 * Callbacks for one video directory view: its vault videos, and results of restoring or deleting
 * videos.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.VaultVideoBean;

import java.util.List;

public interface VideoDirectoryNavigator {
    void moveToOriginSuccess(String[] originPaths);
    void moveToOriginFail();
    void deleteSuccess(String[] originPaths);
    void deleteFail();
    void showVideoDirectoryList(List<VaultVideoBean> videoBeans);
}
