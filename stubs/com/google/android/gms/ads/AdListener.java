/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): the ad listener, with the one
 * callback that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {
  }
}
