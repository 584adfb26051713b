// Stand-in for Google Mobile Ads: loads a native ad from AdServer.
package com.google.android.gms.ads;

import adserver.AdServer;
import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final Builder builder;

  private AdLoader(Builder builder) { this.builder = builder; }

  /**
   * Calls back before returning, where Google Mobile Ads loads asynchronously.
   */
  public void loadAd(AdRequest request) {
    AdServer.Ad ad = AdServer.fill(builder.adUnitId);
    if (ad == null) builder.adListener.onAdFailedToLoad(new LoadAdError(AdServer.NO_FILL));
    else builder.listener.onNativeAdLoaded(new NativeAd(ad));
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener listener;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder withAdListener(AdListener adListener) {
      this.adListener = adListener;
      return this;
    }

    /**
     * Drops the options, which Google Mobile Ads applies to the loaded ad.
     */
    public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

    public AdLoader build() { return new AdLoader(this); }
  }
}
