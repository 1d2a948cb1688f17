/*
 * Saves the bitmap through BitmapProcessor.saveBitmap and stores the returned path in
 * FeatherActivity.savedPath, then dismisses the progress dialog.
 */
package com.example.myultimatebackgrounderaser;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.example.myultimatebackgrounderaser.imageutil.BitmapProcessor;

class BitmapSaveRunnable implements Runnable {
  private final Bitmap bitmap;
  private final ProgressDialog dialog;
  final FeatherActivity activity;

  BitmapSaveRunnable(FeatherActivity activity, Bitmap bitmap, ProgressDialog dialog) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    try {
      this.activity.savedPath = BitmapProcessor.saveBitmap(this.activity, this.bitmap);
      // The one-second sleep keeps the progress dialog visible at least that long after the save.
      Thread.sleep(1000);
    } catch (Error | Exception e) {
      e.printStackTrace();
    }
    // The dialog is dismissed even when the save threw, and then savedPath is not updated.
    this.dialog.dismiss();
  }
}
