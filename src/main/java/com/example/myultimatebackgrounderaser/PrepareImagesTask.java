/*
 * Loads the creation list in the background behind a non-cancellable progress dialog. onPreExecute
 * shows the dialog on the UI thread, doInBackground runs MyCreationActivity.loadImages on a worker
 * thread, and onPostExecute closes the dialog and calls showImages.
 */
package com.example.myultimatebackgrounderaser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.limbartsoftsolution.cutpastephoto.R;

public class PrepareImagesTask extends AsyncTask<Void, Void, Void> {
  ProgressDialog progressDialog;
  final MyCreationActivity activity;

  public PrepareImagesTask(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params) {
    MyCreationActivity.loadImages();
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    // The check skips cancel when the dialog was never created or is no longer showing.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.cancel();
    }
    this.activity.showImages();
    super.onPostExecute(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    progressDialog = new ProgressDialog(this.activity, R.style.AppAlertDialog);
    progressDialog.setTitle("Please wait");
    progressDialog.setMessage("Preparing for Images");
    progressDialog.setCancelable(false);
    progressDialog.show();
  }
}
