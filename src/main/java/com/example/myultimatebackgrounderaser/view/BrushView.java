package com.example.myultimatebackgrounderaser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the picture in view coordinates: the brush (mode 1), the auto erase target (2), the
 * lasso being traced (3), or nothing while panning (0). centerX and centerY are the finger; the
 * brush and target sit offset pixels above it, which is where the editor applies them.
 */
public class BrushView extends View {
	public Path lassoPath = new Path();
	public int offset;
	public float centerX, centerY;
	/**
	 * Half the brush size, in view pixels.
	 */
	public float radius;
	private int mode = 1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void startLasso(float x, float y) {
		lassoPath.reset();
		lassoPath.moveTo(x, y);
		invalidate();
	}

	public void extendLasso(float x, float y) {
		lassoPath.lineTo(x, y);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = centerY - offset;
		if (mode == 1) {
			canvas.drawCircle(centerX, y, radius, paint);
			canvas.drawCircle(centerX, centerY, 4, paint);
		} else if (mode == 2) {
			canvas.drawCircle(centerX, y, 15, paint);
			canvas.drawLine(centerX - 25, y, centerX + 25, y, paint);
			canvas.drawLine(centerX, y - 25, centerX, y + 25, paint);
		} else if (mode == 3) {
			canvas.drawPath(lassoPath, paint);
		}
	}
}
