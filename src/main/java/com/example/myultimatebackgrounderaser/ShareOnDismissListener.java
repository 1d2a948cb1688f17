/*
 * When the dialog it is attached to closes, FeatherActivity passes savedPath to ShareActivity
 * under the extra "path" and finishes itself.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;
import android.content.Intent;

class ShareOnDismissListener implements DialogInterface.OnDismissListener {
  final FeatherActivity activity;

  ShareOnDismissListener(FeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Intent intent = new Intent(activity, ShareActivity.class);

    intent.putExtra("path", this.activity.savedPath);
    // FLAG_ACTIVITY_CLEAR_TOP reuses a ShareActivity already in the task and closes the activities
    // above it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    activity.startActivity(intent);
    this.activity.finish();
  }
}
