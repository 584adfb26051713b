// Stand-in for Google Mobile Ads: an Ad Manager interstitial from AdServer.
package com.google.android.gms.ads.admanager;

import adserver.AdServer;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
  private final AdServer.Ad ad;

  private AdManagerInterstitialAd(AdServer.Ad ad) { this.ad = ad; }

  public static void load(Context context, String adUnitId, AdManagerAdRequest request,
      AdManagerInterstitialAdLoadCallback callback) {
    // Calls back before load returns, while the SDK calls back later.
    AdServer.Ad ad = AdServer.fill(adUnitId);
    if (ad == null) callback.onAdFailedToLoad(new LoadAdError(AdServer.NO_FILL));
    else callback.onAdLoaded(new AdManagerInterstitialAd(ad));
  }

  public void show(Activity activity) {
    AdServer.show(activity, ad, () -> {}, () -> {});
  }
}
