// Stand-in for Google Mobile Ads: a native ad load's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError error) {}
}
