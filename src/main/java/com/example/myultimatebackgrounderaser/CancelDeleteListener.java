/*
 * Dialog button handler with an empty body, so choosing it leaves the image shown in
 * ImagePreviewActivity in place.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
  final ImagePreviewActivity activity;

  CancelDeleteListener(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // canceled
  }
}
