/*
 * When the interstitial closes, pendingAction 101 resumes processing of resultBitmap and any other
 * value does nothing. A new ad is requested in every case.
 */
package com.example.myultimatebackgrounderaser;

class FeatherAdListener extends com.google.android.gms.ads.AdListener {
  final FeatherActivity activity;

  FeatherAdListener(FeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    switch (this.activity.pendingAction) {
      case 101:
        this.activity.processImage(this.activity.resultBitmap);
        break;
      default:

    }
    this.activity.requestNewAd();
  }
}
