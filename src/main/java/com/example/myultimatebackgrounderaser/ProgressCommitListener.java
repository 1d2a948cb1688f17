/*
 * Applies the threshold seek bar only when the finger is lifted, not on each progress change, and
 * only in modes 3 and 4.
 */
package com.example.myultimatebackgrounderaser;

import android.graphics.Color;
import android.widget.SeekBar;

class ProgressCommitListener implements SeekBar.OnSeekBarChangeListener {
   final ImageEditorActivity activity;

   ProgressCommitListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // In other modes the bar has no effect. With reapply disabled, the new threshold is only
      // stored and is used by the next tap.
      if(activity.currentMode == 3 || activity.currentMode == 4) {
         activity.threshold = seekBar.getProgress();
         if(activity.reapplyEnabled) {
            if(activity.currentMode == 4) {
               // AutoEraseRunnable reads this flag and reverts the previous auto erase first, so
               // dragging the bar replaces the last result instead of stacking a second fill on
               // it.
               activity.replaceLastAutoErase = true;
               activity.runAutoErase();
            } else if(activity.currentMode == 3) {
               // The tapped pixel is already erased, so its colour is read from the original.
               activity.eraseByColor(activity.workingBitmap, activity.originalBitmap.getPixel(activity.targetX, activity.targetY), Color.TRANSPARENT);
            }
         }
      }

   }
}
