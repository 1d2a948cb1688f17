/*
 * Keeps the preview activity's position equal to the page last selected in the pager. The scroll
 * callbacks are left empty, so only a completed selection updates it.
 */
package com.example.myultimatebackgrounderaser;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   final ImagePreviewActivity activity;

   PageChangeListener(ImagePreviewActivity activity) {
      this.activity = activity;
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public void onPageSelected(int position) {
      activity.position = position;
   }

   public void onPageScrollStateChanged(int state) {
   }
}
