package com.example.myultimatebackgrounderaser;

/**
 * When the ad closes, action 101 opens the preview, then the next ad is requested.
 */
class MyCreationAdListener extends com.google.android.gms.ads.a_2 {
  final MyCreationActivity activity;

  MyCreationAdListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    switch (this.activity.adAction) {
      case 101:
        this.activity.openImagePreview();
        break;
      default:

    }
    this.activity.requestAd();
  }
}
