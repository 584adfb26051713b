// Stand-in for AppLovin MAX: the SDK, one per process.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
  private static AppLovinSdk instance;
  private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
  private String mediationProvider;

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (instance == null) instance = new AppLovinSdk();
    return instance;
  }

  public AppLovinSdkSettings getSettings() { return settings; }

  public String getMediationProvider() { return mediationProvider; }

  public void setMediationProvider(String mediationProvider) { this.mediationProvider = mediationProvider; }

  // The stand-in ad server needs no start: the listener hears at once.
  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    listener.onSdkInitialized(new AppLovinSdkConfiguration());
  }

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }
}
