/*
 * Links the third step of the splash: when the third image's animation ends, the fourth image is
 * made visible and starts the last animation.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;
import android.view.animation.Animation;

class ThirdImageAnimationListener implements Animation.AnimationListener {
  final SplashScreenActivity activity;

  ThirdImageAnimationListener(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.imageView4.setVisibility(View.VISIBLE);
    this.activity.imageView4.startAnimation(this.activity.fourthAnimation);
  }

  /**
   * Repeat and start are ignored; the end alone advances the sequence.
   */
  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
