package com.example.myultimatebackgrounderaser;

import android.net.Uri;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;
import com.example.myultimatebackgrounderaser.imageutil.ImageStore;

import java.io.IOException;

/**
 * Decodes the image at the path given, then sets the view from the shared current bitmap.
 */
class ShareLoadRunnable implements Runnable {
  final ShareActivity activity;

  ShareLoadRunnable(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.sharedBitmap =
          BitmapUtils.loadBitmapFromUri(Uri.parse(activity.imagePath), activity);
      // Shows ImageStore.currentBitmap rather than the bitmap decoded on the line above.
      activity.imageView.setImageBitmap(ImageStore.currentBitmap);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
