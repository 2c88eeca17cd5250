/*
 * Checks that the builder-style CustomAlertDialog runs the positive button's listener and then
 * closes, and that its dismiss listener fires once even when dismiss is called again afterwards.
 * The negative listener must not run.
 */
package com.garvotec.lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    @Test
    public void confirmRunsItsListenerThenClosesOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CustomAlertDialog dialog = new CustomAlertDialog(activity).builder()
                .setMsg("Delete?")
                .setNegativeButton(android.R.string.cancel, v -> calls.add("cancel"))
                .setPositiveButton(android.R.string.ok, v -> calls.add("confirm"));
        dialog.show();
        // The dismiss listener is set after show and must still fire.
        dialog.setOnDismissListener((DialogInterface d) -> calls.add("dismissed"));

        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the click posted has run before the second
        // dismiss.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();

        assertFalse(shown.isShowing());
        // There must be only one "dismissed": the explicit dismiss on an already closed dialog
        // adds no second call, and "cancel" never appears.
        assertEquals("[confirm, dismissed]", calls.toString());
    }
}
