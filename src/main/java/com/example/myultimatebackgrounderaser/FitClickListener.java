/*
 * Fits the image to the screen on click. The click is ignored while touchState is non-zero, so a
 * fit never runs in the middle of a canvas gesture.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class FitClickListener implements View.OnClickListener {
   final ImageEditorActivity activity;

   FitClickListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(activity.touchState != 0) {
         System.out.println("bangladesh: fitBtnClicked return");
      } else {
         activity.touchImageView.fitToScreen();
      }

   }
}
