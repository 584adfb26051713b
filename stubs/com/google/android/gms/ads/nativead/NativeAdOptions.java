// Stand-in for Google Mobile Ads: native ad options, which the stand-in ad server takes as they come.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
  public static class Builder {
    public NativeAdOptions build() { return new NativeAdOptions(); }
  }
}
