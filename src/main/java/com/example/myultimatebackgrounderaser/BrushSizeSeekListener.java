/*
 * Maps the size seek bar onto the activity's brush size and lets the activity apply it.
 */
package com.example.myultimatebackgrounderaser;

import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
   final ImageEditorActivity activity;

   BrushSizeSeekListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // The 20 is a floor on the size: progress 0 gives 20 and progress 80 gives 100.
      activity.brushSize = progress + 20.0F;
      activity.updateBrushSize();
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
