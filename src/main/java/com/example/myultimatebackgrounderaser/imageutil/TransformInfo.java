package com.example.myultimatebackgrounderaser.imageutil;

/**
 * One step of a pinch, as ScaleGestureHandler hands it to its TransformTouchListener.
 */
class TransformInfo {
    public float deltaX;
    public float deltaY;
    public float deltaScale;
    public float deltaAngle;
    public float pivotX;
    public float pivotY;
    public float minimumScale;
    public float maximumScale;

    TransformInfo(TransformTouchListener owner) {
    }
}
