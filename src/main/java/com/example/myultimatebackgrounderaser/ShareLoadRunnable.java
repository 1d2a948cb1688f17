package com.example.myultimatebackgrounderaser;

import android.net.Uri;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;

import java.io.IOException;

/**
 * Decodes the image at the path given, then shows it in the view.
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
      activity.imageView.setImageBitmap(activity.sharedBitmap);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
