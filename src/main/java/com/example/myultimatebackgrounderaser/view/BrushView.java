// SKELETON: to be written for real (issue 4).
package com.example.myultimatebackgrounderaser.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BrushView extends View {
	public Path lassoPath = new Path();
	public int offset;
	public float centerX, centerY;

	public BrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(int mode) {}
	public void startLasso(float x, float y) {}
	public void extendLasso(float x, float y) {}
}
