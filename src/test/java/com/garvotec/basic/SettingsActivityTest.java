/*
 * Exercises the settings screen's PIN switch and the PIN change. Switching the PIN on starts
 * LockPatternActivity for a result in set mode, restricted to lock type 2. Once a PIN is stored
 * and RESULT_OK comes back, the password-type row shows; switching off after a confirmation
 * removes the PIN and hides that row. The second test changes the PIN through a real
 * LockPatternActivity, then opens a lock screen to see which unlock method it shows.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.lib.utils.AcacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SettingsActivityTest extends RobolectricBase {

    @Test
    public void thePinSwitchSetsAPinAndItsRemovalHidesTheLockTypeRow() {
        // Lock ids are stored before the activity is built, so the screen reads them when it is
        // created.
        AcacheUtil.setLockIds(new int[]{0, 1, 2, 5});
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // idle lets the screen's posted setup finish before its switches are touched.
        idle();
        View pinSwitch = settings.findViewById(R.id.bsPin).findViewById(R.id.mSwitchButton);

        tap(pinSwitch);
        ShadowActivity.IntentForResult lock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LockPatternActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertTrue(lock.intent.getBooleanExtra("is_set_lock", false));
        assertEquals(2, lock.intent.getIntExtra("restrict_lock_type", 0));

        // The PIN is saved by hand because no lock screen runs here; receiveResult then hands
        // RESULT_OK to the settings screen.
        AcacheUtil.setLockPin("2580");
        shadowOf(settings).receiveResult(lock.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btvPasswordType).getVisibility());

        // A second tap on the now-on switch asks for confirmation, and its positive button removes
        // the PIN.
        tap(pinSwitch);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(AcacheUtil.isHavePin());
        assertEquals(View.GONE, settings.findViewById(R.id.btvPasswordType).getVisibility());
    }

    @Test
    public void changingThePinKeepsThePatternChosenInUnlockWithAskedFirst() {
        AcacheUtil.setLockIds(new int[]{0, 3, 6, 7});
        AcacheUtil.setLockPin("2580");
        // A PIN and lock type 2 are both stored, and the type row is clicked before the change, so
        // the test can check the unlock method chosen there survives the change.
        AcacheUtil.setLockType(2);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        click(settings.findViewById(R.id.btvPasswordType));

        click(settings.findViewById(R.id.btvChangePin));
        Intent change = shadowOf(settings).getNextStartedActivity();
        // The change intent is launched as a real lock screen. Entering 1357 twice stores the PIN,
        // which is compared through lockHash rather than as plain digits.
        LockPatternActivity pinPad = Robolectric.buildActivity(LockPatternActivity.class, change).setup().get();
        LockPatternActivityTest.enterPin(pinPad, "1357");
        LockPatternActivityTest.enterPin(pinPad, "1357");
        assertEquals(AcacheUtil.lockHash("1357"), AcacheUtil.getLockPin());

        // A fresh lock screen must show the pattern view and the draw-pattern tip, so changing the
        // PIN did not switch the unlock method.
        LockPatternActivity lock = LockPatternActivityTest.open(false, 0);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.patternLockView).getVisibility());
        assertEquals(lock.getString(R.string.draw_pattern), ((TextView) lock.findViewById(R.id.tvLockTipTitle)).getText().toString());
    }
}
