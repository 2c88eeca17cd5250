/*
 * Stand-in for the PatternLockView library (com.andrognito.patternlockview), which no registry
 * here serves: a 3x3 pattern pad. The finger's path picks the dots it passes over, and the
 * listener gets the pattern when the finger lifts. The pattern can be cleared and shown as correct
 * or wrong.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static final int MODE_CORRECT = 0;
    public static final int MODE_WRONG = 1;

    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_CORRECT;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        mode = MODE_CORRECT;
        invalidate();
    }

    public void setViewMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * The dot under a point, or null when the point is not close to one.
     */
    private Dot dotAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return null;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        return dx * dx + dy * dy <= radius * radius ? new Dot(row * 3 + column) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                // falls through: the first point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                Dot dot = dotAt(event.getX(), event.getY());
                if (dot != null && !pattern.contains(dot)) {
                    pattern.add(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    List<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(drawn);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int drawnColor = mode == MODE_WRONG ? Color.RED : Color.WHITE;
        paint.setColor(drawnColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine((from.getId() % 3 + 0.5f) * cellWidth, (from.getId() / 3 + 0.5f) * cellHeight,
                    (to.getId() % 3 + 0.5f) * cellWidth, (to.getId() / 3 + 0.5f) * cellHeight, paint);
        }
        // The grid is always three by three here, while the library reads its dot count from a
        // layout attribute.
        for (int id = 0; id < 9; id++) {
            paint.setColor(pattern.contains(new Dot(id)) ? drawnColor : Color.LTGRAY);
            canvas.drawCircle((id % 3 + 0.5f) * cellWidth, (id / 3 + 0.5f) * cellHeight, Math.min(cellWidth, cellHeight) / 8, paint);
        }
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

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    /**
     * The library's listener also declares onStarted, onProgress and onCleared; this stub has only
     * onComplete, called when the finger lifts with a copy of the pattern.
     */
    public interface PatternLockViewListener {
        void onComplete(List<Dot> pattern);
    }
}
