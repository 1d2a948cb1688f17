/*
 * Moves the brush indicator up or down as the offset seek bar changes, keeping the activity's
 * brushOffset and the brush view's offset equal.
 */
package com.example.myultimatebackgrounderaser;

import android.widget.SeekBar;

class BrushOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
   final ImageEditorActivity activity;

   BrushOffsetSeekListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      activity.brushOffset = progress;
      // Shifts centerY by the change only: going from 30 to 50 moves the centre 20 pixels. The
      // view's old offset must be read here, before the next line overwrites it.
      activity.brushView.centerY += activity.brushOffset - activity.brushView.offset;
      activity.brushView.offset = activity.brushOffset;
      activity.brushView.invalidate();
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
