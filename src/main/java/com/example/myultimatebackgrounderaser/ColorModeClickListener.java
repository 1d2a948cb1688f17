/*
 * Switches the editor to colour erase on a tap: it shows the auto panel in place of the brush
 * panel, marks tool 3 and turns panning off.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

/**
 * Enters colour erase mode (3) with the auto panel's threshold; leaving another mode clears
 * reapplyEnabled.
 */
class ColorModeClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  ColorModeClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (this.activity.currentMode != 3)
      this.activity.reapplyEnabled = false;
    this.activity.brushPanel.setVisibility(View.GONE);
    this.activity.autoPanel.setVisibility(View.VISIBLE);
    if (this.activity.currentMode == 2) {
      // Mode 3 is set before the redraw, since redrawFromHistory lays the green restore highlight
      // back on only while currentMode is 2, so leaving restore mode removes it.
      this.activity.currentMode = 3;
      this.activity.redrawFromHistory(false);
    }
    this.activity.brushView.setMode(2);
    this.activity.currentMode = 3;
    this.activity.selectTool(3);
    this.activity.touchImageView.setPan(false);
    this.activity.isPanMode = false;
    this.activity.brushView.invalidate();
  }
}
