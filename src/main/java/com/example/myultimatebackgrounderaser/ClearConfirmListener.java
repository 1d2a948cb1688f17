/*
 * Asks for confirmation before discarding all edits. "No" only cancels the dialog, and "Yes" runs
 * ResetConfirmListener, which restores the original image. Both button listeners keep this object
 * so they can reach the activity.
 */
package com.example.myultimatebackgrounderaser;

import android.app.AlertDialog;
import android.view.View;

class ClearConfirmListener implements View.OnClickListener {
   final ImageEditorActivity activity;

   ClearConfirmListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Warning!");
      builder.setMessage("Progress will be lost. Are you sure?");
      builder.setNeutralButton("No", new CancelDialogListener(this));
      builder.setNegativeButton("Yes", new ResetConfirmListener(this));
      builder.show();
   }
}
