/*
 * Drives the video vault screens through DirectoryModel using two separately set navigators. The
 * VideoVaultNavigator receives the list of video directories and failed moves into the vault. The
 * VideoDirectoryNavigator receives one directory's videos and the results of moving videos back or
 * deleting them. A successful move into the vault reloads the directory list, so the vault screen
 * learns of the change the same way as on a first load. Results for a navigator that is not set
 * are dropped.
 */
package com.garvotec.basic.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.garvotec.basic.model.DirectoryModel;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.bean.VideoDirectoryBean;
import com.garvotec.lib.listener.OnRequestListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoDirectoryViewModel extends ViewModel {

    private DirectoryModel directoryModel = new DirectoryModel();
    private VideoDirectoryNavigator videoDirectoryNavigator;
    private VideoVaultNavigator videoVaultNavigator;

    public void setDirectoryNavigator(VideoDirectoryNavigator videoDirectoryNavigator) {
        this.videoDirectoryNavigator = videoDirectoryNavigator;
    }

    public void setVideoVaultNavigator(VideoVaultNavigator videoVaultNavigator) {
        this.videoVaultNavigator = videoVaultNavigator;
    }

    public void showVideoDirectoryList(){
        directoryModel.getVideoDirectoryList(new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // The cast is unchecked, so the model must supply a List of VideoDirectoryBean.
                if (videoVaultNavigator != null) {
                    List<VideoDirectoryBean> directoryBeans = (List<VideoDirectoryBean>) object;
                    videoVaultNavigator.showVideoDirectoryList(directoryBeans);
                }
            }

            // Failures are not reported, so the vault navigator gets no update when the directory
            // list cannot be loaded.
            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * Fetches every vault video and keeps those whose origin path's parent folder name equals
     * originDirectory exactly; a null or empty name returns at once with no callback.
     */
    public void showDirectoryVideoList(String originDirectory) {
        if (TextUtils.isEmpty(originDirectory)) {
            return;
        }
        directoryModel.getAllVaultVideoBeans(new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                List<VaultVideoBean> vaultVideoBeans = (List<VaultVideoBean>) object;
                List<VaultVideoBean> videoBeans = new ArrayList<>();
                for (VaultVideoBean videoBean : vaultVideoBeans) {
                    String originPath = videoBean.getOriginPath();
                    // Example: "/sdcard/Movies/Trips/clip.mp4" becomes "/sdcard/Movies/Trips" here
                    // and "Trips" after the next step. An originPath without a slash makes
                    // lastIndexOf return -1, and substring then throws.
                    String dirName = originPath.substring(0, originPath.lastIndexOf("/"));
                    if (dirName.contains("/")) {
                        dirName = dirName.substring(dirName.lastIndexOf("/") + 1);
                    }
                    // A file at the root, such as "/clip.mp4", gives an empty dirName and is
                    // skipped.
                    if (!TextUtils.isEmpty(dirName) && dirName.equals(originDirectory)) {
                        videoBeans.add(videoBean);
                    }
                }
                // The kept videos are passed on in the reverse of the model's order.
                Collections.reverse(videoBeans);
                if (videoDirectoryNavigator != null) {
                    videoDirectoryNavigator.showVideoDirectoryList(videoBeans);
                }
            }

            // Unlike the picture version, a load failure here reaches the navigator as a null
            // list, which implementations must handle.
            @Override
            public void onFail(Throwable throwable) {
                if (videoDirectoryNavigator != null) {
                    videoDirectoryNavigator.showVideoDirectoryList(null);
                }
            }
        });
    }

    public void moveVideosToVault(List<LocalMedia> pictures) {
        directoryModel.moveVideoToVault(pictures, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // The success object is ignored; the reload is the only sign of success that the
                // vault screen gets.
                showVideoDirectoryList();
            }

            @Override
            public void onFail(Throwable throwable) {
                if (videoVaultNavigator != null) {
                    videoVaultNavigator.moveToVaultFail();
                }
            }
        });
    }

    public void moveVideosToOriginDirectory(List<VaultVideoBean> videos){
        directoryModel.moveVideoToOriginDirectory(videos, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (videoDirectoryNavigator != null) {
                    // The cast throws ClassCastException unless the model passes a String array,
                    // which goes to the navigator unchanged.
                    videoDirectoryNavigator.moveToOriginSuccess((String[]) object);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (videoDirectoryNavigator != null) {
                    videoDirectoryNavigator.moveToOriginFail();
                }
            }
        });
    }
    public void deleteVideos(List<VaultVideoBean> videos){
        directoryModel.deleteVideos(videos, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (videoDirectoryNavigator != null) {
                    // Same rule as the restore path: the model must pass a String array on
                    // success.
                    videoDirectoryNavigator.deleteSuccess((String[]) object);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (videoDirectoryNavigator != null) {
                    videoDirectoryNavigator.deleteFail();
                }
            }
        });
    }
}
