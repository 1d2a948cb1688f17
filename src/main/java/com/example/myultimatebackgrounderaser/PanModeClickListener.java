/*
 * Enters pan mode: the touch image view pans, brush view takes mode 0 and tool 5 is highlighted.
 * currentMode is not changed.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class PanModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  PanModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    this.activity.touchImageView.setPan(true);
    this.activity.isPanMode = true;
    this.activity.selectTool(5);
    this.activity.brushView.setMode(0);
    this.activity.brushView.invalidate();
  }
}
