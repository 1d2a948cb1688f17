/*
 * Receives drag notifications from TransformTouchListener: start on ACTION_DOWN and end on
 * ACTION_UP.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.view.View;

public interface GestureCallback {
    public void onDragStart(View dragView);

    public void onDragEnd(View dragView);
}
