/*
 * Sends a button press to the activity's onBackPressed, the same path the system back key takes.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  BackClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
