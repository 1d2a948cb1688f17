/*
 * Once MainActivity's interstitial closes, the adAction chosen before showing it decides what
 * follows: 101 opens the camera and 102 the gallery. A new ad is then requested.
 */
package com.example.myultimatebackgrounderaser;

class MainAdListener extends com.google.android.gms.ads.AdListener {
  final MainActivity activity;

  MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    switch (this.activity.adAction) {
      case 101:
        this.activity.openCamera();
        break;
      case 102:
        this.activity.openGallery();
        break;
      default:

    }
    this.activity.requestAd();
  }

}
