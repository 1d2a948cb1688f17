package com.example.myultimatebackgrounderaser;

class HideLoadingRunnable implements Runnable {
   final PeriodicRefreshRunnable parent;

   HideLoadingRunnable(PeriodicRefreshRunnable parent) {
      this.parent = parent;
   }

   public void run() {
      // Value 8 is View.GONE and 0 is VISIBLE.
      this.parent.activity.loadingView.setVisibility(8);
      if(this.parent.activity.currentMode == 4) {
         this.parent.activity.thresholdLayout.setVisibility(0);
      }

      this.parent.activity.thresholdSeekBar.setEnabled(true);
      // Flag 16 is FLAG_NOT_TOUCHABLE, so clearing it gives touch input back to the window.
      this.parent.activity.getWindow().clearFlags(16);
   }
}
