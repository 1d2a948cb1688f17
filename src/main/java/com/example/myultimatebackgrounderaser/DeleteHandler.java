/*
 * Handles DeleteRunnable's completion message (what 0) on the looper of the thread that built this
 * handler, so the view updates happen there. It clears the selection, refreshes the grid, closes
 * the progress dialog and hides the selection bar.
 */
package com.example.myultimatebackgrounderaser;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DeleteHandler extends Handler {
  final MyCreationActivity activity;

  DeleteHandler(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        MyCreationActivity.selectedItems.clear();
        this.activity.gridAdapter.notifyDataSetChanged();
        this.activity.progressDialog.dismiss();
        this.activity.hideSelectionBar();
        // When imageList is empty, the empty view replaces the grid.
        if (MyCreationActivity.imageList.size() > 0) {
          this.activity.emptyView.setVisibility(View.GONE);
          this.activity.contentView.setVisibility(View.VISIBLE);
        } else {
          this.activity.emptyView.setVisibility(View.VISIBLE);
          this.activity.contentView.setVisibility(View.GONE);
        }
        break;
    }
  }
}
