/*
 * Checks the two branches of the rate-us screen, chosen by the star count picked before tv_ok_now.
 * Five stars show the Google rating panel, whose button marks the app as rated and starts a market
 * VIEW intent for the app's store page. Three stars show a feedback input, which refuses an empty
 * entry with a toast and leaves the screen open and the app unrated.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvotec.RobolectricBase;
import com.garvotec.lib.utils.AcacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RateUsActivityTest extends RobolectricBase {

    @Test
    public void fiveStarsLeadToTheStoreAndMarkTheAppRated() {
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();

        click(activity.findViewById(R.id.iv_star_5));
        click(activity.findViewById(R.id.tv_ok_now));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_rate_google).getVisibility());
        click(activity.findViewById(R.id.tv_go_to_rate));

        assertTrue(AcacheUtil.isRatedOurApp());
        // Robolectric records started intents on the application, so the store intent is read from
        // there rather than from a real launch.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvotec.galleryvault", store.getDataString());
    }

    @Test
    public void fewerStarsAskForFeedbackAndRefuseAnEmptyOne() {
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();

        click(activity.findViewById(R.id.iv_star_3));
        click(activity.findViewById(R.id.tv_ok_now));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_input).getVisibility());
        // Submitted with nothing typed, which is the empty-feedback case.
        click(activity.findViewById(R.id.tv_ok_input));

        assertEquals(activity.getString(R.string.text_rate_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(AcacheUtil.isRatedOurApp());
        assertFalse(activity.isFinishing());
    }
}
