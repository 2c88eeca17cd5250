/*
 * Turns a pattern-lock dot list into an int array of the dot ids, in the order they were drawn.
 * Both a null list and an empty list yield null, not an empty array.
 */
package com.garvotec.lib.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternUtil {
    public static int[] getPatternIds(List<PatternLockView.Dot> pattern) {
        int[] ids = null;
        if (pattern != null) {
            if (pattern.size() != 0) {
                ids = new int[pattern.size()];
                for (int i = 0; i < pattern.size(); i++) {
                    ids[i] = pattern.get(i).getId();
                }
            }
        }
        return ids;
    }
}
