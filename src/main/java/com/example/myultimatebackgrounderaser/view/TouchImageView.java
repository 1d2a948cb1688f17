package com.example.myultimatebackgrounderaser.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the bitmap through its own matrix: a one-finger drag pans when pan is on, and two fingers
 * always zoom and move. The editor maps touches to bitmap pixels through getImageMatrix().
 */
public class TouchImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private boolean pan;
	/**
	 * The previous event's focus point, finger spread and finger count; a change of finger count
	 * starts a new baseline so the picture does not jump.
	 */
	private float lastX, lastY, lastSpan;
	private int lastCount;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setPan(boolean pan) {
		this.pan = pan;
	}

	/**
	 * Scales the whole picture to fit the view and centres it.
	 */
	public void fitToScreen() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0) {
			return;
		}
		float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		float scale = Math.min(getWidth() / w, getHeight() / h);
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToScreen();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = event.getPointerCount();
		float x = event.getX(0), y = event.getY(0), span = 0;
		if (count > 1) {
			x = (x + event.getX(1)) / 2;
			y = (y + event.getY(1)) / 2;
			span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount && (pan || count > 1)) {
			matrix.postTranslate(x - lastX, y - lastY);
			if (count > 1 && lastSpan > 0) {
				matrix.postScale(span / lastSpan, span / lastSpan, x, y);
			}
			setImageMatrix(matrix);
		}
		lastX = x;
		lastY = y;
		lastSpan = span;
		lastCount = count;
		return true;
	}
}
