/*
 * Links the first step of the splash sequence: when the first image's animation ends, the second
 * image is made visible and starts its animation.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;
import android.view.animation.Animation;

class FirstImageAnimationListener implements Animation.AnimationListener {
  final SplashScreenActivity activity;

  FirstImageAnimationListener(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.activity.imageView2.setVisibility(View.VISIBLE);
    this.activity.imageView2.startAnimation(this.activity.secondAnimation);
  }

  /**
   * Repeat and start need no action; only the end moves the chain forward.
   */
  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
