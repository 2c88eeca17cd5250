/*
 * Checks under Robolectric that a BeautyTextView built from attributes that name a background ends
 * up with a background.
 */
package com.garvotec.lib.widget;

import static org.junit.Assert.assertNotNull;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeautyTextViewTest {

    @Test
    public void aRowWhoseLayoutSetsABackgroundInflatesWithIt() {
        // The set holds only android:background, pointing at the framework's white colour
        // resource; the assertion needs just some background, not that exact one.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@android:color/white").build();
        BeautyTextView row = new BeautyTextView(RuntimeEnvironment.getApplication(), attrs);
        assertNotNull(row.getBackground());
    }
}
