// Stand-in for Google Mobile Ads: the SDK's start; AdServer needs none.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  public static void initialize(Context context) {}
}
