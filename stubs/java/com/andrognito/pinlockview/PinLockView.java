/*
 * Stand-in for the PinLockView library (com.andrognito.pinlockview), which no registry here
 * serves: a keypad of 0-9 and delete that builds the PIN up to its length, tells its listener each
 * change and the completed PIN, and shows the count on the attached IndicatorDots.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class PinLockView extends LinearLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            Button key = new Button(context);
            String label = KEYS[i];
            key.setText(label);
            key.setVisibility(label.isEmpty() ? INVISIBLE : VISIBLE);
            key.setOnClickListener(v -> press(label));
            row.addView(key);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        update();
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        update();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void resetPinLockView() {
        pin.setLength(0);
        update();
    }

    private void press(String key) {
        if ("⌫".equals(key)) {
            if (pin.length() == 0) {
                return;
            }
            pin.setLength(pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin.append(key);
        } else {
            return;
        }
        update();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
            if (pin.length() == pinLength) {
                listener.onComplete(pin.toString());
            }
        }
    }

    private void update() {
        if (indicatorDots != null) {
            indicatorDots.show(pin.length(), pinLength);
        }
    }

    /**
     * The library's listener also has onEmpty, called when deleting empties the PIN; this stub
     * declares and calls only onComplete and onPinChange.
     */
    public interface PinLockListener {
        void onComplete(String pin);

        void onPinChange(int pinLength, String intermediatePin);
    }
}
