/*
 * Switches the editor to erase brush mode. It shows the brush panel, hides the auto panel, turns
 * off panning and sets brush view mode 1.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

/**
 * Enters erase brush mode (1); when coming from highlight, redraws only if strokes exist.
 */
class BrushModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  BrushModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    this.activity.brushPanel.setVisibility(View.VISIBLE);
    this.activity.autoPanel.setVisibility(View.GONE);
    if (this.activity.currentMode == 2) {
      this.activity.currentMode = 1;
      // With an empty undo history the redraw is skipped. currentMode is already 1, so any redraw
      // runs outside highlight mode.
      if (this.activity.undoPaths.size() > 0)
        this.activity.redrawFromHistory(false);
    }
    this.activity.touchImageView.setPan(false);
    this.activity.isPanMode = false;
    this.activity.currentMode = 1;
    this.activity.selectTool(1);
    this.activity.brushView.setMode(1);
    this.activity.brushView.invalidate();
  }
}
