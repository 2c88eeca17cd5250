/*
 * Drives the lock screen in two modes: setting a lock through the is_set_lock extra, and
 * unlocking. Patterns are drawn as touch events on the 3 by 3 pad, and PINs are typed by clicking
 * keypad buttons. The tests check the hashes and lock type kept in AcacheUtil, the tip texts,
 * whether the screen finishes, the intruder records and events, and fingerprint unlock.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.event.IntruderRecordEvent;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.EventUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.util.List;

public class LockPatternActivityTest extends RobolectricBase {

    public static LockPatternActivity open(boolean setLock, int restrictType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockPatternActivity.class);
        // Without setLock the intent carries no extras, so the screen opens to unlock. When
        // setting, 2 offers the PIN keypad with the pattern pad gone, while 0 and 1 both set a
        // pattern.
        if (setLock) {
            intent.putExtra("is_set_lock", true).putExtra("restrict_lock_type", restrictType);
        }
        return Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
    }

    /**
     * The finger goes down on the first dot, through the others and up.
     */
    public static void draw(Activity activity, int... dots) {
        View pad = activity.findViewById(R.id.patternLockView);
        // setup has laid the pad out; otherwise its size is 0 and every dot maps to the corner.
        float cellWidth = pad.getWidth() / 3f;
        float cellHeight = pad.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dots are numbered 0 to 8 row by row, so a dot's centre is column dot % 3 and row dot
            // / 3, each plus half a cell. On a 900 px square pad, dot 5 lands at (750, 450).
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (dots[i] % 3 + 0.5f) * cellWidth, (dots[i] / 3 + 0.5f) * cellHeight, 0));
        }
        // The up event's position is not a dot; lifting the finger ends the stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    public static void enterPin(Activity activity, String pin) {
        // Each child of the keypad is taken as a row of Buttons. A digit clicks every key whose
        // text equals it, and a child that is not a Button throws ClassCastException.
        ViewGroup keypad = activity.findViewById(R.id.pinLockView);
        for (char digit : pin.toCharArray()) {
            for (int row = 0; row < keypad.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keypad.getChildAt(row);
                for (int i = 0; i < keys.getChildCount(); i++) {
                    if (((Button) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                        keys.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    private static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvLockTip)).getText().toString();
    }

    @Test
    public void aPatternDrawnTwiceIsSetAndThenUnlocks() {
        // Two matching draws finish the setting screen with RESULT_OK and store the hash of the
        // dot list with lock type 1.
        LockPatternActivity setting = open(true, 0);
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 1, 2, 5);

        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(AcacheUtil.lockHash(new int[]{0, 1, 2, 5}), AcacheUtil.getLockIds());
        assertEquals(1, AcacheUtil.getLockType());

        LockPatternActivity lock = open(false, 0);
        // A fresh unlock screen refuses 0,1,2,4 with the wrong-pattern tip and stays open, then
        // finishes on the stored 0,1,2,5.
        draw(lock, 0, 1, 2, 4);
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.wrong_pattern), tip(lock));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aPinEnteredTwiceIsSetAndAskedFirstWhenItsTypeIsChosen() {
        LockPatternActivity setting = open(true, 2);
        // Type 2 hides the pattern pad. The PIN is stored only as its hash, and the lock type as
        // 0.
        assertEquals(View.GONE, setting.findViewById(R.id.patternLockView).getVisibility());
        enterPin(setting, "2580");
        enterPin(setting, "2580");
        assertTrue(setting.isFinishing());
        assertEquals(AcacheUtil.lockHash("2580"), AcacheUtil.getLockPin());
        assertEquals(0, AcacheUtil.getLockType());

        // A pattern is stored afterwards, but lock type 2 makes the unlock screen show the PIN
        // keypad and the change-lock link, and the earlier PIN still unlocks.
        AcacheUtil.setLockIds(new int[]{0, 4, 8, 7});
        AcacheUtil.setLockType(2);
        LockPatternActivity lock = open(false, 0);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lnPinLock).getVisibility());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tvChangeLock).getVisibility());
        enterPin(lock, "2580");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aMismatchedConfirmationStoresNothing() {
        LockPatternActivity setting = open(true, 1);
        draw(setting, 0, 1, 2, 5);
        // The second draw differs, so nothing is stored and the title asks again for a pattern to
        // be set.
        draw(setting, 6, 7, 8, 5);

        assertFalse(setting.isFinishing());
        assertFalse(AcacheUtil.isHaveLock());
        assertEquals(setting.getString(R.string.pattern_mismatch), tip(setting));
        assertEquals(setting.getString(R.string.set_pattern), ((TextView) setting.findViewById(R.id.tvLockTipTitle)).getText().toString());
    }

    @Test
    public void aPatternOfThreeDotsIsRefused() {
        LockPatternActivity setting = open(true, 1);
        // Three dots are fewer than a pattern needs, so even drawn twice nothing is set and the
        // screen stays open.
        draw(setting, 0, 1, 2);
        draw(setting, 0, 1, 2);

        assertFalse(setting.isFinishing());
        assertEquals(setting.getString(R.string.pattern_too_short), tip(setting));
    }

    /**
     * Counts the IntruderRecordEvents delivered on the default bus while it is registered.
     */
    public static class IntruderEvents {
        public int count;

        @Subscribe
        public void on(IntruderRecordEvent event) {
            count++;
        }
    }

    @Test
    public void aWrongEntryTakesAnIntruderPhotoOnlyWhenTheSettingIsOn() {
        // A front camera is registered so there is one to take the photo. RobolectricBase gives
        // each test a fresh bus, so the count starts from this test's events.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        IntruderEvents events = new IntruderEvents();
        EventUtils.registerEventBus(events);
        AcacheUtil.setLockPin("2580");
        AcacheUtil.setOpenIntruderRecord(true);

        LockPatternActivity lock = open(false, 0);
        // A wrong PIN with the setting on stores one record whose photo file exists, and posts one
        // event.
        enterPin(lock, "1111");

        List<IntruderRecordBean> records = AcacheUtil.getIntruderRecords();
        assertEquals(1, records.size());
        assertTrue(new File(records.get(0).getPhotoPath()).exists());
        assertEquals(1, events.count);

        // With the setting off, a second wrong PIN adds neither a record nor an event.
        AcacheUtil.setOpenIntruderRecord(false);
        enterPin(lock, "1111");
        assertEquals(1, AcacheUtil.getIntruderRecords().size());
        assertEquals(1, events.count);
    }

    @Test
    public void aKnownFingerprintUnlocks() {
        AcacheUtil.setLockPin("2580");
        AcacheUtil.setOpenFingerprint(true);
        // The device reports fingerprint hardware with one enrolled finger, so the fingerprint
        // icon shows, and a successful authentication unlocks with no PIN entered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = (FingerprintManager) RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        LockPatternActivity lock = open(false, 0);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ivFingerprint).getVisibility());
        sensor.authenticationSucceeds();

        assertTrue(lock.isFinishing());
    }
}
