/*
 * After MyCreationActivity's interstitial closes, adAction 101 opens the image preview. Another ad
 * is loaded in every case.
 */
package com.example.myultimatebackgrounderaser;

class MyCreationAdListener extends com.google.android.gms.ads.AdListener {
  final MyCreationActivity activity;

  MyCreationAdListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    switch (this.activity.adAction) {
      case 101:
        this.activity.openImagePreview();
        break;
      default:

    }
    this.activity.requestAd();
  }
}
