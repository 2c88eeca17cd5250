/*
 * Stand-in for the PatternLockView library (com.andrognito.patternlockview), which no registry
 * here serves: a 3x3 pattern pad.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PatternLockView extends View {

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One cell of the grid; its id is row * 3 + column.
     */
    public static class Dot {
        private final int id;

        Dot(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
