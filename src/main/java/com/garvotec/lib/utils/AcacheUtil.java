/*
 * Keeps the app's lock secrets, the four vault item lists, intruder records, premium state and ad
 * and rating flags under separate keys of one named ACache store. List operations load the stored
 * list, edit it in memory and write the whole list back under the same key. Pattern and PIN
 * secrets pass through lockHash, which salts them with a random salt created on first use and kept
 * in the same store. The lock getters turn plain values they find into hashes, and isHaveLock,
 * isHavePattern and isHavePin rest on those getters. Premium state is a flag, a pay time and a
 * month count, and isPremiumNoAds checks their expiry and clears them when they fail.
 */
package com.garvotec.lib.utils;

import android.text.TextUtils;

import com.garvotec.lib.App;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.bean.VaultVideoBean;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AcacheUtil {

    /**
     * Every method opens the cache under this one name, so all the keys below live in the same
     * store.
     */
    private static final String acacheName = "blueprints_galleryvault_cachedata";
    private static final String LOCK_TYPE = "lock_type";
    private static final String LOCK_DOT_LIST = "password_dot_list";
    private static final String LOCK_PIN_CODE = "password_pin_code";
    /**
     * Dropping this entry makes lockHash create a new salt, after which no stored pattern or PIN
     * hash matches a re-hashed input.
     */
    private static final String LOCK_SALT = "password_salt";
    private static final String PICTURE_VAULT_LIST = "picture_vault_list";
    private static final String VIDEO_VAULT_LIST = "video_vault_list";
    private static final String MUSIC_VAULT_LIST = "music_vault_list";
    private static final String FILE_VAULT_LIST = "file_vault_list";
    private static final String OPENED_INTRUDER_RECORD = "opened_intruder_record";
    private static final String OPENED_FINGERPRINT = "opened_fingerprint";
    private static final String INTRUDER_RECORD_LIST = "intruder_record_list";
    private static final String PREMIUM_STATUS = "premium_status";
    private static final String PREMIUM_PAY_TIME = "premium_pay_time";
    private static final String PREMIUM_MONTH = "premium_month";
    private static final String RATED_OUR_APP = "rated_our_app";
    private static final String REWARD_AD_SHOW_TIME = "reward_ad_show_time";


    // pattern lock password: only the hash of the dot ids is stored, as an object like the ids were
    public static void setLockIds(int[] lockIds) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // The hash String goes in through getAsObject's path rather than as a plain string, so
        // getLockIds can tell it apart from an int[] left by an older write.
        disCache.put(LOCK_DOT_LIST, (Serializable) lockHash(lockIds));
    }

    /**
     * The stored pattern's hash, or null when no pattern is stored. Dot ids kept plain by an
     * earlier version are hashed in place.
     */
    public static String getLockIds() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(LOCK_DOT_LIST);
        // After the plain ids are hashed and stored, the second call finds a String and returns
        // it.
        if (object instanceof int[]) {
            setLockIds((int[]) object);
            return getLockIds();
        }
        // Null when nothing is stored; any stored type other than String or int[] throws
        // ClassCastException here.
        return (String) object;
    }

    public static String lockHash(int[] lockIds) {
        // Arrays.toString turns ids {1, 5, 9} into "[1, 5, 9]", so the same dots in the same order
        // give the same hash and a different order gives a different one.
        return lockHash(Arrays.toString(lockIds));
    }

    /**
     * Salted SHA-256 of a lock secret, in hex. The salt is made once and kept in the store.
     */
    public static String lockHash(String secret) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        String salt = disCache.getAsString(LOCK_SALT);
        // Long.toHexString drops leading zeros, so the salt is up to 16 hex digits.
        if (TextUtils.isEmpty(salt)) {
            salt = Long.toHexString(new SecureRandom().nextLong());
            disCache.put(LOCK_SALT, salt);
        }
        try {
            // The salt is prepended: salt "a3f" with secret "1234" digests the UTF-8 bytes of
            // "a3f1234".
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 32 digest bytes becomes two lowercase hex digits (byte -1 gives
                // "ff"), so the result is always 64 characters, the length getLockPin tests for.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected, and it is
            // rethrown unchecked to keep callers free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public static void removeLockIds() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // The salt stays, so a pattern set later is hashed with the same salt as before.
        disCache.remove(LOCK_DOT_LIST);
    }

    public static void removeLockPin() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.remove(LOCK_PIN_CODE);
    }

    public static boolean addVaultPicture(VaultPictureBean vaultPictureBean) {
        // Appends with no duplicate check, so adding the same bean twice stores it twice; the
        // result is always true.
        List<VaultPictureBean> vaultPictureBeans = getVaultPictureBeans();
        vaultPictureBeans.add(vaultPictureBean);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(PICTURE_VAULT_LIST, (Serializable) vaultPictureBeans);
        return true;
    }

    public static boolean addVaultPictures(List<VaultPictureBean> data) {
        List<VaultPictureBean> vaultPictureBeans = getVaultPictureBeans();
        vaultPictureBeans.addAll(data);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(PICTURE_VAULT_LIST, (Serializable) vaultPictureBeans);
        return true;
    }

    /**
     * When nothing is stored a new empty LinkedList is returned, and changes to it are kept only
     * once a put writes it back.
     */
    public static List<VaultPictureBean> getVaultPictureBeans() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(PICTURE_VAULT_LIST);
        List<VaultPictureBean> vaultPictureBeans = null;
        if (object != null) {
            vaultPictureBeans = (List<VaultPictureBean>) object;
        } else {
            vaultPictureBeans = new LinkedList<>();
        }
        return vaultPictureBeans;
    }

    /**
     * For each requested bean with a non-empty vault path, the first stored bean with an equal
     * path is collected. removeAll then drops stored elements equal, by the bean's equals, to
     * those collected. A null or empty request still rewrites the list unchanged, and the result
     * is always true.
     */
    public static boolean removeVaultPictures(List<VaultPictureBean> vaultPictureList) {
        List<VaultPictureBean> vaultPictureBeans = getVaultPictureBeans();
        List<VaultPictureBean> deleteList = new ArrayList<>();
        if (vaultPictureList != null && vaultPictureList.size() > 0) {
            for (VaultPictureBean vaultPictureBean : vaultPictureList) {
                if (!TextUtils.isEmpty(vaultPictureBean.getVaultPath())) {
                    for (VaultPictureBean vaultPictureBeanDel : vaultPictureBeans) {
                        if (!TextUtils.isEmpty(vaultPictureBeanDel.getVaultPath()) && vaultPictureBeanDel.getVaultPath().equals(vaultPictureBean.getVaultPath())) {
                            deleteList.add(vaultPictureBeanDel);
                            break;
                        }
                    }
                }
            }
        }
        vaultPictureBeans.removeAll(deleteList);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(PICTURE_VAULT_LIST, (Serializable) vaultPictureBeans);
        return true;
    }

    public static List<VaultVideoBean> getVaultVideoBeans() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(VIDEO_VAULT_LIST);
        List<VaultVideoBean> vaultVideoBeans = null;
        if (object != null) {
            vaultVideoBeans = (List<VaultVideoBean>) object;
        } else {
            vaultVideoBeans = new LinkedList<>();
        }
        return vaultVideoBeans;
    }

    /**
     * Appends after the stored videos, as pictures do.
     */
    public static boolean addVaultVideos(List<VaultVideoBean> data) {
        List<VaultVideoBean> vaultVideoBeans = getVaultVideoBeans();
        vaultVideoBeans.addAll(data);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(VIDEO_VAULT_LIST, (Serializable) vaultVideoBeans);
        return true;
    }

    /**
     * Matches by vault path exactly as removeVaultPictures does, collecting only the first stored
     * match per requested video.
     */
    public static boolean removeVaultVideos(List<VaultVideoBean> vaultVideoList) {
        List<VaultVideoBean> vaultVideoBeans = getVaultVideoBeans();
        List<VaultVideoBean> deleteList = new ArrayList<>();
        if (vaultVideoList != null && vaultVideoList.size() > 0) {
            for (VaultVideoBean vaultVideoBean : vaultVideoList) {
                if (!TextUtils.isEmpty(vaultVideoBean.getVaultPath())) {
                    for (VaultVideoBean vaultVideoDel : vaultVideoBeans) {
                        if (!TextUtils.isEmpty(vaultVideoDel.getVaultPath()) && vaultVideoDel.getVaultPath().equals(vaultVideoBean.getVaultPath())) {
                            deleteList.add(vaultVideoDel);
                            break;
                        }
                    }
                }
            }
        }
        vaultVideoBeans.removeAll(deleteList);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(VIDEO_VAULT_LIST, (Serializable) vaultVideoBeans);
        return true;
    }

    /**
     * New items go before the stored ones, unlike pictures and videos: stored [m1] plus [m2, m3]
     * is saved as [m2, m3, m1], and the saved list is an ArrayList.
     */
    public static boolean addVaultMusics(List<VaultMusicBean> vaultMusicBeans) {
        List<VaultMusicBean> musics = getVaultMusicBeans();
        List<VaultMusicBean> allMusics = new ArrayList<>();
        allMusics.addAll(vaultMusicBeans);
        allMusics.addAll(musics);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(MUSIC_VAULT_LIST, (Serializable) allMusics);
        return true;
    }

    public static List<VaultMusicBean> getVaultMusicBeans() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(MUSIC_VAULT_LIST);
        List<VaultMusicBean> vaultMusicBeans = null;
        if (object != null) {
            vaultMusicBeans = (List<VaultMusicBean>) object;
        } else {
            vaultMusicBeans = new LinkedList<>();
        }
        return vaultMusicBeans;
    }

    /**
     * Removes by vault path with the same first-match-per-request rule as the picture list.
     */
    public static boolean removeVaultMusics(List<VaultMusicBean> vaultMusicBeans) {
        List<VaultMusicBean> musics = getVaultMusicBeans();
        List<VaultMusicBean> deleteList = new ArrayList<>();
        if (vaultMusicBeans != null && vaultMusicBeans.size() > 0) {
            for (VaultMusicBean vaultMusicBean : vaultMusicBeans) {
                if (!TextUtils.isEmpty(vaultMusicBean.getVaultPath())) {
                    for (VaultMusicBean vaultMusicDel : musics) {
                        if (!TextUtils.isEmpty(vaultMusicDel.getVaultPath()) && vaultMusicDel.getVaultPath().equals(vaultMusicBean.getVaultPath())) {
                            deleteList.add(vaultMusicDel);
                            break;
                        }
                    }
                }
            }
        }
        musics.removeAll(deleteList);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(MUSIC_VAULT_LIST, (Serializable) musics);
        return true;
    }

    /**
     * Like addVaultMusics, new files are placed ahead of the stored ones.
     */
    public static boolean addVaultFiles(List<VaultFileBean> vaultFileBeans) {
        List<VaultFileBean> files = getVaultFileBeans();
        List<VaultFileBean> allFiles = new ArrayList<>();
        allFiles.addAll(vaultFileBeans);
        allFiles.addAll(files);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(FILE_VAULT_LIST, (Serializable) allFiles);
        return true;
    }

    public static List<VaultFileBean> getVaultFileBeans() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(FILE_VAULT_LIST);
        List<VaultFileBean> vaultFileBeans = null;
        if (object != null) {
            vaultFileBeans = (List<VaultFileBean>) object;
        } else {
            vaultFileBeans = new LinkedList<>();
        }
        return vaultFileBeans;
    }

    /**
     * Removes by vault path with the same first-match-per-request rule as the other vault lists.
     */
    public static boolean removeVaultFiles(List<VaultFileBean> vaultFileBeans) {
        List<VaultFileBean> files = getVaultFileBeans();
        List<VaultFileBean> deleteList = new ArrayList<>();
        if (vaultFileBeans != null && vaultFileBeans.size() > 0) {
            for (VaultFileBean vaultFileBean : vaultFileBeans) {
                if (!TextUtils.isEmpty(vaultFileBean.getVaultPath())) {
                    for (VaultFileBean vaultFileDel : files) {
                        if (!TextUtils.isEmpty(vaultFileDel.getVaultPath()) && vaultFileDel.getVaultPath().equals(vaultFileBean.getVaultPath())) {
                            deleteList.add(vaultFileDel);
                            break;
                        }
                    }
                }
            }
        }
        files.removeAll(deleteList);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(FILE_VAULT_LIST, (Serializable) files);
        return true;
    }

    public static void setLockType(int type) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // Stored through autoboxing as an Integer, which getLockType unboxes.
        disCache.put(LOCK_TYPE, type);
    }

    // 0 when no lock type has been stored
    public static int getLockType() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(LOCK_TYPE);
        int type = 0;
        if (object != null) {
            // The cast unboxes the stored Integer; a value of another type would throw
            // ClassCastException.
            type = (int) object;
        }
        return type;
    }

    public static void setLockPin(String code) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // Only the salted hash of the PIN is written, never the PIN itself.
        disCache.put(LOCK_PIN_CODE, lockHash(code));
    }

    /**
     * The stored PIN's hash. Normalises a missing PIN to the empty string, so callers test with
     * isEmpty rather than null. A PIN kept plain by an earlier version (any length but a hash's)
     * is hashed in place.
     */
    public static String getLockPin() {
        String code = "";
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        code = disCache.getAsString(LOCK_PIN_CODE);
        if (TextUtils.isEmpty(code)) {
            code = "";
        } else if (code.length() != 64) {
            setLockPin(code);
            return getLockPin();
        }
        return code;
    }

    public static boolean isHaveLock() {
        // Both getters run, so checking for a lock can also rewrite plain values left in the store
        // as hashes.
        String lockids = getLockIds();
        String code = getLockPin();

        // True when either a pattern or a PIN is set, false only when both are empty.
        if (!TextUtils.isEmpty(lockids) || !TextUtils.isEmpty(code)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHavePattern() {
        String lockids = getLockIds();
        // Empty covers both a missing pattern (null) and an empty string.
        if (!TextUtils.isEmpty(lockids)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHavePin() {
        String code = getLockPin();
        // getLockPin never returns null, so only an empty string means no PIN.
        if (!TextUtils.isEmpty(code)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setOpenIntruderRecord(boolean isOpenIntruder) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // Stored as an autoboxed Boolean, read back by getOpenIntruderRecord.
        disCache.put(OPENED_INTRUDER_RECORD, isOpenIntruder);
    }

    public static boolean getOpenIntruderRecord() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(OPENED_INTRUDER_RECORD);
        boolean isOpenIntruder = false;
        if (object != null) {
            // False when the flag was never stored.
            isOpenIntruder = (boolean) object;
        }
        return isOpenIntruder;
    }

    public static void addIntruderRecord(IntruderRecordBean intruderRecordBean) {
        // getIntruderRecords hands back an empty list when nothing is stored, so the new record is
        // appended to whatever exists.
        List<IntruderRecordBean> intruderRecordBeans = getIntruderRecords();
        if (intruderRecordBeans != null) {
            intruderRecordBeans.add(intruderRecordBean);
        } else {
            intruderRecordBeans = new ArrayList<>();
            intruderRecordBeans.add(intruderRecordBean);
        }
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(INTRUDER_RECORD_LIST, (Serializable) intruderRecordBeans);
    }

    public static List<IntruderRecordBean> getIntruderRecords() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(INTRUDER_RECORD_LIST);
        List<IntruderRecordBean> intruderRecordBeans = null;
        if (object != null) {
            intruderRecordBeans = (List<IntruderRecordBean>) object;
        } else {
            intruderRecordBeans = new LinkedList<>();
        }
        return intruderRecordBeans;
    }

    /**
     * A record matches on both photo path and record time, and only the first match is removed.
     * When the list ends up empty the key is deleted instead of storing an empty list, so
     * getIntruderRecords then returns a fresh empty list. The result is always true.
     */
    public static boolean removeIntruderRecord(IntruderRecordBean recordBean) {
        List<IntruderRecordBean> intruderRecordBeans = getIntruderRecords();
        if (intruderRecordBeans != null && intruderRecordBeans.size() > 0) {
            IntruderRecordBean deleteBean = null;
            for (IntruderRecordBean bean : intruderRecordBeans) {
                if (bean.getPhotoPath().equals(recordBean.getPhotoPath()) && bean.getRecordTime() == recordBean.getRecordTime()) {
                    deleteBean = bean;
                    break;
                }
            }

            if (deleteBean != null) {
                intruderRecordBeans.remove(deleteBean);
            }

        }
        if (intruderRecordBeans != null && intruderRecordBeans.size() > 0) {
            ACache disCache = ACache.get(App.getInstance(), acacheName);
            disCache.put(INTRUDER_RECORD_LIST, (Serializable) intruderRecordBeans);
        } else {
            ACache disCache = ACache.get(App.getInstance(), acacheName);
            disCache.remove(INTRUDER_RECORD_LIST);
        }

        return true;
    }

    //remove status
    public static void clearPremiumNoAds() {
        // Removes all three premium keys, after which isPremiumNoAds returns false.
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.remove(PREMIUM_STATUS);
        ACache disCache2 = ACache.get(App.getInstance(), acacheName);
        disCache2.remove(PREMIUM_PAY_TIME);
        ACache disCache3 = ACache.get(App.getInstance(), acacheName);
        disCache3.remove(PREMIUM_MONTH);
    }

    /**
     * Writes status "1", the pay time and the month count, also printing the time and month count
     * to standard output.
     */
    public static void setPremiumNoAds(long accessTime, int premiumMonth) {
        System.out.println("Premium:time " + accessTime);
        System.out.println("Premium:month " + premiumMonth);
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(PREMIUM_STATUS, "1");
        ACache disCache2 = ACache.get(App.getInstance(), acacheName);
        // Stored as an autoboxed Long, which isPremiumNoAds casts back to long.
        disCache2.put(PREMIUM_PAY_TIME, accessTime);
        if (premiumMonth < 1) {
            premiumMonth = 1;// at least one month
        }
        ACache disCache3 = ACache.get(App.getInstance(), acacheName);
        disCache3.put(PREMIUM_MONTH, premiumMonth);
    }

    /**
     * Normalises a missing status to the empty string.
     */
    public static String getPremiumStatus() {
        String status = "";
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        status = disCache.getAsString(PREMIUM_STATUS);
        if (TextUtils.isEmpty(status)) {
            status = "";
        }
        return status;
    }

    /**
     * Premium is active while pay time plus month count times 30 days is still in the future. With
     * payMonth 2 the end is 60 days after the pay time, and a positive gap returns true. A
     * missing, zero or expired value falls through and clears the premium keys.
     */
    public static boolean isPremiumNoAds(){
        try{
            String status = getPremiumStatus();
            if(!TextUtils.isEmpty(status) && "1".equals(status)){
                // These casts throw if a stored value has another type; the catch then returns
                // false without clearing anything.
                Object object = ACache.get(App.getInstance(), acacheName).getAsObject(PREMIUM_PAY_TIME);
                if(object != null){
                    long payTime = (long)object;
                    if(payTime > 0){
                        System.out.println("Premium pay time:"+payTime);
                        Object monthObj = ACache.get(App.getInstance(), acacheName).getAsObject(PREMIUM_MONTH);
                        if(monthObj != null){
                            int payMonth = (int)monthObj;
                            if(payMonth > 0){
                                System.out.println("Premium pay month:"+payMonth);
                                Date date = new Date();
                                long nowTime = date.getTime();
                                System.out.println("Premium now time:"+nowTime);
                                Date outTime = new Date(payTime);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(outTime);
                                // Adding days rolls over into later months and years, so 12 months
                                // adds 360 days rather than one calendar year.
                                calendar.add(Calendar.DAY_OF_MONTH, (payMonth*30));
                                long endTime = calendar.getTime().getTime();
                                long gap = endTime - nowTime;
                                System.out.println("Premium gap time:"+gap);
                                if(gap > 0){
                                    return true;
                                }
                            }
                        }
                    }
                }
                //premium data is missing, invalid or expired, so clear it
                clearPremiumNoAds();
            }
        }catch (Exception e){
        }

        return false;
    }

    public static void setOpenFingerprint(boolean isOpenFingerprint) {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        disCache.put(OPENED_FINGERPRINT, isOpenFingerprint);
    }

    public static boolean getOpenFingerprint() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(OPENED_FINGERPRINT);
        boolean isOpenFingerprint = false;
        if (object != null) {
            isOpenFingerprint = (boolean) object;
        }
        return isOpenFingerprint;
    }

    public static void setRewardAdShowTime() {
        Date date = new Date();
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // Kept as the decimal text of the current epoch milliseconds, which
        // isNeedShowRewardAdShowTime parses with Long.valueOf.
        disCache.put(REWARD_AD_SHOW_TIME, date.getTime()+"");
    }

    /**
     * True when no time is stored or the stored text fails to parse.
     */
    public static boolean isNeedShowRewardAdShowTime(){
        try{
            Date date = new Date();
            ACache disCache = ACache.get(App.getInstance(), acacheName);
            String timeStr = disCache.getAsString(REWARD_AD_SHOW_TIME);
            if(!TextUtils.isEmpty(timeStr)){
                long time = Long.valueOf(timeStr).longValue();
                long gap = 5*60*60*1000;//show the ad again only after five hours
                long nowTime = date.getTime();
                // Shown three hours ago gives 10,800,000 ms, less than 18,000,000, so false; a
                // stored time in the future gives a negative gap and also returns false.
                long gapNow = (nowTime - time);
                if(gapNow < gap){
                    return false;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }


    public static void setRatedOurApp() {
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        // Nothing shown here ever clears this flag once set.
        disCache.put(RATED_OUR_APP, true);
    }

    public static boolean isRatedOurApp(){
        ACache disCache = ACache.get(App.getInstance(), acacheName);
        Object object = disCache.getAsObject(RATED_OUR_APP);
        boolean isRatedOurApp = false;
        // False when the app was never marked as rated.
        if (object != null) {
            isRatedOurApp = (boolean) object;
        }
        return isRatedOurApp;
    }
}
