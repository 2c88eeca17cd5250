/*
 * Turns view-model requests into background jobs: every public method wraps its work in a Callable
 * and hands it, with the listener, to request, which IntruderModel also calls from the same
 * package. Directory lists are built from the cached vault lists in AcacheUtil by grouping each
 * item under the last folder name of its original path. Moves, deletes and the music list go
 * straight to FileUtil, and its result goes back as the success value. The object holds no state,
 * so one instance can serve any number of requests.
 */
package com.garvotec.basic.model;

import android.content.ContentResolver;

import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.bean.PictureDirectoryBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.bean.VideoDirectoryBean;
import com.garvotec.lib.listener.OnRequestListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The vault's pictures, videos, music and files for the view models. Each request does its work
 * on an io thread and answers its listener once on the main thread; an exception goes to onFail.
 * FileUtil's moves and deletes keep the AcacheUtil lists up to date themselves.
 */
public class DirectoryModel {

    static void request(Callable<Object> work, OnRequestListener listener) {
        // The subscription is not kept, so a started job cannot be cancelled and runs to its end.
        // A null returned by the work is not a valid item and reaches onFail as an error.
        Observable.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onFail);
    }

    /**
     * The last folder of a path: "/sdcard/DCIM/Camera/a.jpg" gives "Camera".
     */
    private static String directoryName(String originPath) {
        String directory = FileUtil.getDirectoryPath(originPath);
        // A path with no '/' gives index -1, so the whole string is returned.
        return directory.substring(directory.lastIndexOf('/') + 1);
    }

    /**
     * One entry per original folder, in the order the folders first appear; its picture is the
     * folder's newest, the one its own screen shows first.
     */
    public void getPictureDirectoryList(OnRequestListener listener) {
        request(() -> {
            // Keyed by the last folder name only, so folders with the same name under different
            // parents share one entry. For example, Camera/a, Screens/b and Camera/c give Camera
            // (2, picture c), then Screens (1, b).
            Map<String, PictureDirectoryBean> directories = new LinkedHashMap<>();
            for (VaultPictureBean picture : AcacheUtil.getVaultPictureBeans()) {
                String name = directoryName(picture.getOriginPath());
                PictureDirectoryBean directory = directories.get(name);
                if (directory == null) {
                    directory = new PictureDirectoryBean();
                    directory.setDirectoryName(name);
                    directories.put(name, directory);
                }
                directory.setCount(directory.getCount() + 1);
                // Each later picture overwrites this, so the entry keeps the last picture of its
                // folder in the cached list.
                directory.setFirstPicture(picture.getVaultPath());
            }
            // An empty vault gives an empty list, not null.
            return new ArrayList<>(directories.values());
        }, listener);
    }

    public void movePictureToVault(List<LocalMedia> pictures, OnRequestListener listener) {
        // Whatever FileUtil returns is what onSuccess receives.
        request(() -> FileUtil.movePicturesToVault(pictures), listener);
    }

    public void movePictureToOriginDirectory(List<VaultPictureBean> pictures, OnRequestListener listener) {
        request(() -> FileUtil.movePicturesToOriginDirectory(pictures), listener);
    }

    public void deletePictures(List<VaultPictureBean> pictures, OnRequestListener listener) {
        request(() -> FileUtil.deletePictures(pictures), listener);
    }

    public void getAllVaultPictureBeans(OnRequestListener listener) {
        // The cached list itself is the success value.
        request(AcacheUtil::getVaultPictureBeans, listener);
    }

    /**
     * As getPictureDirectoryList, for the videos.
     */
    public void getVideoDirectoryList(OnRequestListener listener) {
        request(() -> {
            Map<String, VideoDirectoryBean> directories = new LinkedHashMap<>();
            for (VaultVideoBean video : AcacheUtil.getVaultVideoBeans()) {
                String name = directoryName(video.getOriginPath());
                VideoDirectoryBean directory = directories.get(name);
                if (directory == null) {
                    directory = new VideoDirectoryBean();
                    directory.setDirectoryName(name);
                    directories.put(name, directory);
                }
                directory.setCount(directory.getCount() + 1);
                // Keeps the whole bean, the last of its folder as above; the row binding reads its
                // vault path for the thumbnail.
                directory.setFirstVideo(video);
            }
            return new ArrayList<>(directories.values());
        }, listener);
    }

    public void getAllVaultVideoBeans(OnRequestListener listener) {
        request(AcacheUtil::getVaultVideoBeans, listener);
    }

    public void moveVideoToVault(List<LocalMedia> videos, OnRequestListener listener) {
        request(() -> FileUtil.moveVideosToVault(videos), listener);
    }

    public void moveVideoToOriginDirectory(List<VaultVideoBean> videos, OnRequestListener listener) {
        request(() -> FileUtil.moveVideosToOriginDirectory(videos), listener);
    }

    public void deleteVideos(List<VaultVideoBean> videos, OnRequestListener listener) {
        request(() -> FileUtil.deleteVideos(videos), listener);
    }

    public void getMusicList(ContentResolver contentResolver, OnRequestListener listener) {
        // The resolver is captured here and used by FileUtil on the io thread.
        request(() -> FileUtil.getMusicList(contentResolver), listener);
    }

    public void moveMusicsToVault(List<MusicBean> musics, OnRequestListener listener) {
        request(() -> FileUtil.moveMusicsToVault(musics), listener);
    }

    public void moveFilesToVault(List<FileBean> files, OnRequestListener listener) {
        request(() -> FileUtil.moveFilesToVault(files), listener);
    }
}
