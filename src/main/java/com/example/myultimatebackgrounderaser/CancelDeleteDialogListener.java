/*
 * Dialog button handler with an empty body, so choosing it leaves MyCreationActivity's images and
 * selection untouched.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

class CancelDeleteDialogListener implements DialogInterface.OnClickListener {
  final MyCreationActivity activity;

  CancelDeleteDialogListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // canceled
  }
}
