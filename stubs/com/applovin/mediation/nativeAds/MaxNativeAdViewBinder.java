// Stand-in for AppLovin MAX: which views of a layout show a native ad's assets.
package com.applovin.mediation.nativeAds;

/**
 * Holds the view ids that MaxNativeAdView.render looks up; the builder's setters write into the
 * one binder that build returns.
 */
public class MaxNativeAdViewBinder {
  int layoutResourceId, titleTextViewId, bodyTextViewId, advertiserTextViewId, iconImageViewId,
      callToActionButtonId;

  public static class Builder {
    private final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder();

    public Builder(int layoutResourceId) { binder.layoutResourceId = layoutResourceId; }

    public Builder setTitleTextViewId(int id) { binder.titleTextViewId = id; return this; }

    public Builder setBodyTextViewId(int id) { binder.bodyTextViewId = id; return this; }

    public Builder setAdvertiserTextViewId(int id) { binder.advertiserTextViewId = id; return this; }

    public Builder setIconImageViewId(int id) { binder.iconImageViewId = id; return this; }

    // The stand-in shows no ad options.
    public Builder setOptionsContentViewGroupId(int id) { return this; }

    public Builder setCallToActionButtonId(int id) { binder.callToActionButtonId = id; return this; }

    public MaxNativeAdViewBinder build() { return binder; }
  }
}
