/*
 * After the editor's interstitial closes, adAction 101 goes on to saveResult and other values skip
 * it. A fresh ad is loaded each time.
 */
package com.example.myultimatebackgrounderaser;

class ImageEditorAdListener extends com.google.android.gms.ads.AdListener {
  final ImageEditorActivity activity;

  ImageEditorAdListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    switch (this.activity.adAction) {
      case 101:
        this.activity.saveResult();
        break;
      default:
    }
    this.activity.requestAd();
  }
}
