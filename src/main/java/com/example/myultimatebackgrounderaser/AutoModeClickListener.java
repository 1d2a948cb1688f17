/*
 * Switches the editor into auto mode. It hides the brush panel, shows the auto panel, sets brush
 * view mode 2 and turns panning off.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

/**
 * Enters auto mode (4) with its own panel; leaving another mode clears reapplyEnabled.
 */
class AutoModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  AutoModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (this.activity.currentMode != 4)
      this.activity.reapplyEnabled = false;
    this.activity.brushPanel.setVisibility(View.GONE);
    this.activity.autoPanel.setVisibility(View.VISIBLE);
    // When leaving highlight mode (2), currentMode is set to 4 first, so redrawFromHistory runs
    // with the new mode already in place.
    if (this.activity.currentMode == 2) {
      this.activity.currentMode = 4;
      this.activity.redrawFromHistory(false);
    }
    this.activity.brushView.setMode(2);
    this.activity.currentMode = 4;
    this.activity.selectTool(4);
    this.activity.touchImageView.setPan(false);
    this.activity.isPanMode = false;
    this.activity.brushView.invalidate();
  }
}
