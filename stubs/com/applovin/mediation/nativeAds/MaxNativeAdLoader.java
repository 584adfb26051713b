// Stand-in for AppLovin MAX: loads a native ad from AdServer into its view.
package com.applovin.mediation.nativeAds;

import adserver.AdServer;
import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
  private final String adUnitId;
  private MaxNativeAdListener listener;

  public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

  public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

  /**
   * Answers before returning, where AppLovin loads over the network and answers later.
   */
  public void loadAd(MaxNativeAdView view) {
    AdServer.Ad ad = AdServer.fill(adUnitId);
    if (ad == null) {
      listener.onNativeAdLoadFailed(adUnitId, new MaxError(AdServer.NO_FILL));
      return;
    }
    view.render(ad);
    listener.onNativeAdLoaded(view, new MaxAd() {});
  }
}
