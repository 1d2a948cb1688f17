/*
 * Turns multi-touch scale callbacks into TransformInfo values for its TransformTouchListener. When
 * the gesture starts it records the focus point and the span vector. Each scale event then
 * measures the angle and focus movement against those start values and passes them, with the
 * owner's scale limits, to applyTransform. Owner flags switch scaling, rotation and translation
 * off by setting their deltas to 1 or 0.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.view.View;

class ScaleGestureHandler extends TransformGestureListener {
    private float startFocusX;
    private float startFocusY;
    final TransformTouchListener owner;
    private Vector2D angleTracker;

    ScaleGestureHandler(TransformTouchListener owner) {
        super();
        this.angleTracker = new Vector2D();
        this.owner = owner;
    }

    @Override
    public boolean onScaleBegin(View view, TransformGestureDetector detector) {
        this.startFocusX = detector.getFocusX();
        this.startFocusY = detector.getFocusY();
        this.angleTracker.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onScale(View view, TransformGestureDetector detector) {
        TransformInfo info = new TransformInfo(this.owner);
        // A factor of 1 leaves the scale unchanged, though applyTransform still clamps it to the
        // min and max.
        info.deltaScale = this.owner.scaleEnabled ? detector.getScaleFactor() : 1.0F;
        info.minimumScale = this.owner.minScale;
        info.maximumScale = this.owner.maxScale;
        info.deltaAngle = this.owner.rotationGestureEnabled ? Vector2D.getAngle(this.angleTracker, detector.getCurrentSpanVector()) : 0.0F;
        info.deltaX = this.owner.translationEnabled ? detector.getFocusX() - this.startFocusX : 0.0F;
        info.deltaY = this.owner.translationEnabled ? detector.getFocusY() - this.startFocusY : 0.0F;
        // The pivot stays at the starting focus for the whole gesture, so zooming centres on where
        // the fingers first came down.
        info.pivotX = this.startFocusX;
        info.pivotY = this.startFocusY;
        this.owner.applyTransform(view, info);
        return false;
    }
}
