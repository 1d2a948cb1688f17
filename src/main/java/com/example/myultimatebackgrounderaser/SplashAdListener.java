/*
 * When the interstitial closes, adState 101, set by FourthAnimationListener, moves on to
 * MainActivity. The ad is then reloaded.
 */
package com.example.myultimatebackgrounderaser;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
  final SplashScreenActivity activity;

  SplashAdListener(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    switch (this.activity.adState) {
      case 101:
        this.activity.goToMain();
        break;
    }
    this.activity.requestAd();
  }
}
