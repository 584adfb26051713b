// Stand-in for Meta Audience Network: the SDK's start; AdServer needs none.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
  public static void initialize(Context context) {}
}
