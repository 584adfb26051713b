// Stand-in for AppLovin MAX: an interstitial from AdServer.
package com.applovin.mediation.ads;

import adserver.AdServer;
import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd implements MaxAd {
  private final String adUnitId;
  private final Activity activity;
  private MaxAdListener listener;
  private AdServer.Ad ad;

  public MaxInterstitialAd(String adUnitId, Activity activity) {
    this.adUnitId = adUnitId;
    this.activity = activity;
  }

  public void setListener(MaxAdListener listener) { this.listener = listener; }

  /**
   * Answers the listener before returning, where AppLovin's loadAd answers later, after a network
   * load.
   */
  public void loadAd() {
    ad = AdServer.fill(adUnitId);
    if (ad == null) listener.onAdLoadFailed(adUnitId, new MaxError(AdServer.NO_FILL));
    else listener.onAdLoaded(this);
  }

  public boolean isReady() { return ad != null; }

  public void showAd() {
    AdServer.show(activity, ad, () -> listener.onAdClicked(this), () -> listener.onAdHidden(this));
    listener.onAdDisplayed(this);
  }
}
