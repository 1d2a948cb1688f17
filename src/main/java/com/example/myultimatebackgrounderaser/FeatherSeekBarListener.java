/*
 * Feathers the image only when the user lets go of the seek bar, so applySmoothMask runs once per
 * drag rather than on every progress step.
 */
package com.example.myultimatebackgrounderaser;

import android.widget.SeekBar;

import com.example.myultimatebackgrounderaser.imageutil.ImageStore;

class FeatherSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final FeatherActivity activity;

  FeatherSeekBarListener(FeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
                                boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Each release feathers ImageStore.currentBitmap afresh. Moving from 5 to 3 applies strength 3
   * to the unfeathered bitmap, not to the result at 5.
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // A value of 0 shows the unfeathered bitmap and makes it resultBitmap again, as in onCreate.
    if (seekBar.getProgress() == 0)
      this.activity.mainImage.setImageBitmap(this.activity.resultBitmap = ImageStore.currentBitmap);
    else
      this.activity.mainImage.setImageBitmap(this.activity.resultBitmap =
          this.activity.applySmoothMask(ImageStore.currentBitmap, seekBar.getProgress()));
  }
}
