// Stand-in for Google Mobile Ads: an app open ad from AdServer.
package com.google.android.gms.ads.appopen;

import adserver.AdServer;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
  private final AdServer.Ad ad;
  private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {};

  private AppOpenAd(AdServer.Ad ad) { this.ad = ad; }

  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback callback) {
    // Calls back before load returns, while the SDK calls back later, once fetched.
    AdServer.Ad ad = AdServer.fill(adUnitId);
    if (ad == null) callback.onAdFailedToLoad(new LoadAdError(AdServer.NO_FILL));
    else callback.onAdLoaded(new AppOpenAd(ad));
  }

  public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  // The callback hears the show's events at once, so it is set before show().
  public void show(Activity activity) {
    if (activity.isFinishing()) {
      fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The activity is finishing"));
      return;
    }
    AdServer.show(activity, ad, () -> fullScreenContentCallback.onAdClicked(),
        () -> fullScreenContentCallback.onAdDismissedFullScreenContent());
    // These fire at once here, while the SDK reports them as the ad appears.
    fullScreenContentCallback.onAdShowedFullScreenContent();
    fullScreenContentCallback.onAdImpression();
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
  }
}
