/*
 * Checks what AcacheUtil writes to its ACache store: the lock pattern and PIN kept as hashes,
 * vault picture records, premium months, and lock removals that clear the locks. A second case
 * puts unhashed locks straight into the store and expects reads to match the hashes and to rewrite
 * the stored values as hashes.
 */
package com.garvotec.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvotec.lib.bean.VaultPictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcacheUtilTest {

    /**
     * This is the store name AcacheUtil writes to; opening it again here reads the same files.
     */
    private static final String STORE = "blueprints_galleryvault_cachedata";

    @Test
    public void lockVaultAndPremiumReadBackFromTheStoreAndRemovalsStick() {
        AcacheUtil.setLockIds(new int[]{0, 4, 8, 5});
        AcacheUtil.setLockPin("1234");
        VaultPictureBean picture = new VaultPictureBean();
        picture.setVaultPath("/vault/a.lockpicture");
        picture.setOriginPath("/DCIM/Camera/a.jpg");
        AcacheUtil.addVaultPictures(Collections.singletonList(picture));
        AcacheUtil.setPremiumNoAds(System.currentTimeMillis(), 3);

        // A new store object for the same name reads what the files hold, as after a restart.
        ACache store = ACache.get(RuntimeEnvironment.getApplication(), STORE);
        // The lock secrets are kept only as hashes.
        assertEquals(AcacheUtil.lockHash(new int[]{0, 4, 8, 5}), store.getAsObject("password_dot_list"));
        assertEquals(AcacheUtil.lockHash("1234"), store.getAsString("password_pin_code"));
        // The vault list reads back with one record and its origin path; the premium months read
        // back as 3, and with both lock values set, isHaveLock is true.
        List<VaultPictureBean> pictures = AcacheUtil.getVaultPictureBeans();
        assertEquals(1, pictures.size());
        assertEquals("/DCIM/Camera/a.jpg", pictures.get(0).getOriginPath());
        assertEquals(3, store.getAsObject("premium_month"));
        assertTrue(AcacheUtil.isPremiumNoAds());
        assertTrue(AcacheUtil.isHaveLock());

        // After both removals the pattern reads as null, the PIN as an empty string, and
        // isHaveLock is false.
        AcacheUtil.removeLockIds();
        AcacheUtil.removeLockPin();
        assertNull(AcacheUtil.getLockIds());
        assertEquals("", AcacheUtil.getLockPin());
        assertFalse(AcacheUtil.isHaveLock());
    }

    @Test
    public void locksStoredPlainByAnEarlierVersionStillMatchAndAreHashedInPlace() {
        ACache store = ACache.get(RuntimeEnvironment.getApplication(), STORE);
        // Raw, unhashed values are put straight into the store, bypassing AcacheUtil's setters.
        store.put("password_dot_list", new int[]{0, 4, 8, 5});
        store.put("password_pin_code", "1234");

        // Reads through AcacheUtil return the hashes, and those same reads leave the store holding
        // the hashed values in place of the plain ones.
        assertEquals(AcacheUtil.lockHash(new int[]{0, 4, 8, 5}), AcacheUtil.getLockIds());
        assertEquals(AcacheUtil.lockHash("1234"), AcacheUtil.getLockPin());
        assertEquals(AcacheUtil.lockHash("1234"), store.getAsString("password_pin_code"));
        assertEquals(AcacheUtil.lockHash(new int[]{0, 4, 8, 5}), store.getAsObject("password_dot_list"));
    }
}
