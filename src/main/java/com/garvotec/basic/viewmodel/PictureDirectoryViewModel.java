/*
 * Drives the picture vault screens through DirectoryModel using two separately set navigators. The
 * PictureVaultNavigator receives the list of picture directories and failed moves into the vault.
 * The PictureDirectoryNavigator receives one directory's pictures and the results of moving
 * pictures back or deleting them. A successful move into the vault reloads the directory list, so
 * the vault screen sees the change through the same path as a first load.
 */
package com.garvotec.basic.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.garvotec.basic.model.DirectoryModel;
import com.garvotec.lib.bean.PictureDirectoryBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.listener.OnRequestListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureDirectoryViewModel extends ViewModel {

    private DirectoryModel directoryModel = new DirectoryModel();
    private PictureVaultNavigator navigator;
    private PictureDirectoryNavigator directoryNavigator;

    public void setNavigator(PictureVaultNavigator navigator) {
        this.navigator = navigator;
    }

    public void setDirectoryNavigator(PictureDirectoryNavigator directoryNavigator) {
        this.directoryNavigator = directoryNavigator;
    }

    public void showPictureDirectoryList(){
        directoryModel.getPictureDirectoryList(new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (navigator != null) {
                    List<PictureDirectoryBean> directoryBeans = (List<PictureDirectoryBean>) object;
                    navigator.showPictureDirectoryList(directoryBeans);
                }
            }

            // Failures are not reported, so the vault navigator gets no update when the directory
            // list cannot be loaded.
            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
    public void movePicturesToVault(List<LocalMedia> pictures){
        directoryModel.movePictureToVault(pictures, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // The success object is ignored; reloading the directory list is how the vault
                // screen learns that the move worked.
                showPictureDirectoryList();
            }

            @Override
            public void onFail(Throwable throwable) {
                if (navigator != null) {
                    navigator.moveToVaultFail();
                }
            }
        });
    }
    public void movePicturesToOriginDirectory(List<VaultPictureBean> pictures){
        directoryModel.movePictureToOriginDirectory(pictures, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (directoryNavigator != null) {
                    // The cast throws ClassCastException unless the model passes a String array,
                    // which goes to the navigator unchanged.
                    directoryNavigator.moveToOriginSuccess((String[]) object);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (directoryNavigator != null) {
                    directoryNavigator.moveToOriginFail();
                }
            }
        });
    }
    public void deletePictures(List<VaultPictureBean> vaultPictureBeans){
        directoryModel.deletePictures(vaultPictureBeans, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (directoryNavigator != null) {
                    // Same rule as the restore path: the model must pass a String array on
                    // success.
                    directoryNavigator.deleteSuccess((String[]) object);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (directoryNavigator != null) {
                    directoryNavigator.deleteFail();
                }
            }
        });

    }

    /**
     * Fetches every vault picture and keeps those whose origin path's parent folder name equals
     * directoryName exactly; a null or empty name returns at once with no callback.
     */
    public void showDirectoryPictureList(String directoryName){
        if (TextUtils.isEmpty(directoryName)) {
            return;
        }
        directoryModel.getAllVaultPictureBeans(new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                List<VaultPictureBean> vaultPictureBeans = (List<VaultPictureBean>) object;
                List<VaultPictureBean> pictureBeans = new ArrayList<>();
                for (VaultPictureBean pictureBean : vaultPictureBeans) {
                    String originPath = pictureBean.getOriginPath();
                    // Example: "/storage/DCIM/Camera/a.jpg" becomes "/storage/DCIM/Camera" here
                    // and "Camera" after the next step. An originPath without a slash makes
                    // lastIndexOf return -1, and substring then throws.
                    String dirName = originPath.substring(0, originPath.lastIndexOf("/"));
                    if (dirName.contains("/")) {
                        dirName = dirName.substring(dirName.lastIndexOf("/")+1);
                    }
                    // A file at the root, such as "/a.jpg", gives an empty dirName and is skipped.
                    if (!TextUtils.isEmpty(dirName) && dirName.equals(directoryName)) {
                        pictureBeans.add(pictureBean);
                    }
                }
                // The kept pictures are passed on in the reverse of the model's order.
                Collections.reverse(pictureBeans);
                if (directoryNavigator != null) {
                    directoryNavigator.showDirectoryPictureList(pictureBeans);
                }
            }

            // Load failures give the directory navigator no callback.
            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
