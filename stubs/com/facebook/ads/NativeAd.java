// Stand-in for Meta Audience Network: a native ad's assets, from AdServer.
package com.facebook.ads;

import adserver.AdServer;
import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
  private final String placementId;
  private LoadAdConfig<NativeAdListener> config;
  private AdServer.Ad ad;
  private final List<View> clickableViews = new ArrayList<>();

  public NativeAd(Context context, String placementId) { this.placementId = placementId; }

  public LoadAdConfig<NativeAdListener> buildLoadAdConfig() { return new LoadAdConfig<>(); }

  public void loadAd(LoadAdConfig<NativeAdListener> config) {
    this.config = config;
    ad = config.load(this, placementId);
    if (ad != null) config.listener.onAdLoaded(this);
  }

  /**
   * Gives the booked title, where Audience Network gives the advertiser's name.
   */
  public String getAdvertiserName() { return ad.title; }

  public String getAdBodyText() { return ad.body; }

  public String getAdCallToAction() { return ad.callToAction; }

  public boolean hasCallToAction() { return ad.callToAction != null; }

  /**
   * A fixed English label, where Audience Network gives a translated one.
   */
  public String getSponsoredTranslation() { return "Sponsored"; }

  // Each clickable view reports its clicks to the listener as the ad's.
  public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
      List<View> clickableViews) {
    for (View clickable : clickableViews) clickable.setOnClickListener(v -> config.listener.onAdClicked(this));
    this.clickableViews.addAll(clickableViews);
  }

  public void unregisterView() {
    for (View clickable : clickableViews) clickable.setOnClickListener(null);
    clickableViews.clear();
  }
}
