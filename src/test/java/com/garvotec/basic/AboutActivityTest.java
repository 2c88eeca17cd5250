/*
 * Checks the about screen. It shows the version name "1.0", and its update row starts a view
 * intent whose data is the market details address for the app's own package.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvotec.RobolectricBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends RobolectricBase {

    @Test
    public void showsTheVersionAndItsUpdateRowOpensTheStorePage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        // click clears ViewUtils' last-click time first, so this single tap is not taken for a
        // double tap and dropped.
        click(about.findViewById(R.id.btvUpdateApp));
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());
    }
}
