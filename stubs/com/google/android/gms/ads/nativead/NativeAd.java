// Stand-in for Google Mobile Ads: a native ad's assets, from AdServer.
package com.google.android.gms.ads.nativead;

import adserver.AdServer;
import android.graphics.drawable.Drawable;

public class NativeAd {
  private final AdServer.Ad ad;

  /**
   * Public here, unlike the SDK's abstract NativeAd, which only an ad loader supplies.
   */
  public NativeAd(AdServer.Ad ad) { this.ad = ad; }

  public String getHeadline() { return ad.title; }

  public String getBody() { return ad.body; }

  public String getCallToAction() { return ad.callToAction; }

  public String getAdvertiser() { return ad.advertiser; }

  public Image getIcon() { return ad.icon == null ? null : new Image(ad.icon); }

  public static class Image {
    private final Drawable drawable;

    Image(Drawable drawable) { this.drawable = drawable; }

    public Drawable getDrawable() { return drawable; }
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
