// SKELETON: to be written for real (issue 4).
package com.example.myultimatebackgrounderaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPan(boolean pan) {}
	public void fitToScreen() {}
}
