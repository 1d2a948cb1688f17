/*
 * Closes the image preview activity when the attached view is clicked; no other state is touched.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
   final ImagePreviewActivity activity;

   FinishClickListener(ImagePreviewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
