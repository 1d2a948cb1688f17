/*
 * Ends the splash. After the last image's animation the activity finishes, then shows a loaded
 * interstitial or goes straight to MainActivity.
 */
package com.example.myultimatebackgrounderaser;

import android.view.animation.Animation;

class FourthAnimationListener implements Animation.AnimationListener {
  final SplashScreenActivity activity;

  FourthAnimationListener(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.finish();
    // adState 101 tells SplashAdListener to open MainActivity when the ad closes.
    this.activity.adState = 101;
    if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
      this.activity.interstitialAd.show();
    } else {
      this.activity.goToMain();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
