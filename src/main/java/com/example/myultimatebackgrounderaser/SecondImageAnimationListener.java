/*
 * Links the second step of the splash: when the second image's animation ends, the third image is
 * made visible and starts its animation.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;
import android.view.animation.Animation;

class SecondImageAnimationListener implements Animation.AnimationListener {
  final SplashScreenActivity activity;

  SecondImageAnimationListener(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.imageView3.setVisibility(View.VISIBLE);
    this.activity.imageView3.startAnimation(this.activity.thirdAnimation);
  }

  /**
   * Only the end of the animation matters; repeat and start are left empty.
   */
  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
