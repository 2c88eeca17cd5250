/*
 * Follows the app's start from its dispatcher, which finishes and hands over to the main page. On
 * a first run the main page asks for a lock to be set. When a PIN is stored it asks for that PIN
 * and stays open once the right one is entered.
 */
package com.garvotec.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.LockPatternActivity;
import com.garvotec.basic.LockPatternActivityTest;
import com.garvotec.basic.main.activity.MainActivity;
import com.garvotec.lib.utils.AcacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class DispatcherActivityTest extends RobolectricBase {

    @Test
    public void aFirstRunReachesTheMainPageWhichAsksForALockToBeSet() {
        MainActivity main = launch();
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("is_set_lock", false));
    }

    @Test
    public void withALockStoredTheMainPageAsksForItAndEnteringItReturnsThere() {
        // With a PIN stored, the main page starts the lock page for a result with request code
        // 10001.
        AcacheUtil.setLockPin("2580");
        MainActivity main = launch();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10001, ask.requestCode);
        assertEquals(LockPatternActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The lock page is built from that exact intent, the PIN is entered through the shared
        // helper, and the lock page's result is handed back to the main page by hand; the main
        // page must not finish on RESULT_OK.
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, ask.intent).setup().get();
        LockPatternActivityTest.enterPin(lock, "2580");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        shadowOf(main).receiveResult(ask.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        assertFalse(main.isFinishing());
    }

    /**
     * The launcher's start: the dispatcher hands over to the main page and finishes.
     */
    private static MainActivity launch() {
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The hand-over intent must carry CLEAR_TOP and the dispatcher must be finishing, so it
        // does not stay behind the main page.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(dispatcher.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
