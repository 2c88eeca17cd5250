/*
 * Covers the break-in tab's intruder records. With a PIN set, recording on and one camera
 * registered, two wrong PIN entries on a lock screen add two records, listed newest first. Opening
 * the newest shows its time as the record screen's title, and deleting it there leaves one record
 * once the result is passed back. With recording off, a stored record stays hidden until the tab's
 * button opens settings and the intruder switch is turned on.
 */
package com.garvotec.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.IntrudeRecordActivity;
import com.garvotec.basic.LockPatternActivity;
import com.garvotec.basic.LockPatternActivityTest;
import com.garvotec.basic.R;
import com.garvotec.basic.SettingsActivity;
import com.garvotec.basic.adapter.IntruderAdapter;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class BreakInFragmentTest extends RobolectricBase {

    /**
     * Reads whatever data list the adapter on rvFileList holds at the moment of the call, so
     * callers call it again after each change.
     */
    private static List<IntruderRecordBean> records(BaseActivity activity) {
        return ((IntruderAdapter) activity.<RecyclerView>findViewById(R.id.rvFileList).getAdapter()).getData();
    }

    @Test
    public void twoWrongEntriesListNewestFirstAndOneCanBeOpenedAndDeleted() throws InterruptedException {
        // Registering camera 0 gives the camera shadow one camera to report.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        AcacheUtil.setLockPin("2580");
        AcacheUtil.setOpenIntruderRecord(true);
        BaseActivity activity = host(new BreakInFragment());

        LockPatternActivity lock = LockPatternActivityTest.open(false, 0);
        LockPatternActivityTest.enterPin(lock, "1111");
        // The 5 ms pause gives the two records different times, which the strict newest-first
        // check relies on.
        Thread.sleep(5);
        LockPatternActivityTest.enterPin(lock, "0000");
        idle();

        List<IntruderRecordBean> records = records(activity);
        assertEquals(2, records.size());
        assertTrue(records.get(0).getRecordTime() > records.get(1).getRecordTime());

        // The first child of the first row is clicked, which starts IntrudeRecordActivity for a
        // result.
        click(((ViewGroup) row(activity.findViewById(R.id.rvFileList), 0)).getChildAt(0));
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        IntrudeRecordActivity record = Robolectric.buildActivity(IntrudeRecordActivity.class, open.intent).setup().get();
        // The title is the newest record's time, formatted as yyyy-MM-dd HH:mm:ss.
        assertEquals(DateUtil.longToString(records.get(0).getRecordTime(), "yyyy-MM-dd HH:mm:ss"),
                ((TextView) record.findViewById(com.garvotec.lib.R.id.tvCenterTitle)).getText().toString());
        click(record.findViewById(R.id.rlDeletePicture));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(record.isFinishing());
        // The record screen's result code is forwarded by hand so the host reloads, then holds one
        // record.
        shadowOf(activity).receiveResult(open.intent, shadowOf(record).getResultCode(), null);
        idle();

        assertEquals(1, records(activity).size());
    }

    @Test
    public void withRecordsOffTheButtonOpensSettingsWhereTurningThemOnShowsTheRecords() {
        // A record is stored while recording is off. The tab then shows the no-record panel and
        // hides the list, even though a record exists.
        AcacheUtil.addIntruderRecord(new IntruderRecordBean("/nowhere.lockpicture", 1000));
        BaseActivity activity = host(new BreakInFragment());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoRecord).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvFileList).getVisibility());

        click(activity.findViewById(R.id.btnOpenRecord));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the intent the button started, and its intruder switch
        // is tapped on.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        idle();
        tap(screen.findViewById(R.id.bsIntruderRecord).findViewById(R.id.mSwitchButton));
        idle();

        // The host was not rebuilt, yet its list becomes visible with the stored record once the
        // switch is on.
        assertTrue(AcacheUtil.getOpenIntruderRecord());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvFileList).getVisibility());
        assertEquals(1, records(activity).size());
    }
}
