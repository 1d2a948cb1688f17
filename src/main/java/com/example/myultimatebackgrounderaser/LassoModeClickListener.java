/*
 * Besides recording mode 7, it sets brush view mode 3, turns off panning and marks tool 7
 * selected.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

/**
 * Enters lasso mode (7) with the brush panel; leaving highlight mode (2) redraws the canvas.
 */
class LassoModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  LassoModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.brushPanel.setVisibility(View.VISIBLE);
    this.activity.autoPanel.setVisibility(View.GONE);
    // currentMode becomes 7 before redrawFromHistory, so the redraw never runs with mode 2 still
    // set. Unlike brush mode, it redraws even when the undo history is empty.
    if (this.activity.currentMode == 2) {
      this.activity.currentMode = 7;
      this.activity.redrawFromHistory(false);
    }
    this.activity.touchImageView.setPan(false);
    this.activity.isPanMode = false;
    this.activity.currentMode = 7;
    this.activity.selectTool(7);
    this.activity.brushView.setMode(3);
    this.activity.brushView.invalidate();
  }
}
