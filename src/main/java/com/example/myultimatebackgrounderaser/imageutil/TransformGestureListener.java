package com.example.myultimatebackgrounderaser.imageutil;

import android.view.View;

/**
 * Told by a TransformGestureDetector when a two-finger gesture begins, moves and ends.
 */
abstract class TransformGestureListener {
    /**
     * Returning false ignores this gesture.
     */
    public boolean onScaleBegin(View view, TransformGestureDetector detector) {
        return true;
    }

    /**
     * Returning true makes the current span the reference for the next scale factor; false keeps
     * the span at which the gesture began.
     */
    public boolean onScale(View view, TransformGestureDetector detector) {
        return false;
    }

    public void onScaleEnd(View view, TransformGestureDetector detector) {
    }
}
