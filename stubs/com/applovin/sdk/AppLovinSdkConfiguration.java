// Stand-in for AppLovin MAX: the configuration that the SDK's start hands on.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {}
