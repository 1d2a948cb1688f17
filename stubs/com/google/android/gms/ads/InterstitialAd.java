/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here). No ad is fetched or drawn: loadAd
 * makes one ad ready at once, and show uses it up and reports it closed to the listener, so the
 * app goes on as it does after a real ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  private String adUnitId;
  private AdListener adListener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    loaded = adUnitId != null;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (adListener != null) {
      adListener.onAdClosed();
    }
  }
}
