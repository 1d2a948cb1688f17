package com.example.myultimatebackgrounderaser;

import android.support.v4.view.ds;

class PageChangeListener implements ds {
   final ImagePreviewActivity activity;

   PageChangeListener(ImagePreviewActivity activity) {
      this.activity = activity;
   }

   public void a(int position, float positionOffset, int positionOffsetPixels) {
   }

   /**
    * Records the selected page so other handlers know which image is current.
    */
   public void a(int position) {
      activity.currentPosition = position;
   }

   public void b(int state) {
   }
}
