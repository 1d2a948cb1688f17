/*
 * Handles the "No" button of the clear-progress dialog by cancelling the dialog, so the image and
 * history stay as they were.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   final ClearConfirmListener parent;

   CancelDialogListener(ClearConfirmListener parent) {
      this.parent = parent;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
