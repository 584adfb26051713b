// Stand-in for AppLovin MAX: the SDK's settings.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
  private List<String> testDeviceAdvertisingIds;

  public List<String> getTestDeviceAdvertisingIds() { return testDeviceAdvertisingIds; }

  public void setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = ids; }
}
