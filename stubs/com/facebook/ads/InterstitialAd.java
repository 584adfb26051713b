// Stand-in for Meta Audience Network: an interstitial from AdServer.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
  private final String placementId;
  private LoadAdConfig<InterstitialAdListener> config;

  public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

  public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() { return new LoadAdConfig<>(); }

  public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
    this.config = config;
    if (config.load(this, placementId) != null) config.listener.onAdLoaded(this);
  }

  /**
   * Only calls the listener, where Audience Network would show a full-screen ad.
   */
  public void show() {
    config.listener.onInterstitialDisplayed(this);
  }
}
