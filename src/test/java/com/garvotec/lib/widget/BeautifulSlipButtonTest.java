/*
 * Builds the BeautifulSlipButton row from an attribute set, checks that its label shows
 * title_text, and checks that two taps on the switch reach the listener as true, then false.
 */
package com.garvotec.lib.widget;

import static com.garvotec.RobolectricBase.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvotec.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautifulSlipButtonTest {

    @Test
    public void aTapOnTheSwitchReachesTheListenerWithTheNewState() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title_text, "Intruder photo").build();
        // The row is built straight from the application context and the attributes, without an
        // activity.
        BeautifulSlipButton row = new BeautifulSlipButton(app, attrs);
        List<Boolean> states = new ArrayList<>();
        row.setOnSwitchExtentListener(states::add);

        assertEquals("Intruder photo", ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());
        // The first tap reports true and the second false, with one call per tap.
        tap(row.findViewById(R.id.mSwitchButton));
        tap(row.findViewById(R.id.mSwitchButton));

        assertEquals(2, states.size());
        assertEquals(true, states.get(0));
        assertEquals(false, states.get(1));
    }
}
