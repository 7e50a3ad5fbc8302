package com.cyviro.xs.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Builds a GestureDetector that reports horizontal flings: 2 for a fling to the left (next page),
 * 1 for a fling to the right (previous page).
 */
public class BuileGestureExt {
    public static final int GESTURE_RIGHT = 1;
    public static final int GESTURE_LEFT = 2;
    /** Shortest horizontal travel, in pixels, that counts as a fling. */
    private static final int MIN_DISTANCE = 100;

    private final Context context;
    private final OnGestureResult onGestureResult;

    public BuileGestureExt(Context context, OnGestureResult onGestureResult) {
        this.context = context;
        this.onGestureResult = onGestureResult;
    }

    public GestureDetector Buile() {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                onGestureResult.onGestureResult(dx < 0 ? GESTURE_LEFT : GESTURE_RIGHT);
                return true;
            }
        });
    }

    public interface OnGestureResult {
        void onGestureResult(int direction);
    }
}
