/*
 * Runs after an auto erase to restore the controls. It hides the loading view, shows the threshold
 * panel again in mode 4, re-enables the threshold seek bar and lets the window receive touches
 * once more.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;
import android.view.WindowManager;

class HideLoadingRunnable implements Runnable {
   final AutoEraseRunnable parent;

   HideLoadingRunnable(AutoEraseRunnable parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.activity.loadingView.setVisibility(View.GONE);
      if(this.parent.activity.currentMode == 4) {
         this.parent.activity.thresholdLayout.setVisibility(View.VISIBLE);
      }

      this.parent.activity.thresholdSeekBar.setEnabled(true);
      // Clearing FLAG_NOT_TOUCHABLE gives touch input back to the window.
      this.parent.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
   }
}
