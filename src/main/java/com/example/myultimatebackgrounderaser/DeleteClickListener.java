/*
 * Confirms a bulk delete in MyCreationActivity. It shows a progress dialog, then hands the file
 * work to DeleteRunnable on a new thread.
 */
package com.example.myultimatebackgrounderaser;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.limbartsoftsolution.cutpastephoto.R;

class DeleteClickListener implements DialogInterface.OnClickListener {
  final MyCreationActivity activity;

  DeleteClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // The dialog is stored on the activity so that DeleteHandler can dismiss it when the deletion
    // reports back.
    this.activity.progressDialog = new ProgressDialog(this.activity, R.style.AppAlertDialog);
    this.activity.progressDialog.setTitle("Please Wait");
    this.activity.progressDialog.setMessage("Deleting...");
    this.activity.progressDialog.show();

    // The runnable gets this listener and reaches the activity through its field.
    Runnable r = new DeleteRunnable(this);
    new Thread(r).start();
  }
}
