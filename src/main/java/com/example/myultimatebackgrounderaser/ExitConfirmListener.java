package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

/**
 * The exit dialog's positive button: finishing the home screen leaves the app.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  ExitConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }
}
