/*
 * Turns raw touch events into a two-finger gesture for a TransformGestureListener. A gesture
 * begins once two pointers are down and the listener accepts it. Each move re-measures span, span
 * vector and midpoint before calling onScale, and any lift or cancel ends the gesture. The
 * listener reads these values through the getters during its callbacks.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the first two pointers of a touch: their span gives the pinch scale, the vector between
 * them the rotation, and their midpoint the focus.
 */
class TransformGestureDetector {
    private final TransformGestureListener listener;
    /**
     * This is true only between an accepted onScaleBegin and the matching onScaleEnd.
     */
    private boolean inProgress;
    private float referenceSpan;
    private float currentSpan;
    private float focusX;
    private float focusY;
    private final Vector2D currentSpanVector = new Vector2D();

    TransformGestureDetector(TransformGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A further finger starts the gesture again from the pointers now down.
                endGesture(view);
                beginGesture(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move outside a gesture retries the start, which covers a begin skipped for
                // having one pointer or refused by the listener.
                if (!inProgress) {
                    beginGesture(view, event);
                } else {
                    measure(event);
                    if (listener.onScale(view, this)) {
                        // With the reference reset, each factor is per move: spans 100, 150 and
                        // 165 give 1.5 and then 1.1; without the reset the second would be 1.65.
                        referenceSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any lifted finger ends the gesture, even if two are still down; the next move
                // starts a new one.
                endGesture(view);
                break;
        }
        return true;
    }

    private void beginGesture(View view, MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        measure(event);
        referenceSpan = currentSpan;
        inProgress = listener.onScaleBegin(view, this);
    }

    private void endGesture(View view) {
        if (inProgress) {
            listener.onScaleEnd(view, this);
            inProgress = false;
        }
    }

    /**
     * Only pointer indices 0 and 1 are used; any further pointers are ignored.
     */
    private void measure(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();
        focusX = (x0 + x1) / 2.0f;
        focusY = (y0 + y1) / 2.0f;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * This is the live vector, which the next measure overwrites, so a caller that needs the value
     * later must copy it.
     */
    public Vector2D getCurrentSpanVector() {
        return currentSpanVector;
    }

    /**
     * The current span over the reference span; 1 when the reference is zero.
     */
    public float getScaleFactor() {
        return referenceSpan > 0.0f ? currentSpan / referenceSpan : 1.0f;
    }
}
