package com.example.myultimatebackgrounderaser.imageutil;

import android.graphics.PointF;

/**
 * A two-finger span as a vector; the angle between two spans is the rotation of the pinch.
 */
public class Vector2D extends PointF {
    public Vector2D() {
        super();
    }

    /**
     * Degrees from vector1 to vector2, positive clockwise on screen, in -180 to 180.
     */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        double angle = Math.toDegrees(Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x));
        if (angle > 180.0) {
            angle -= 360.0;
        } else if (angle < -180.0) {
            angle += 360.0;
        }
        return (float) angle;
    }
}
