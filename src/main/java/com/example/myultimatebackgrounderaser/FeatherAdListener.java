package com.example.myultimatebackgrounderaser;

/**
 * When the ad closes, action 101 saves the feathered bitmap, then the next ad is loaded.
 */
class FeatherAdListener extends com.google.android.gms.ads.a_2 {
  final FeatherActivity activity;

  FeatherAdListener(FeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    switch (this.activity.adAction) {
      case 101:
        this.activity.saveImage(this.activity.featheredBitmap);
        break;
      default:

    }
    this.activity.requestAd();
  }
}
