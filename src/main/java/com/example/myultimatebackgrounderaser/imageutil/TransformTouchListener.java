/*
 * Moves, scales and optionally rotates the view it is attached to. Each event first goes to
 * TransformGestureDetector, whose ScaleGestureHandler calls applyTransform during multi-touch
 * gestures. Single-pointer drags are handled here: one active pointer is tracked, and the view is
 * translated by its movement while no scale gesture is in progress. Public fields set the scale
 * limits and switch translation, scaling and rotation on or off. Rotation starts disabled, so the
 * angle the handler computes has no effect until setRotationEnabled(true).
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.view.MotionEvent;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener {
    private TransformGestureDetector gestureDetector;
    /**
     * A value of -1 means no pointer is tracked, so MOVE events find no index and do nothing.
     */
    private int activePointerId = -1;
    private float lastX;
    private float lastY;
    private GestureCallback dragCallback = null;
    public boolean rotationEnabled;
    public boolean rotationGestureEnabled;
    public float maxScale;
    public float minScale;
    public boolean translationEnabled;
    public boolean scaleEnabled;

    /**
     * Brings an angle one step past ±180 back into range: 190 becomes -170 and -200 becomes 160.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180.0f) {
            angle -= 360.0f;
        } else if (angle < -180.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    public TransformTouchListener() {
        super();
        this.translationEnabled = true;
        this.scaleEnabled = true;
        this.rotationEnabled = false;
        // rotationGestureEnabled decides whether the handler computes an angle; rotationEnabled
        // decides whether applyTransform uses it.
        this.rotationGestureEnabled = true;
        this.gestureDetector = new TransformGestureDetector(new ScaleGestureHandler(this));
        this.minScale = 0.5f;
        this.maxScale = 8.0f;
    }

    /**
     * Maps the delta through the view's current matrix, so movement follows the view's own scale
     * and rotation: at scale 2, a delta of 10 moves the view by 20.
     */
    private static void translateView(View view, float deltaX, float deltaY) {
        float[] vector = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(vector);
        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    /**
     * Sets the pivot first so scaling and rotation happen around the focus without a jump, then
     * translates, then clamps the scale. For example, 7 times a factor of 1.5 is 10.5, which is
     * held to the maximum of 8.
     */
    final void applyTransform(View view, TransformInfo info) {
        setPivotPreservingPosition(view, info.pivotX, info.pivotY);
        translateView(view, info.deltaX, info.deltaY);
        float scale = Math.max(info.minimumScale, Math.min(info.maximumScale, view.getScaleX() * info.deltaScale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (this.rotationEnabled) {
            view.setRotation(normalizeAngle(view.getRotation() + info.deltaAngle));
        }
    }

    // Moves the pivot and compensates the translation so the view stays in place
    private static void setPivotPreservingPosition(View view, float pivotX, float pivotY) {
        if (!(view.getPivotX() == pivotX && view.getPivotY() == pivotY)) {
            // Maps the view's origin before and after the pivot change. The difference is how far
            // the new pivot would shift the view, and subtracting it from the translation cancels
            // that shift.
            float[] pt1 = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(pt1);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] pt2 = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(pt2);
            float dx = pt2[0] - pt1[0];
            float dy = pt2[1] - pt1[1];
            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }

    public TransformTouchListener setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int newPointerIndex = 0;
        this.gestureDetector.onTouchEvent(view, event);
        if(this.translationEnabled) {
            int action = event.getAction();
            // Masking the action strips the pointer-index bits, so ACTION_POINTER_UP matches for
            // any pointer.
            switch(action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (this.dragCallback != null) {
                        this.dragCallback.onDragStart(view);
                    }

                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    // Tracks the pointer by id rather than index, since indices shift as other
                    // pointers go up.
                    this.activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int index = event.findPointerIndex(this.activePointerId);
                    if(index != -1) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        // lastX and lastY stay at the DOWN point. As the view follows the finger,
                        // the finger's position in view coordinates moves back toward that point,
                        // so each MOVE adds only the remaining offset. Translation is skipped
                        // during a scale gesture, which handles movement itself.
                        if(!this.gestureDetector.isInProgress()) {
                            translateView(view, x - this.lastX, y - this.lastY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_UP:
                    this.activePointerId = -1;
                    if (this.dragCallback != null) {
                        this.dragCallback.onDragEnd(view);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // If the lifted pointer is the tracked one, tracking moves to index 1 when
                    // index 0 lifted and to index 0 otherwise. The anchor is reset to that
                    // pointer, so the view does not jump.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if(event.getPointerId(pointerIndex) == this.activePointerId) {
                        if(pointerIndex == 0) {
                            newPointerIndex = 1;
                        }

                        this.lastX = event.getX(newPointerIndex);
                        this.lastY = event.getY(newPointerIndex);
                        this.activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
            }
        }

        // Every event is consumed, so this listener receives the whole gesture.
        return true;
    }
}
