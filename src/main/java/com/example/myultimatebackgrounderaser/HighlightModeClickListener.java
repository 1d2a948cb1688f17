/*
 * Switches the editor to highlight mode (2). It shows the brush panel, sets brush view mode 1 and
 * turns panning off.
 */
package com.example.myultimatebackgrounderaser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

class HighlightModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  HighlightModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    if (this.activity.currentMode != 2) {
      // Entering from another mode repaints drawingCanvas in three layers: the original image, a
      // green tint at alpha 150 of 255, then a copy of workingBitmap. Wherever that copy is
      // transparent, the tinted original shows through.
      Bitmap tmp = this.activity.workingBitmap.copy(this.activity.workingBitmap.getConfig(), false);
      this.activity.drawingCanvas.drawBitmap(this.activity.originalBitmap, 0, 0, null);
      this.activity.drawingCanvas.drawColor(Color.argb(150, 0, 255, 20));

      this.activity.drawingCanvas.drawBitmap(tmp, 0, 0, null);
    }

    this.activity.brushPanel.setVisibility(View.VISIBLE);
    this.activity.autoPanel.setVisibility(View.GONE);
    this.activity.touchImageView.setPan(false);
    this.activity.isPanMode = false;
    this.activity.currentMode = 2;
    this.activity.selectTool(2);
    this.activity.brushView.setMode(1);
    this.activity.brushView.invalidate();
  }
}
