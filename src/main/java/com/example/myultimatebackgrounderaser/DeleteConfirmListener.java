/*
 * Deletes the previewed image's file and its list entry, and sets StorageUtils.imageDeleted. An
 * empty list closes the preview; otherwise the pager reloads and steps back one page.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final ImagePreviewActivity activity;

  DeleteConfirmListener(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    File itemFile = new File(this.activity.imagePaths.get(this.activity.position).getName());
    itemFile.delete();
    this.activity.imagePaths.remove(this.activity.position);
    StorageUtils.imageDeleted = true;
    if (this.activity.imagePaths.size() < 1) {
      this.activity.finish();
    } else {
      // Setting the adapter again makes the pager rebuild its pages from the shortened list.
      this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
      // Position 3 becomes 2. Position 0 is raised to 1 so that it ends at 0.
      if (this.activity.position == 0)
        this.activity.position = 1;
      this.activity.position--;
      this.activity.viewPager.setCurrentItem(this.activity.position);
    }
  }
}
