/*
 * Refreshes FeatherActivity's preview: backgroundRes is tiled to imageWidth by imageHeight behind
 * the image, and resultBitmap is shown on top.
 */
package com.example.myultimatebackgrounderaser;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;

class FeatherPreviewTask implements Runnable {
  final FeatherActivity activity;

  FeatherPreviewTask(FeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Both calls touch views, so this must run on the UI thread.
    this.activity.backgroundImage.setImageBitmap( BitmapUtils.createTiledBitmap(this.activity, activity.backgroundRes,
        this.activity.imageWidth,
        this.activity.imageHeight));
    this.activity.mainImage.setImageBitmap(this.activity.resultBitmap);
  }
}
