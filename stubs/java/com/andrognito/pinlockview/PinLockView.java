/*
 * Stand-in for the PinLockView library (com.andrognito.pinlockview), which no registry here
 * serves: a PIN keypad.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PinLockView extends LinearLayout {

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
