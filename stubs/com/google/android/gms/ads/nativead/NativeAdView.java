// Stand-in for Google Mobile Ads: the view that holds a native ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The asset views are only stored for their getters; unlike Google's view, this stub never hooks
 * them to the ad.
 */
public class NativeAdView extends FrameLayout {
  private View iconView, headlineView, advertiserView, callToActionView, bodyView;

  public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public View getIconView() { return iconView; }

  public void setIconView(View view) { iconView = view; }

  public View getHeadlineView() { return headlineView; }

  public void setHeadlineView(View view) { headlineView = view; }

  public View getAdvertiserView() { return advertiserView; }

  public void setAdvertiserView(View view) { advertiserView = view; }

  public View getCallToActionView() { return callToActionView; }

  public void setCallToActionView(View view) { callToActionView = view; }

  public View getBodyView() { return bodyView; }

  public void setBodyView(View view) { bodyView = view; }

  // The stand-in tracks no clicks or impressions.
  public void setNativeAd(NativeAd nativeAd) {}
}
