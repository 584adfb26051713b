// Stand-in for AppLovin MAX: a native ad's view, inflated from the binder's layout.
package com.applovin.mediation.nativeAds;

import adserver.AdServer;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Unlike the real MAX view, which the SDK fills, this one is filled only through render from an
 * AdServer booking.
 */
public class MaxNativeAdView extends FrameLayout {
  private final MaxNativeAdViewBinder binder;

  public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
    super(context);
    this.binder = binder;
    LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
  }

  void render(AdServer.Ad ad) {
    ((TextView) findViewById(binder.titleTextViewId)).setText(ad.title);
    ((TextView) findViewById(binder.bodyTextViewId)).setText(ad.body);
    ((TextView) findViewById(binder.advertiserTextViewId)).setText(ad.advertiser);
    ((TextView) findViewById(binder.callToActionButtonId)).setText(ad.callToAction);
    if (ad.icon != null) ((ImageView) findViewById(binder.iconImageViewId)).setImageDrawable(ad.icon);
  }
}
