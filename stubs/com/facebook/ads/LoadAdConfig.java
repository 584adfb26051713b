// Stand-in for Meta Audience Network: a load's config and its builder in one; it loads from AdServer.
package com.facebook.ads;

import adserver.AdServer;

public class LoadAdConfig<L extends AdListener> {
  L listener;

  public LoadAdConfig<L> withAdListener(L listener) {
    this.listener = listener;
    return this;
  }

  public LoadAdConfig<L> build() { return this; }

  // The booked ad, or null once the listener has heard NO_FILL.
  AdServer.Ad load(Ad ad, String placementId) {
    AdServer.Ad booked = AdServer.fill(placementId);
    if (booked == null) listener.onError(ad, new AdError(AdServer.NO_FILL));
    return booked;
  }
}
