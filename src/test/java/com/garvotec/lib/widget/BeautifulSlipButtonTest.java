package com.garvotec.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvotec.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautifulSlipButtonTest {

    /**
     * A finger's tap: down and up at once, then the switch's animation runs to its end.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aTapOnTheSwitchReachesTheListenerWithTheNewState() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title_text, "Intruder photo").build();
        BeautifulSlipButton row = new BeautifulSlipButton(app, attrs);
        List<Boolean> states = new ArrayList<>();
        row.setOnSwitchExtentListener(states::add);

        assertEquals("Intruder photo", ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());
        tap(row.findViewById(R.id.mSwitchButton));
        tap(row.findViewById(R.id.mSwitchButton));

        assertEquals(2, states.size());
        assertEquals(true, states.get(0));
        assertEquals(false, states.get(1));
    }
}
