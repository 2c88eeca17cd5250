/*
 * Static helpers for a private vault on external storage. Pictures, videos, music and documents
 * are hidden by copying each one into a per-type folder under BluePrints/GalleryVault with a lock
 * extension. The original file and its MediaStore row are then deleted, and records pairing the
 * origin path with the vault path are stored through AcacheUtil. Restore and delete methods
 * reverse this, and getLockedFileBeans joins what is on disk with those records by vault path.
 * Path-string helpers, raw copying, MediaStore queries that list music and documents, and a size
 * formatter support these flows.
 */
package com.garvotec.lib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garvotec.lib.App;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.bean.FileType;
import com.garvotec.lib.bean.LockedFileBean;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.config.LockFileType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static and there are no fields. The shared state is the set of files in the
 * vault folders plus the AcacheUtil records, and the move, delete and listing methods must change
 * both together so the records keep pointing at real files.
 */
public class FileUtil {
    /**
     * 描述：通知系统相册刷新.
     *
     * @param context the context
     * @param photo   the photo
     */
    public static void notifySystemGallery(Context context, File photo) {
        // A null or missing file is ignored entirely, so neither the MediaStore insert nor the
        // scan broadcast happens for it.
        if ((photo != null) && photo.exists()) {
            // insertImage adds a new entry to the system image collection from the file at this
            // path. If the file can't be opened, the FileNotFoundException is only printed and the
            // scan broadcast below is still sent.
            try {
                // 把文件插入到系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        photo.getAbsolutePath(), photo.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 通知图库更新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(photo)));
        }
    }

    /**
     * 描述：在sdcard中创建文件夹.
     *
     * @param name the name
     * @return 返回文件夹的路径
     */
    public static String getFolderName(String name) {
        // The folder is a child of the shared public Pictures directory, so name is a subfolder
        // there; name "Shots" yields <Pictures>/Shots.
        File appDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                name);

        if (!appDir.exists()) { // 如果该目录不存在
            // An empty string signals that the folder could not be created; getNewFile turns that
            // into a null return instead of a File.
            if (!appDir.mkdirs()) { // 创建文件夹
                return "";
            }
        }

        return appDir.getAbsolutePath();
    }

    /**
     * 判断sd卡是否准备好.
     *
     * @return true, if is sD availiable
     */
    private static boolean isSDAvailable() {
        // Only the fully mounted read-write state counts, so a read-only or absent card makes
        // getNewFile fall back to the app's internal files directory.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 在appDir目录下生成新文件：以当前时间格式化字符串命名
     *
     * @param context the context
     * @param appDir  the app dir
     * @return File 生产的文件
     */
    public static File getNewFile(Context context, String appDir) {
        String filePath;
        // The pattern gives a 15-character date-and-time name with second precision, so two calls
        // within the same second produce the same path. The fixed locale keeps the output
        // independent of the device's locale setting.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String fileName = sdf.format(new Date());
        // With storage mounted the file goes into the public Pictures subfolder. Otherwise it goes
        // into the app's private files directory, which already exists, so no folder creation is
        // needed there.
        if (isSDAvailable()) {
            String folderName = getFolderName(appDir);
            // An empty folder name from a failed mkdirs becomes an empty path, so the check below
            // returns null.
            filePath = TextUtils.isEmpty(folderName) ? "" : folderName + File.separator
                    + fileName + ".jpg";
        } else {
            // 如果sd卡不可用
            filePath = context.getFilesDir().getPath() + File.separator
                    + fileName + ".jpg";
        }

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // Only a path is built here; the file itself is not created on disk.
        return new File(filePath);
    }


    /**
     * 描述：实现文件简单的复制——从srcFile复制到dstFile
     *
     * @param srcFile 需要复制的文件
     * @param dstFile 复制后的文件
     * @return 复制后的文件，复制失败时为null
     */
    public static File copyFileTo(File srcFile, File dstFile) {
        // Channels and streams are declared outside the try so the finally block can close
        // whatever was opened before a failure.
        FileChannel in = null;
        FileChannel out = null;
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(srcFile);
            // Opening the output stream creates dstFile, or truncates it if it already exists.
            outStream = new FileOutputStream(dstFile);
            in = inStream.getChannel();
            out = outStream.getChannel();
            // The transfer starts at position 0 and requests the source's full length, so the
            // bytes move between the two channels without a buffer in this code.
            in.transferTo(0, in.size(), out);// 连接两个通道，并且从in通道读取，然后写入out通道
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null is how callers learn the copy failed; a missing srcFile, for example,
            // throws FileNotFoundException and ends here.
            dstFile = null;
        } finally {
            // Each handle is closed only if it was opened; a failure while closing is printed and
            // does not change the returned value.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dstFile;
    }


    /**
     * 获取文件所在的文件夹目录
     *
     * @param filePath 文件
     * @return 文件所在的文件夹目录
     */
    public static String getDirectoryPath(String filePath) {
        // Takes everything before the last slash: "/sdcard/a/b.jpg" gives "/sdcard/a", without the
        // trailing slash. An empty path, or one with no slash, gives "".
        if (TextUtils.isEmpty(filePath) || !filePath.contains("/")) {
            return "";
        }
        return filePath.substring(0, filePath.lastIndexOf("/"));
    }

    /**
     * 获取文件完整名称(包括后缀名)
     *
     * @param filePath 文件
     * @return 文件名称(包括后缀名)
     */
    public static String getFileCompleteName(String filePath) {
        // "/sdcard/a/b.jpg" gives "b.jpg". A bare name with no slash gives "" rather than itself,
        // so in getLockedFileBeans an origin path without a slash falls through to the lock-file
        // name.
        if (TextUtils.isEmpty(filePath) || !filePath.contains("/")) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * 获取文件名称(不包括后缀名)
     *
     * @param filePath 文件
     * @return 文件名称(不包括后缀名)
     */
    public static String getFileName(String filePath) {
        String fileName = "";
        if (TextUtils.isEmpty(filePath) || !filePath.contains("/")) {
            return fileName;
        }
        // Strips the directory, then removes only the last extension: "/m/song.live.mp3" becomes
        // "song.live". A name with no dot is returned whole.
        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    /**
     * 获取文件后缀名称
     *
     * @param filePath 文件
     * @return 文件后缀名称
     */
    public static String getSuffixName(String filePath) {
        // The last dot anywhere in the path is used and kept in the result, so "/a/b.jpg" gives
        // ".jpg". A path with no dot, or an empty one, gives "".
        if (!TextUtils.isEmpty(filePath) && filePath.contains(".")) {
            return filePath.substring(filePath.lastIndexOf("."));
        }
        return "";
    }

    /**
     * 获取新的临时图片存放路径
     *
     * @param fileName 文件后缀
     * @return 新的图片存放路径
     */
    public static String getNewTempImage(String fileName) {
        // Same second-precision stamp as getNewFile. The argument is appended right after it, so
        // callers pass the suffix including its dot; ".png" yields <stamp>.png in the TempImage
        // folder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = sdf.format(new Date());

        String dirPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/TempImage/";
        // 创建目录
        File dirFile = new File(dirPath);
        // Creating TempImage here lets the caller write straight to the returned path;
        // deleteTempFileDirectory later empties this same folder.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        dirPath += timeStamp + fileName;

        return dirPath;
    }

    /**
     * 获取新的入侵者图片存放路径
     *
     * @return 新的入侵者图片存放路径
     */
    public static String getNewIntruderImage() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = sdf.format(new Date());

        // Points into the picture vault folder with the .lockpicture extension but creates neither
        // the folder nor a record. getLockedFileBeans therefore lists such a file without an
        // origin, turning <stamp>.lockpicture into <stamp>.unknown.
        String dirPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/GalleryVault/Pictures/" + timeStamp + ".lockpicture";

        return dirPath;
    }

    /**
     * 将图片从外部目录移动到保险箱
     *
     * @param filePaths 图片文件
     */
    public static String[] movePicturesToVault(List<LocalMedia> filePaths) {
        String[] resultFilesPath;
        if (filePaths != null && filePaths.size() != 0) {
            // The result is indexed like the input list. Slot i holds the vault path of item i,
            // and it stays null when that item had no path or its copy failed.
            resultFilesPath = new String[filePaths.size()];

            // The vault folder is created once before the loop so every copy below has a target
            // directory.
            String vaultPath = Environment.getExternalStorageDirectory()
                    .toString() + "/BluePrints/GalleryVault/Pictures/";
            File directory = new File(vaultPath);
            if (!directory.exists()) { // 如果该目录不存在
                directory.mkdirs(); // 创建文件夹
            }
            List<VaultPictureBean> vaultPictureBeans = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                LocalMedia pictureBean = filePaths.get(i);
                String fileUrl = pictureBean.getPath();
                // Items without a path are skipped, which leaves their result slot null and adds
                // no record.
                if (TextUtils.isEmpty(fileUrl)) {
                    continue;
                }
                String saveFilePath = vaultPath;
                // The vault name keeps the base name and replaces the last extension: "IMG_1.jpg"
                // becomes "IMG_1.lockpicture". A name without a dot is kept unchanged and gets no
                // lock extension.
                String saveFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                if (saveFileName.contains(".")) {
                    saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf("."));
                    saveFileName += ".lockpicture";
                }
                saveFilePath += saveFileName;

                // Copy first and delete the source only after the copy succeeded. A failed copy
                // therefore leaves the original in place and produces neither a result path nor a
                // record.
                if (FileUtil.copyFile(fileUrl, saveFilePath)) {
                    FileUtil.deleteFile(fileUrl);
                    resultFilesPath[i] = saveFilePath;
                    // The record pairs origin and vault paths and keeps picture type, width and
                    // height. getLockedFileBeans matches records by vault path, and
                    // moveLockedFileToOrigin matches them by origin path.
                    VaultPictureBean vaultPictureBean = new VaultPictureBean();
                    vaultPictureBean.setOriginPath(fileUrl);
                    vaultPictureBean.setVaultPath(saveFilePath);
                    vaultPictureBean.setPictureType(pictureBean.getPictureType());
                    vaultPictureBean.setWidth(pictureBean.getWidth());
                    vaultPictureBean.setHeight(pictureBean.getHeight());
                    vaultPictureBeans.add(vaultPictureBean);

                    // Drops the deleted original's row from the image MediaStore table, matched on
                    // the DATA column, so media listings stop showing it.
                    updateImageFromDatabase(fileUrl);
                }
            }
            if (vaultPictureBeans.size() > 0) {
                // Records are handed to AcacheUtil in one batch after the loop, and only when at
                // least one move succeeded.
                AcacheUtil.addVaultPictures(vaultPictureBeans);
            }
        } else {
            // Null or empty input yields an empty array rather than null.
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 获取Locked file beans
     *
     * @return 自己的文件数据
     */
    public static List<LockedFileBean> getLockedFileBeans() {
        // Collects every file found in the four vault folders, always in the order pictures,
        // videos, musics, files, each tagged with its LockFileType.
        List<LockedFileBean> lockedFileBeans = new ArrayList<>();

        List<VaultPictureBean> vaultPictureBeans;
        String vaultPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/GalleryVault/Pictures/";
        File vaultPictureDirectory = new File(vaultPath);
        if (vaultPictureDirectory.exists()) {
            File[] pictures = vaultPictureDirectory.listFiles();
            if (pictures != null && pictures.length > 0) {
                // Records are loaded only when the folder actually holds files, and each file is
                // matched against them by exact vault path.
                vaultPictureBeans = AcacheUtil.getVaultPictureBeans();
                for (File picture : pictures) {
                    LockedFileBean pictureBean = new LockedFileBean();
                    pictureBean.setLockPath(picture.getPath());
                    String pictureName = "";
                    if (vaultPictureBeans != null && vaultPictureBeans.size() > 0) {
                        for (VaultPictureBean vaultPictureBean : vaultPictureBeans) {
                            // The inner loop does not stop at a match, so when several records
                            // share this vault path the last one decides the origin path and the
                            // name.
                            if (TextUtils.equals(picture.getPath(), vaultPictureBean.getVaultPath())) {
                                pictureBean.setOrignPath(vaultPictureBean.getOriginPath());
                                pictureName = FileUtil.getFileCompleteName(vaultPictureBean.getOriginPath());
                            }
                        }
                    }
                    // Without a usable record the name comes from the lock file:
                    // "IMG_1.lockpicture" becomes "IMG_1". Because the original extension was
                    // dropped on the way into the vault, ".unknown" is then added, giving
                    // "IMG_1.unknown". A file without the lock extension keeps its full name.
                    if (TextUtils.isEmpty(pictureName)) {
                        pictureName = FileUtil.getFileCompleteName(picture.getPath());
                        if (pictureName.endsWith(".lockpicture")) {
                            pictureName = pictureName.substring(0, pictureName.lastIndexOf(".lockpicture"));
                            if (!pictureName.contains(".")) {
                                pictureName += ".unknown";
                            }
                        }
                    }
                    pictureBean.setName(pictureName);
                    pictureBean.setFileType(LockFileType.TYPE_PICTURE);
                    lockedFileBeans.add(pictureBean);
                }
            }
        }

        // Videos follow the same steps as pictures, using the Videos folder, VaultVideoBean
        // records and the .lockvideo extension.
        List<VaultVideoBean> vaultVideoBeans;
        vaultPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/GalleryVault/Videos/";
        File directory = new File(vaultPath);
        if (directory.exists()) {
            File[] videos = directory.listFiles();
            if (videos != null && videos.length > 0) {
                vaultVideoBeans = AcacheUtil.getVaultVideoBeans();
                for (File video : videos) {
                    LockedFileBean videoBean = new LockedFileBean();
                    videoBean.setLockPath(video.getPath());
                    videoBean.setFileType(LockFileType.TYPE_VIDEO);
                    String videoName = "";
                    if (vaultVideoBeans != null && vaultVideoBeans.size() > 0) {
                        for (VaultVideoBean vaultVideoBean : vaultVideoBeans) {
                            if (TextUtils.equals(video.getPath(), vaultVideoBean.getVaultPath())) {
                                videoBean.setOrignPath(vaultVideoBean.getOriginPath());
                                videoName = FileUtil.getFileCompleteName(vaultVideoBean.getOriginPath());
                            }
                        }
                    }
                    if (TextUtils.isEmpty(videoName)) {
                        videoName = FileUtil.getFileCompleteName(video.getPath());
                        if (videoName.endsWith(".lockvideo")) {
                            videoName = videoName.substring(0, videoName.lastIndexOf(".lockvideo"));
                            if (!videoName.contains(".")) {
                                videoName += ".unknown";
                            }
                        }
                    }
                    videoBean.setName(videoName);
                    lockedFileBeans.add(videoBean);
                }
            }
        }

        // Music follows the same steps with the Musics folder, VaultMusicBean records and the
        // .lockmusic extension.
        List<VaultMusicBean> vaultMusicBeans;
        vaultPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/GalleryVault/Musics/";
        directory = new File(vaultPath);
        if (directory.exists()) {
            File[] musics = directory.listFiles();
            if (musics != null && musics.length > 0) {
                vaultMusicBeans = AcacheUtil.getVaultMusicBeans();
                for (File music : musics) {
                    LockedFileBean musicBean = new LockedFileBean();
                    musicBean.setLockPath(music.getPath());
                    musicBean.setFileType(LockFileType.TYPE_AUDIO);
                    String musicName = "";
                    if (vaultMusicBeans != null && vaultMusicBeans.size() > 0) {
                        for (VaultMusicBean vaultMusicBean : vaultMusicBeans) {
                            if (TextUtils.equals(music.getPath(), vaultMusicBean.getVaultPath())) {
                                musicBean.setOrignPath(vaultMusicBean.getOriginPath());
                                musicName = FileUtil.getFileCompleteName(vaultMusicBean.getOriginPath());
                            }
                        }
                    }
                    if (TextUtils.isEmpty(musicName)) {
                        musicName = FileUtil.getFileCompleteName(music.getPath());
                        if (musicName.endsWith(".lockmusic")) {
                            musicName = musicName.substring(0, musicName.lastIndexOf(".lockmusic"));
                            if (!musicName.contains(".")) {
                                musicName += ".unknown";
                            }
                        }
                    }
                    musicBean.setName(musicName);
                    lockedFileBeans.add(musicBean);
                }
            }
        }

        // Documents differ in one field: VaultFileBean holds the origin path in getUrl, which
        // supplies both the origin path and the display name.
        List<VaultFileBean> vaultFileBeans;
        vaultPath = Environment.getExternalStorageDirectory()
                .toString() + "/BluePrints/GalleryVault/Files/";
        directory = new File(vaultPath);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                vaultFileBeans = AcacheUtil.getVaultFileBeans();
                for (File file : files) {
                    LockedFileBean fileBean = new LockedFileBean();
                    fileBean.setLockPath(file.getPath());
                    fileBean.setFileType(LockFileType.TYPE_FILE);
                    String fileName = "";
                    if (vaultFileBeans != null && vaultFileBeans.size() > 0) {
                        for (VaultFileBean vaultFileBean : vaultFileBeans) {
                            // Matching is again by exact vault path, with the last matching record
                            // winning.
                            if (TextUtils.equals(file.getPath(), vaultFileBean.getVaultPath())) {
                                fileBean.setOrignPath(vaultFileBean.getUrl());
                                fileName = FileUtil.getFileCompleteName(vaultFileBean.getUrl());
                            }
                        }
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = FileUtil.getFileCompleteName(file.getPath());
                        if (fileName.endsWith(".lockfile")) {
                            fileName = fileName.substring(0, fileName.lastIndexOf(".lockfile"));
                            if (!fileName.contains(".")) {
                                fileName += ".unknown";
                            }
                        }
                    }
                    fileBean.setName(fileName);
                    lockedFileBeans.add(fileBean);
                }
            }
        }

        // A missing or empty vault folder contributes nothing, so the list may be empty but is
        // never null.
        return lockedFileBeans;
    }

    /**
     * 将被锁定的文件移动到原目录
     *
     * @param lockedFileBeans the lockedFileBeans
     */
    public static void moveLockedFileToOrigin(List<LockedFileBean> lockedFileBeans) {
        // Null or empty input returns before any records are loaded or any scanner is created.
        if (lockedFileBeans == null || lockedFileBeans.size() == 0) {
            return;
        }

        // All four record lists are loaded once up front. Matches are gathered into the delete
        // lists below and removed with one AcacheUtil call per type after the loop.
        List<VaultPictureBean> vaultPictureBeans = AcacheUtil.getVaultPictureBeans();
        List<VaultVideoBean> vaultVideoBeans = AcacheUtil.getVaultVideoBeans();
        List<VaultMusicBean> vaultMusicBeans = AcacheUtil.getVaultMusicBeans();
        List<VaultFileBean> vaultFileBeans = AcacheUtil.getVaultFileBeans();
        List<VaultPictureBean> deleteVaultPictureBeans = new ArrayList<>();
        List<VaultVideoBean> deleteVaultVideoBeans = new ArrayList<>();
        List<VaultMusicBean> deleteVaultMusicBeans = new ArrayList<>();
        List<VaultFileBean> deleteVaultFileBeans = new ArrayList<>();
        // A single scanner instance serves every restored picture in this call.
        MediaScanner mediaScanner = new MediaScanner(App.getInstance());
        for (LockedFileBean lockedFileBean : lockedFileBeans) {
            if (lockedFileBean.getFileType() == LockFileType.TYPE_PICTURE) {
                VaultPictureBean tempVaultPictureBean = null;
                // Records are matched by origin path and only the first match is queued for
                // removal. A bean with no origin path matches nothing and leaves the records
                // untouched.
                if (!TextUtils.isEmpty(lockedFileBean.getOrignPath())) {
                    if (vaultPictureBeans != null && vaultPictureBeans.size() > 0) {
                        for (VaultPictureBean vaultPictureBean : vaultPictureBeans) {
                            if (vaultPictureBean.getOriginPath().equals(lockedFileBean.getOrignPath())) {
                                tempVaultPictureBean = vaultPictureBean;
                                deleteVaultPictureBeans.add(vaultPictureBean);
                                break;
                            }
                        }
                    }
                }

                String lockPictureName = lockedFileBean.getName();
                String saveFileName = "";
                // The target folder is the directory of the origin path, or BluePrints/Restore on
                // external storage when no origin is known. Origin "/sdcard/DCIM/a.jpg" with name
                // "a.jpg" restores to "/sdcard/DCIM/a.jpg".
                String saveFilePath = lockedFileBean.getOrignPath();
                if (TextUtils.isEmpty(saveFilePath)) {
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/BluePrints" + File.separator + "Restore" + File.separator;
                    // Only the Restore folder is created in this method; an origin directory is
                    // used as it stands.
                    File directory = new File(saveFilePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    // getDirectoryPath drops the trailing slash, so a separator is appended before
                    // the name is added.
                    saveFilePath = FileUtil.getDirectoryPath(saveFilePath) + File.separator;
                }
                if (!TextUtils.isEmpty(saveFilePath)) {
                    // The file name comes from the bean, which getLockedFileBeans filled with the
                    // origin's name or with the lock name plus ".unknown".
                    saveFileName = lockPictureName;
                    saveFilePath += saveFileName;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String timeStamp = sdf.format(new Date());
                    saveFileName = timeStamp + ".jpg";
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/" + "BluePrints" + File.separator + "Restore" + File.separator + saveFileName;
                }
                // The vault copy is deleted only after the copy to the target succeeded.
                if (FileUtil.copyFile(lockedFileBean.getLockPath(), saveFilePath)) {
                    FileUtil.deleteFile(lockedFileBean.getLockPath());
                }

                // A restored picture is scanned with its recorded picture type when a record
                // matched, and with an empty type otherwise. The video, audio and document
                // branches below do not scan.
                if (tempVaultPictureBean != null) {
                    mediaScanner.scanFile(saveFilePath, tempVaultPictureBean.getPictureType());
                } else {
                    mediaScanner.scanFile(saveFilePath, "");
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_VIDEO) {
                // The video branch repeats the picture steps with video records and an .mp4
                // fallback name, and it does not keep the matched record.
                if (!TextUtils.isEmpty(lockedFileBean.getOrignPath())) {
                    if (vaultVideoBeans != null && vaultVideoBeans.size() > 0) {
                        for (VaultVideoBean vaultVideoBean : vaultVideoBeans) {
                            if (vaultVideoBean.getOriginPath().equals(lockedFileBean.getOrignPath())) {
                                deleteVaultVideoBeans.add(vaultVideoBean);
                                break;
                            }
                        }
                    }
                }

                String lockVideoName = lockedFileBean.getName();
                String saveFileName = "";
                String saveFilePath = lockedFileBean.getOrignPath();
                if (TextUtils.isEmpty(saveFilePath)) {
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/BluePrints" + File.separator + "Restore" + File.separator;
                    File directory = new File(saveFilePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    saveFilePath = FileUtil.getDirectoryPath(saveFilePath) + File.separator;
                }
                if (!TextUtils.isEmpty(saveFilePath)) {
                    saveFileName = lockVideoName;
                    saveFilePath += saveFileName;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String timeStamp = sdf.format(new Date());
                    saveFileName = timeStamp + ".mp4";
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/" + "BluePrints" + File.separator + "Restore" + File.separator + saveFileName;
                }
                if (FileUtil.copyFile(lockedFileBean.getLockPath(), saveFilePath)) {
                    FileUtil.deleteFile(lockedFileBean.getLockPath());
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_AUDIO) {
                // The audio branch matches VaultMusicBean records by origin path and uses an .mp3
                // fallback name.
                if (!TextUtils.isEmpty(lockedFileBean.getOrignPath())) {
                    if (vaultMusicBeans != null && vaultMusicBeans.size() > 0) {
                        for (VaultMusicBean vaultMusicBean : vaultMusicBeans) {
                            if (vaultMusicBean.getOriginPath().equals(lockedFileBean.getOrignPath())) {
                                deleteVaultMusicBeans.add(vaultMusicBean);
                                break;
                            }
                        }
                    }
                }

                String lockMusicName = lockedFileBean.getName();
                String saveFileName = "";
                String saveFilePath = lockedFileBean.getOrignPath();
                if (TextUtils.isEmpty(saveFilePath)) {
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/BluePrints" + File.separator + "Restore" + File.separator;
                    File directory = new File(saveFilePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    saveFilePath = FileUtil.getDirectoryPath(saveFilePath) + File.separator;
                }
                if (!TextUtils.isEmpty(saveFilePath)) {
                    saveFileName = lockMusicName;
                    saveFilePath += saveFileName;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String timeStamp = sdf.format(new Date());
                    saveFileName = timeStamp + ".mp3";
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/" + "BluePrints" + File.separator + "Restore" + File.separator + saveFileName;
                }
                if (FileUtil.copyFile(lockedFileBean.getLockPath(), saveFilePath)) {
                    FileUtil.deleteFile(lockedFileBean.getLockPath());
                }
            } else if (lockedFileBean.getFileType() == LockFileType.TYPE_FILE) {
                if (!TextUtils.isEmpty(lockedFileBean.getOrignPath())) {
                    if (vaultFileBeans != null && vaultFileBeans.size() > 0) {
                        for (VaultFileBean vaultFileBean : vaultFileBeans) {
                            // Document records are matched on getUrl, the field that holds their
                            // origin path.
                            if (vaultFileBean.getUrl().equals(lockedFileBean.getOrignPath())) {
                                deleteVaultFileBeans.add(vaultFileBean);
                                break;
                            }
                        }
                    }
                }

                String lockFileName = lockedFileBean.getName();
                String saveFileName = "";
                String saveFilePath = lockedFileBean.getOrignPath();
                if (TextUtils.isEmpty(saveFilePath)) {
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/BluePrints" + File.separator + "Restore" + File.separator;
                    File directory = new File(saveFilePath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    saveFilePath = FileUtil.getDirectoryPath(saveFilePath) + File.separator;
                }
                if (!TextUtils.isEmpty(saveFilePath)) {
                    saveFileName = lockFileName;
                    saveFilePath += saveFileName;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String timeStamp = sdf.format(new Date());
                    saveFileName = timeStamp + ".file";
                    saveFilePath = Environment.getExternalStorageDirectory()
                            .toString() + "/" + "BluePrints" + File.separator + "Restore" + File.separator + saveFileName;
                }
                if (FileUtil.copyFile(lockedFileBean.getLockPath(), saveFilePath)) {
                    FileUtil.deleteFile(lockedFileBean.getLockPath());
                }
            }
        }
        // Each type's matched records are removed in one call, which is skipped when nothing
        // matched.
        if (deleteVaultPictureBeans.size() > 0) {
            AcacheUtil.removeVaultPictures(deleteVaultPictureBeans);
        }
        if (deleteVaultVideoBeans.size() > 0) {
            AcacheUtil.removeVaultVideos(deleteVaultVideoBeans);
        }
        if (deleteVaultMusicBeans.size() > 0) {
            AcacheUtil.removeVaultMusics(deleteVaultMusicBeans);
        }
        if (deleteVaultFileBeans.size() > 0) {
            AcacheUtil.removeVaultFiles(deleteVaultFileBeans);
        }
    }

    /**
     * 将图片从保险箱移动到原目录
     *
     * @param pictureBeans 图片
     */
    public static String[] movePicturesToOriginDirectory(List<VaultPictureBean> pictureBeans) {
        String[] resultFilesPath;
        if (pictureBeans != null && pictureBeans.size() != 0) {
            // Slot i holds the restored path for item i, or null when the item was skipped or its
            // copy failed.
            resultFilesPath = new String[pictureBeans.size()];
            List<VaultPictureBean> vaultPictureBeans = new ArrayList<>();
            for (int i = 0; i < pictureBeans.size(); i++) {
                VaultPictureBean pictureBean = pictureBeans.get(i);
                // An item needs both paths, the vault path to read from and the origin path to
                // write back to, or it is skipped.
                if (TextUtils.isEmpty(pictureBean.getVaultPath())) {
                    continue;
                }

                if (TextUtils.isEmpty(pictureBean.getOriginPath())) {
                    continue;
                }

                String saveFilePath = pictureBean.getOriginPath();
                // The origin's parent folder is recreated if missing; origin "/sdcard/DCIM/a.jpg"
                // makes sure "/sdcard/DCIM/" exists before the copy.
                String directoryPath = saveFilePath.substring(0, saveFilePath.lastIndexOf("/")) + "/";
                File directory = new File(directoryPath);
                if (!directory.exists()) { // 如果该目录不存在
                    directory.mkdirs(); // 创建文件夹
                }
                // A new scanner is built for each item and is used only when that item's copy
                // succeeds.
                MediaScanner mediaScanner = new MediaScanner(App.getInstance());
                if (FileUtil.copyFile(pictureBean.getVaultPath(), saveFilePath)) {
                    FileUtil.deleteFile(pictureBean.getVaultPath());
                    resultFilesPath[i] = saveFilePath;
                    // The removal record carries only the vault path, and that is all this method
                    // passes to AcacheUtil.removeVaultPictures.
                    VaultPictureBean vaultPictureBean = new VaultPictureBean();
                    vaultPictureBean.setVaultPath(pictureBean.getVaultPath());
                    vaultPictureBeans.add(vaultPictureBean);
                    // Scanning with the stored picture type makes the restored file visible to
                    // media listings again.
                    mediaScanner.scanFile(saveFilePath, pictureBean.getPictureType());
                }
            }
            if (vaultPictureBeans.size() > 0) {
                AcacheUtil.removeVaultPictures(vaultPictureBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 删除保险箱中的图片
     *
     * @param pictureBeans 图片
     */
    public static String[] deletePictures(List<VaultPictureBean> pictureBeans) {
        String[] resultFilesPath;
        if (pictureBeans != null && pictureBeans.size() != 0) {
            // Slot i receives item i's vault path, or stays null when the item has none.
            resultFilesPath = new String[pictureBeans.size()];
            List<VaultPictureBean> vaultPictureBeans = new ArrayList<>();
            for (int i = 0; i < pictureBeans.size(); i++) {
                VaultPictureBean pictureBean = pictureBeans.get(i);
                if (TextUtils.isEmpty(pictureBean.getVaultPath())) {
                    continue;
                }

                // The slot and the removal record are filled for every item with a vault path,
                // whether or not a file existed there.
                FileUtil.deleteFile(pictureBean.getVaultPath());
                resultFilesPath[i] = pictureBean.getVaultPath();
                VaultPictureBean vaultPictureBean = new VaultPictureBean();
                vaultPictureBean.setVaultPath(pictureBean.getVaultPath());
                vaultPictureBeans.add(vaultPictureBean);

                // Also removes any image MediaStore row whose DATA column equals the vault path.
                updateImageFromDatabase(pictureBean.getVaultPath());
            }
            if (vaultPictureBeans.size() > 0) {
                AcacheUtil.removeVaultPictures(vaultPictureBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将视频从外部目录到移动到保险箱
     *
     * @param videoBeans 视频
     */
    public static String[] moveVideosToVault(List<LocalMedia> videoBeans) {
        String[] resultFilesPath;
        if (videoBeans != null && videoBeans.size() != 0) {
            // Same flow as movePicturesToVault but with the Videos folder and .lockvideo. Slot i
            // stays null for skipped or failed items.
            resultFilesPath = new String[videoBeans.size()];
            String vaultPath = Environment.getExternalStorageDirectory()
                    .toString() + "/BluePrints/GalleryVault/Videos/";
            File directory = new File(vaultPath);
            if (!directory.exists()) { // 如果该目录不存在
                directory.mkdirs(); // 创建文件夹
            }
            List<VaultVideoBean> vaultVideoBeans = new ArrayList<>();
            for (int i = 0; i < videoBeans.size(); i++) {
                LocalMedia videoBean = videoBeans.get(i);
                String fileUrl = videoBean.getPath();
                if (TextUtils.isEmpty(fileUrl)) {
                    continue;
                }

                String saveFilePath = vaultPath;
                // "clip.mp4" becomes "clip.lockvideo"; a name without a dot keeps its full name.
                String saveFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                if (saveFileName.contains(".")) {
                    saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf("."));
                    saveFileName += ".lockvideo";
                }
                saveFilePath += saveFileName;

                // The source is deleted and a record made only after the copy succeeded.
                if (FileUtil.copyFile(fileUrl, saveFilePath)) {
                    FileUtil.deleteFile(fileUrl);
                    resultFilesPath[i] = saveFilePath;
                    VaultVideoBean vaultVideoBean = new VaultVideoBean();
                    vaultVideoBean.setOriginPath(fileUrl);
                    vaultVideoBean.setVaultPath(saveFilePath);
                    // Besides the two paths, the record keeps only the duration reported by the
                    // picker entry.
                    vaultVideoBean.setDuration(videoBean.getDuration());
                    vaultVideoBeans.add(vaultVideoBean);

                    // updateVideoFromDatabase has no try block, so an exception from the
                    // MediaStore delete leaves this loop. The batched addVaultVideos call below is
                    // then not reached.
                    updateVideoFromDatabase(fileUrl);
                }
            }

            if (vaultVideoBeans.size() > 0) {
                AcacheUtil.addVaultVideos(vaultVideoBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将视频从保险箱移动到原目录
     *
     * @param videoBeans 视频
     */
    public static String[] moveVideosToOriginDirectory(List<VaultVideoBean> videoBeans) {
        String[] resultFilesPath;
        if (videoBeans != null && videoBeans.size() != 0) {
            // Restores videos the same way movePicturesToOriginDirectory restores pictures, with
            // null slots for skipped or failed items.
            resultFilesPath = new String[videoBeans.size()];
            List<VaultVideoBean> vaultVideoBeans = new ArrayList<>();
            for (int i = 0; i < videoBeans.size(); i++) {
                VaultVideoBean videoBean = videoBeans.get(i);
                if (TextUtils.isEmpty(videoBean.getVaultPath())) {
                    continue;
                }

                if (TextUtils.isEmpty(videoBean.getOriginPath())) {
                    continue;
                }

                String saveFilePath = videoBean.getOriginPath();
                // The parent of the origin path is recreated if it was removed while the video sat
                // in the vault.
                String directoryPath = saveFilePath.substring(0, saveFilePath.lastIndexOf("/")) + "/";
                File directory = new File(directoryPath);
                if (!directory.exists()) { // 如果该目录不存在
                    directory.mkdirs(); // 创建文件夹
                }

                MediaScanner mediaScanner = new MediaScanner(App.getInstance());
                if (FileUtil.copyFile(videoBean.getVaultPath(), saveFilePath)) {
                    FileUtil.deleteFile(videoBean.getVaultPath());
                    resultFilesPath[i] = saveFilePath;
                    VaultVideoBean vaultVideoBean = new VaultVideoBean();
                    vaultVideoBean.setVaultPath(videoBean.getVaultPath());
                    vaultVideoBeans.add(vaultVideoBean);
                    // Videos are scanned with an empty type string, unlike pictures, which pass
                    // their stored type.
                    mediaScanner.scanFile(saveFilePath, "");
                }
            }
            if (vaultVideoBeans.size() > 0) {
                // Records that carry only the vault path are removed in one batch after the loop.
                AcacheUtil.removeVaultVideos(vaultVideoBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 删除保险箱中的视频
     *
     * @param videoBeans 视频
     */
    public static String[] deleteVideos(List<VaultVideoBean> videoBeans) {
        String[] resultFilesPath;
        if (videoBeans != null && videoBeans.size() != 0) {
            // Each item with a vault path is counted as deleted and queued for removal, whether or
            // not a file was present.
            resultFilesPath = new String[videoBeans.size()];
            List<VaultVideoBean> vaultVideoBeans = new ArrayList<>();
            for (int i = 0; i < videoBeans.size(); i++) {
                VaultVideoBean videoBean = videoBeans.get(i);
                if (TextUtils.isEmpty(videoBean.getVaultPath())) {
                    continue;
                }
                FileUtil.deleteFile(videoBean.getVaultPath());
                resultFilesPath[i] = videoBean.getVaultPath();
                VaultVideoBean vaultVideoBean = new VaultVideoBean();
                vaultVideoBean.setVaultPath(videoBean.getVaultPath());
                vaultVideoBeans.add(vaultVideoBean);

                // This MediaStore delete is outside any try, so a failure here propagates to the
                // caller before the records are removed.
                updateVideoFromDatabase(videoBean.getVaultPath());
            }
            if (vaultVideoBeans.size() > 0) {
                AcacheUtil.removeVaultVideos(vaultVideoBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将音乐从外部目录移动到保险箱
     *
     * @param musicBeans 音乐
     */
    public static String[] moveMusicsToVault(List<MusicBean> musicBeans) {
        String[] resultFilesPath;
        if (musicBeans != null && musicBeans.size() != 0) {
            // Same flow as movePicturesToVault for MusicBean items, reading the source path from
            // getUrl and storing copies in the Musics folder.
            resultFilesPath = new String[musicBeans.size()];
            String vaultPath = Environment.getExternalStorageDirectory()
                    .toString() + "/BluePrints/GalleryVault/Musics/";
            File directory = new File(vaultPath);
            if (!directory.exists()) { // 如果该目录不存在
                directory.mkdirs(); // 创建文件夹
            }
            List<VaultMusicBean> vaultMusicBeans = new ArrayList<>();
            for (int i = 0; i < musicBeans.size(); i++) {
                MusicBean musicBean = musicBeans.get(i);
                String fileUrl = musicBean.getUrl();
                if (TextUtils.isEmpty(fileUrl)) {
                    continue;
                }

                String saveFilePath = vaultPath;
                // "song.mp3" becomes "song.lockmusic"; a name without a dot keeps its full name.
                String saveFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                if (saveFileName.contains(".")) {
                    saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf("."));
                    saveFileName += ".lockmusic";
                }
                saveFilePath += saveFileName;

                if (FileUtil.copyFile(fileUrl, saveFilePath)) {
                    FileUtil.deleteFile(fileUrl);
                    resultFilesPath[i] = saveFilePath;
                    // The record copies title, album, artist, duration and size from the
                    // MusicBean, along with both paths.
                    VaultMusicBean vaultMusicBean = new VaultMusicBean();
                    vaultMusicBean.setOriginPath(fileUrl);
                    vaultMusicBean.setVaultPath(saveFilePath);
                    vaultMusicBean.setTitle(musicBean.getTitle());
                    vaultMusicBean.setAlbum(musicBean.getAlbum());
                    vaultMusicBean.setArtist(musicBean.getArtist());
                    vaultMusicBean.setDuration(musicBean.getDuration());
                    vaultMusicBean.setSize(musicBean.getSize());
                    vaultMusicBeans.add(vaultMusicBean);

                    // Removes the original's row from the audio MediaStore table; like the video
                    // variant, it has no try block.
                    updateAudioFromDatabase(fileUrl);
                }
            }

            if (vaultMusicBeans.size() > 0) {
                AcacheUtil.addVaultMusics(vaultMusicBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将音乐从保险箱移动到原目录
     *
     * @param musicBeans 音乐
     */
    public static String[] moveMusicsToOriginDirectory(List<VaultMusicBean> musicBeans) {
        String[] resultFilesPath;
        if (musicBeans != null && musicBeans.size() != 0) {
            resultFilesPath = new String[musicBeans.size()];
            List<VaultMusicBean> vaultMusicBeans = new ArrayList<>();
            for (int i = 0; i < musicBeans.size(); i++) {
                VaultMusicBean musicBean = musicBeans.get(i);
                if (TextUtils.isEmpty(musicBean.getVaultPath())) {
                    continue;
                }

                if (TextUtils.isEmpty(musicBean.getOriginPath())) {
                    continue;
                }

                // Origin and vault paths must both be present; the origin's parent folder is
                // recreated before the copy.
                String saveFilePath = musicBean.getOriginPath();
                String directoryPath = saveFilePath.substring(0, saveFilePath.lastIndexOf("/")) + "/";
                File directory = new File(directoryPath);
                if (!directory.exists()) { // 如果该目录不存在
                    directory.mkdirs(); // 创建文件夹
                }

                MediaScanner mediaScanner = new MediaScanner(App.getInstance());
                if (FileUtil.copyFile(musicBean.getVaultPath(), saveFilePath)) {
                    FileUtil.deleteFile(musicBean.getVaultPath());
                    resultFilesPath[i] = saveFilePath;
                    VaultMusicBean vaultMusicBean = new VaultMusicBean();
                    vaultMusicBean.setVaultPath(musicBean.getVaultPath());
                    vaultMusicBeans.add(vaultMusicBean);
                    // Restored music is scanned with an empty type string.
                    mediaScanner.scanFile(saveFilePath, "");
                }
            }
            if (vaultMusicBeans.size() > 0) {
                AcacheUtil.removeVaultMusics(vaultMusicBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将文档从外部目录到移动到保险箱
     *
     * @param fileBeans 文档
     */
    public static String[] moveFilesToVault(List<FileBean> fileBeans) {
        String[] resultFilesPath;
        if (fileBeans != null && fileBeans.size() != 0) {
            // Same flow as the other vault moves for FileBean items, storing copies in the Files
            // folder.
            resultFilesPath = new String[fileBeans.size()];
            String vaultPath = Environment.getExternalStorageDirectory()
                    .toString() + "/BluePrints/GalleryVault/Files/";
            File directory = new File(vaultPath);
            if (!directory.exists()) { // 如果该目录不存在
                directory.mkdirs(); // 创建文件夹
            }
            List<VaultFileBean> vaultFileBeans = new ArrayList<>();
            for (int i = 0; i < fileBeans.size(); i++) {
                FileBean fileBean = fileBeans.get(i);
                String fileUrl = fileBean.getUrl();
                if (TextUtils.isEmpty(fileUrl)) {
                    continue;
                }

                String saveFilePath = vaultPath;
                // "report.pdf" becomes "report.lockfile"; a name without a dot keeps its full
                // name.
                String saveFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                if (saveFileName.contains(".")) {
                    saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf("."));
                    saveFileName += ".lockfile";
                }
                saveFilePath += saveFileName;

                if (FileUtil.copyFile(fileUrl, saveFilePath)) {
                    FileUtil.deleteFile(fileUrl);
                    resultFilesPath[i] = saveFilePath;
                    // The constructor receives the FileBean's url, title, size and type together
                    // with the vault path. moveFilesToOriginDirectory later reads getUrl as the
                    // path to restore to.
                    VaultFileBean vaultFileBean = new VaultFileBean(fileBean.getUrl(), fileBean.getTitle(), fileBean.getSize(), fileBean.getFileType(), saveFilePath);
                    vaultFileBeans.add(vaultFileBean);

                    // Removes the row from the general Files collection, which covers documents
                    // that are not images, video or audio.
                    updateFileFromDatabase(fileUrl);
                }
            }

            if (vaultFileBeans.size() > 0) {
                AcacheUtil.addVaultFiles(vaultFileBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 将文档从保险箱移动到原目录
     *
     * @param fileBeans 文档
     */
    public static String[] moveFilesToOriginDirectory(List<VaultFileBean> fileBeans) {
        String[] resultFilesPath;
        if (fileBeans != null && fileBeans.size() != 0) {
            resultFilesPath = new String[fileBeans.size()];
            List<VaultFileBean> vaultFileBeans = new ArrayList<>();
            for (int i = 0; i < fileBeans.size(); i++) {
                VaultFileBean fileBean = fileBeans.get(i);
                if (TextUtils.isEmpty(fileBean.getVaultPath())) {
                    continue;
                }

                // For documents the origin path lives in getUrl, so an item without it is skipped.
                if (TextUtils.isEmpty(fileBean.getUrl())) {
                    continue;
                }

                String saveFilePath = fileBean.getUrl();
                // The origin's parent folder is recreated if missing before the vault copy is
                // written back.
                String directoryPath = saveFilePath.substring(0, saveFilePath.lastIndexOf("/")) + "/";
                File directory = new File(directoryPath);
                if (!directory.exists()) { // 如果该目录不存在
                    directory.mkdirs(); // 创建文件夹
                }

                MediaScanner mediaScanner = new MediaScanner(App.getInstance());
                if (FileUtil.copyFile(fileBean.getVaultPath(), saveFilePath)) {
                    FileUtil.deleteFile(fileBean.getVaultPath());
                    resultFilesPath[i] = saveFilePath;
                    VaultFileBean vaultFileBean = new VaultFileBean();
                    vaultFileBean.setVaultPath(fileBean.getVaultPath());
                    vaultFileBeans.add(vaultFileBean);
                    // Restored documents are scanned with an empty type string.
                    mediaScanner.scanFile(saveFilePath, "");
                }
            }
            if (vaultFileBeans.size() > 0) {
                AcacheUtil.removeVaultFiles(vaultFileBeans);
            }
        } else {
            resultFilesPath = new String[0];
        }

        return resultFilesPath;
    }

    /**
     * 保存文件到相册
     *
     * @param bitmap      the bitmap
     * @param dirName     the dir name
     * @param bitmapName the file name
     */
    public static void saveFileToGallery(Bitmap bitmap, String dirName, String bitmapName) {
        try {
            String sdcard = Environment.getExternalStorageDirectory()
                    .toString();
            // The target folder is dirName under the external storage root and is created if
            // missing.
            File file = new File(sdcard + "/" + dirName);
            if (!file.exists()) {
                file.mkdirs();
            }

            // try-with-resources closes the stream before the scan below, so the scanner sees the
            // complete file.
            try (FileOutputStream fOut = new FileOutputStream(
                    new File(sdcard + "/" + dirName, bitmapName))) {
                // JPEG at quality 100 whatever extension bitmapName carries; compress writes into
                // the open stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            }

            MediaScanner mediaScanner = new MediaScanner(App.getInstance());
            // The scan uses the same path the stream wrote to, with type "jpg".
            mediaScanner.scanFile(sdcard + "/" + dirName + "/" + bitmapName, "jpg");
        } catch (Exception e) {
            // Any failure, from folder creation to scanning, is printed and swallowed, so callers
            // get no signal that the save failed.
            e.printStackTrace();
        }
    }

    /**
     * 文件复制
     *
     * @param oldPath the old path
     * @param newPath the new path
     * @return the boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // Stays false when the source is missing or anything throws, so callers move on without
        // deleting the source.
        boolean result = false;
        try {
            File srcFile = new File(oldPath);
            if (srcFile.exists()) { //文件存在时
                // Both streams are opened in one try-with-resources; opening newPath creates or
                // truncates the target.
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // Bytes are copied in chunks of this buffer's size, writing only the count
                    // each read returned, until read reports -1.
                    byte[] buffer = new byte[1444];
                    int byteread;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
                // Set only after the resources have closed without error, so a failure while
                // closing also leaves the result false.
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 删除临时存放目录.
     */
    public static void deleteTempFileDirectory() {
        try {
            String dirPath = Environment.getExternalStorageDirectory()
                    .toString() + "/BluePrints/TempImage/";
            File directory = new File(dirPath);
            if (directory.exists()) {
                // listFiles can return null, for example when the path is not a readable
                // directory. The resulting NullPointerException is caught by the outer catch,
                // which prints it and stops.
                File[] deleteFiles = directory.listFiles();
                for (int i = 0; i < deleteFiles.length; i++) {
                    File file = deleteFiles[i];
                    // Files are deleted one by one and the TempImage folder itself remains, so
                    // getNewTempImage can keep using it.
                    file.delete();
                    // Each deleted file's image MediaStore row is removed by its absolute path.
                    updateImageFromDatabase(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    public static void updateImageFromDatabase(String mediaUrl) {
        try {
            // From API 19 on, rows whose DATA column equals the given path are deleted directly.
            // Older versions instead broadcast ACTION_MEDIA_MOUNTED for the whole external storage
            // root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                App.getInstance()
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{mediaUrl});
            } else {
                App.getInstance().sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            // Unlike the video, audio and file variants, failures here are caught and printed, so
            // a MediaStore error does not interrupt the calling loop.
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    public static void updateVideoFromDatabase(String mediaUrl) {
        // Same API-level split as updateImageFromDatabase but against the video table and with no
        // try block, so exceptions reach the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            App.getInstance()
                    .getContentResolver()
                    .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "=?", new String[]{mediaUrl});
        } else {
            App.getInstance()
                    .sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * 更新数据
     */
    public static void updateAudioFromDatabase(String mediaUrl) {
        // Same split against the audio table, also without a try block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            App.getInstance()
                    .getContentResolver()
                    .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Audio.Media.DATA + "=?", new String[]{mediaUrl});
        } else {
            App.getInstance()
                    .sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * 更新数据
     */
    public static void updateFileFromDatabase(String mediaUrl) {
        // Uses the "external" Files collection and its DATA column, which can match rows of any
        // media type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            App.getInstance()
                    .getContentResolver()
                    .delete(MediaStore.Files.getContentUri("external"),
                            MediaStore.Files.FileColumns.DATA + "=?", new String[]{mediaUrl});
        } else {
            App.getInstance()
                    .sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * 删除文件.
     *
     * @param filePath 文件路径
     */
    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // Silently does nothing for a missing file; any exception is printed. A null filePath
            // throws inside the try and is caught there.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMimeType(String filePath) {
        String mime = "*/*";
        if (filePath != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // The IllegalStateException and IllegalArgumentException that setDataSource can
                // throw return the default directly. The finally block still runs first and
                // releases the retriever.
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                return mime;
            } catch (IllegalArgumentException e) {
                return mime;
            } catch (Exception e) {
            } finally {
                // The retriever is released on every path out, and any error from release itself
                // is ignored.
                try {
                    mmr.release();
                } catch (Exception e) {
                }
            }
        }
        return mime;
    }


    /**
     * Builds one MusicBean per row of the external audio table, newest modified first. The list is
     * empty when the query returns null.
     */
    public static List<MusicBean> getMusicList(ContentResolver contentResolver) {
        List<MusicBean> musicBeans = new ArrayList<>();

        final Uri localAudioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc";

        // A null projection returns all columns, so every column index below can be looked up by
        // name.
        final Cursor mCursor = contentResolver.query(localAudioUri, null, null, null, sortOrder);
        if (mCursor != null) {
            try {
                // Column indices are resolved once, before the loop, rather than for every row.
                final int displayNameCol = mCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                final int albumCol = mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                final int idCol = mCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                final int durationCol = mCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                final int sizeCol = mCursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                final int artistCol = mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                final int urlCol = mCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                try {
                    // An exception on any row is printed and ends the loop, but rows already added
                    // stay in the returned list.
                    while (mCursor.moveToNext()) {
                        String title;
                        String album;
                        long id;
                        int duration;
                        long size;
                        String artist;
                        String url;


                        title = mCursor.getString(displayNameCol);
                        album = mCursor.getString(albumCol);
                        id = mCursor.getLong(idCol);
                        duration = mCursor.getInt(durationCol);
                        size = mCursor.getLong(sizeCol);
                        artist = mCursor.getString(artistCol);
                        url = mCursor.getString(urlCol);

                        // An empty display name falls back to the file name without its extension,
                        // so "/m/song.mp3" gives "song". When the data path is also empty, the
                        // title stays empty.
                        if (TextUtils.isEmpty(title)) {
                            if (!TextUtils.isEmpty(url)) {
                                title = getFileName(url);
                            }
                        }

                        // The bean takes the MediaStore id and title. The data path goes into url,
                        // which moveMusicsToVault reads as the file to move.
                        MusicBean musicInfo = new MusicBean(id, title);
                        musicInfo.setAlbum(album);
                        musicInfo.setDuration(duration);
                        musicInfo.setSize(size);
                        musicInfo.setArtist(artist);
                        musicInfo.setUrl(url);

                        musicBeans.add(musicInfo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally, so it is released even when reading fails.
                mCursor.close();
            }

        }

        return musicBeans;
    }

    /**
     * Lists documents from the external Files collection whose MIME type is one of four exact
     * values, newest modified first.
     */
    public static List<FileBean> getDocumentList(ContentResolver contentResolver) {
        List<FileBean> documentBeans = new ArrayList<>();

        final Uri filesUri = MediaStore.Files.getContentUri("external");
        // Four "?" placeholders joined with "or" are bound in order to the four values in
        // selectionValue.
        String select = MediaStore.Files.FileColumns.MIME_TYPE + " = ? "
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";

        String[] selectionValue = {"application/msword", "application/pdf", "application/vnd.ms-powerpoint", "application/vnd.ms-excel"};
        final String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
        final Cursor mCursor = contentResolver.query(filesUri, null, select, selectionValue, sortOrder);
        if (mCursor != null) {

            try {
                final int urlCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                final int sizeCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                final int modifyCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                final int mimetypeCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);

                try {
                    while (mCursor.moveToNext()) {
                        String url;
                        long size;
                        long modify;
                        String mimetype;

                        url = mCursor.getString(urlCol);
                        size = mCursor.getLong(sizeCol);
                        modify = mCursor.getLong(modifyCol);
                        mimetype = mCursor.getString(mimetypeCol);


                        // DOC is the default, so "application/msword", an empty MIME type or any
                        // other value all map to DOCUMENT_DOC. Only the three exact strings below
                        // change it.
                        int fileType = FileType.DOCUMENT_DOC;
                        if (!TextUtils.isEmpty(mimetype)) {
                            if (mimetype.equals("application/pdf")) {
                                fileType = FileType.DOCUMENT_PDF;
                            } else if (mimetype.equals("application/vnd.ms-powerpoint")) {
                                fileType = FileType.DOCUMENT_PPT;
                            } else if (mimetype.equals("application/vnd.ms-excel")) {
                                fileType = FileType.DOCUMENT_EXCEL;
                            }
                        }

                        // The bean takes the data path, size, modification time and mapped type;
                        // moveFilesToVault later reads the path back through getUrl.
                        FileBean documentBean = new FileBean(url, size, modify, fileType);
                        documentBeans.add(documentBean);
                    }

                } catch (Exception e) {
                    // A failure while reading rows is printed and ends the loop, keeping the rows
                    // read so far.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCursor.close();
            }

        }

        return documentBeans;
    }

    /**
     * Same query shape as getDocumentList but with a single MIME type, and every row is tagged
     * ARCHIVE_ZIP.
     */
    public static List<FileBean> getArchiveList(ContentResolver contentResolver) {
        List<FileBean> archiveBeans = new ArrayList<>();

        final Uri filesUri = MediaStore.Files.getContentUri("external");
        String select = MediaStore.Files.FileColumns.MIME_TYPE + "= ? ";
        // Only rows whose MIME type is exactly "application/zip" match.
        String[] selectionValue = {"application/zip"};
        final String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
        final Cursor mCursor = contentResolver.query(filesUri, null, select, selectionValue, sortOrder);
        if (mCursor != null) {

            try {
                final int urlCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                final int sizeCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                final int modifyCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);

                try {
                    while (mCursor.moveToNext()) {
                        String url;
                        long size;
                        long modify;

                        url = mCursor.getString(urlCol);
                        size = mCursor.getLong(sizeCol);
                        modify = mCursor.getLong(modifyCol);

                        FileBean archiveBean = new FileBean(url, size, modify, FileType.ARCHIVE_ZIP);
                        archiveBeans.add(archiveBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCursor.close();
            }
        }

        return archiveBeans;
    }

    /**
     * Same as getArchiveList, but it selects "text/plain" rows and tags them DOCUMENT_TEXT.
     */
    public static List<FileBean> getTextList(ContentResolver contentResolver) {
        List<FileBean> textBeans = new ArrayList<>();

        final Uri filesUri = MediaStore.Files.getContentUri("external");
        String select = MediaStore.Files.FileColumns.MIME_TYPE + "= ? ";
        String[] selectionValue = {"text/plain"};
        final String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
        final Cursor mCursor = contentResolver.query(filesUri, null, select, selectionValue, sortOrder);
        if (mCursor != null) {

            try {
                final int urlCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                final int sizeCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                final int modifyCol = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);

                try {
                    while (mCursor.moveToNext()) {
                        String url;
                        long size;
                        long modify;

                        url = mCursor.getString(urlCol);
                        size = mCursor.getLong(sizeCol);
                        modify = mCursor.getLong(modifyCol);

                        FileBean textBean = new FileBean(url, size, modify, FileType.DOCUMENT_TEXT);
                        textBeans.add(textBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCursor.close();
            }
        }

        return textBeans;
    }

    /**
     * Picks the unit by 1024-based thresholds and prints two decimals: 512 gives "512.00B", 1536
     * gives "1.50K" and 1048576 gives "1.00M".
     */
    public static String formatFileSize(long file) {
        // The "#.00" pattern drops a zero integer part, so 0 formats as ".00" and 0.5K as ".50K".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (file < 1024) {
            String format = df.format((double) file);
            // Zero bytes would print as ".00B", so that exact output is replaced with "0B".
            if (format.equals(".00"))
                fileSizeString = "0B";
            else
                fileSizeString = format + "B";
        } else if (file < 1048576) {
            // 1024 to 1048575 bytes are shown in K; 1048575 gives "1024.00K" after rounding.
            fileSizeString = df.format((double) file / 1024) + "K";
        } else if (file < 1073741824) {
            fileSizeString = df.format((double) file / 1048576) + "M";
        } else {
            // Anything of 1073741824 bytes or more is shown in G, with no larger unit; 1073741824
            // gives "1.00G".
            fileSizeString = df.format((double) file / 1073741824) + "G";
        }
        return fileSizeString;
    }

}
