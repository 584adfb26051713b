/*
 * Connects Flutter to the Google Mobile Ads, Audience Network and AppLovin SDKs. Dart sends
 * commands on the "init" channel, and each load command starts an SDK-specific load for the
 * "adUnit" argument. The ad is shown as soon as it loads, so a load command also asks for a show.
 * Results go back to Dart as calls on a separate "callback" channel, which is also handed to the
 * native ad view factory and the MAX listener. The engine attach sets the context and channels
 * before any call; an activity attach sets the activity, which the MAX, Ad Manager and app-open
 * paths need.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.nativeads.NativeAdViewFactory
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class AdsPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Application context from the engine binding, used to initialize the SDKs and for the Google
   * and Facebook loads.
   */
  private lateinit var context : Context
  /**
   * The detach callbacks leave this as is, so it keeps the most recently attached activity.
   */
  private lateinit var activity : Activity
   /**
    * Outbound channel; internal so AppLovinInterstitialListener can send events on it.
    */
   internal lateinit var callback : MethodChannel
  /**
   * Used only by the Facebook interstitial listener's logs.
   */
  val TAG: String = "FbAds"
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    var testDeviceIds =  listOf("YOUR_TEST_DEVICE_ADVERTISING_ID")
    context = flutterPluginBinding.applicationContext
    // Set at engine attach, before the "initialize" call reaches AppLovinSdk.initializeSdk.
    AppLovinSdk.getInstance(context).settings.setTestDeviceAdvertisingIds(testDeviceIds)
    // Audience Network is initialized here and again on "initialize".
    AudienceNetworkAds.initialize(context)
    // Both channels share one messenger: "init" only receives calls, "callback" only sends them.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "init")
    callback =  MethodChannel(flutterPluginBinding.binaryMessenger, "callback")
    channel.setMethodCallHandler(this)
    // Each "NativeAdx" platform view is built with the same callback channel as the full-screen
    // ads.
    flutterPluginBinding
        .platformViewRegistry
        .registerViewFactory("NativeAdx", NativeAdViewFactory(flutterPluginBinding.binaryMessenger,callback))
  }



  /**
   * Dispatches by method name. For example, "loadAppOpen" with {"adUnit": "a"} runs
   * loadAppOpen("a"). Each load branch needs "adUnit", and the !! throws if that argument is
   * absent.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    Log.d("AdsPlugin","method = ${call.method}")
    if(call.method == "initialize") {
      MobileAds.initialize(context)
      AudienceNetworkAds.initialize(context)
      // The mediation provider is set before initializeSdk so that it applies to that
      // initialization.
      AppLovinSdk.getInstance(context).setMediationProvider("max")
      // The completion lambda ignores the configuration, and success(true) is sent right away,
      // without waiting for any SDK to finish.
      AppLovinSdk.initializeSdk(context) { configuration: AppLovinSdkConfiguration -> }
      result.success(true)
    }
    else if (call.method == "loadFbInterstitial") {
      val adUnit = call.argument<String>("adUnit")
      loadFbInterstitial(adUnit!!)
    }
    else if(call.method == "loadMaxInterstitial") {
      val adUnit =  call.argument<String>("adUnit")
      loadMaxInterstitial(adUnit!!)
      }
    else if(call.method == "loadDFPInterstitial") {
     val adUnit =  call.argument<String>("adUnit")
     loadDfpInterstitial(adUnit!!)
      }
    else if(call.method == "loadAppOpen"){
      Log.d("AdsPlugin","inside else if(call.method == \"loadAppOpen\")")
      val adUnit = call.argument<String>("adUnit")
      loadAppOpen(adUnit!!)
    }
    else {
       // Unknown method names are answered with notImplemented.
       result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clears only the inbound handler; the callback channel is not touched.
    channel.setMethodCallHandler(null)
  }

  /**
   * On success it reports "onAdLoaded" and then shows the ad on the stored activity. On failure it
   * sends "onFailedToLoad" with no arguments and only logs the error message.
   */
  private fun loadDfpInterstitial(adUnit: String){
    var adRequest =  AdManagerAdRequest.Builder().build()
    AdManagerInterstitialAd.load(context,adUnit, adRequest, object: AdManagerInterstitialAdLoadCallback() {
      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.invokeMethod("onFailedToLoad",null)
        Log.e("XAds", "Ad failed to load ==> " + loadAdError.message)
      }

      override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        callback.invokeMethod("onAdLoaded",null)
        interstitialAd.show(activity)
      }
    })
    }

  /**
   * Requests a portrait app-open ad and, once it loads, reports it and hands it to showAppOpenAd.
   */
  private fun loadAppOpen(adUnit: String){
    var adRequest =  AdRequest.Builder().build()
    var  appOpenAdLoadCallback:  AppOpenAdLoadCallback = object : AppOpenAdLoadCallback() {
      override fun onAdLoaded(ad: AppOpenAd) {
       Log.d("AdsPlugin","inside onAdLoaded(ad: AppOpenAd)")
       callback.invokeMethod("onAdLoaded",null)
       showAppOpenAd(ad)
      }
      // This method will be triggered when app open ad failed to load
      // @param loadAdError the error.
      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
         Log.d("AdsPlugin","inside onAdFailedToLoad(loadAdError: LoadAdError)")
         callback.invokeMethod("onFailedToLoad",null)
      }
    };
     AppOpenAd.load(
      context, adUnit,
      adRequest,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,  appOpenAdLoadCallback);
  }

  private fun showAppOpenAd(ad: AppOpenAd){
     // Set before show so that events from this show reach Dart. A failure sends the error message
     // as the argument, dismiss and click send nothing, and showed and impression are not
     // forwarded.
     ad.fullScreenContentCallback =  object : FullScreenContentCallback(){
        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
        callback.invokeMethod("onAdFailedToShowFullScreenContent", adError.message)
    }
    override fun onAdShowedFullScreenContent() {
      super.onAdShowedFullScreenContent()
      }
    override fun onAdDismissedFullScreenContent() {
       callback.invokeMethod("onAdDismissedFullScreenContent", null)
      }
    override fun onAdImpression() {
        super.onAdImpression()
      }
    override fun onAdClicked() {
        callback.invokeMethod("onAdClicked", null)
      }
     }
     ad.show(activity)
  }

  private fun loadFbInterstitial(adUnit: String){
    // The listener closes over this instance so that onAdLoaded can show the same ad.
    val interstitialAd = InterstitialAd(context, adUnit)
    val interstitialAdListener: InterstitialAdListener =  object: InterstitialAdListener {
      override fun onInterstitialDisplayed(ad: Ad) {
        // Interstitial ad displayed callback
      }

      override fun onInterstitialDismissed(ad: Ad) {
        // Interstitial ad dismissed callback
      }

      override fun onError(ad: Ad?, adError: AdError?) {
        // Ad error callback
        Log.d(TAG, "Interstitial load error");
        callback.invokeMethod("onFailedToLoad",null)
      }

      // Shows first and reports second, the reverse of the Ad Manager and MAX paths.
      override fun onAdLoaded(ad: Ad) {

        Log.d(TAG,"Interstitial ad loaded");
        interstitialAd.show();
        callback.invokeMethod("onAdLoaded",null)

      }

      override fun onAdClicked(ad: Ad) {
        Log.d(TAG,"Interstitial ad clicked!");
      }

      override fun onLoggingImpression(ad: Ad) {
        Log.d(TAG,"Interstitial ad impression logged!");
        // Ad impression logged callback
      }
    }


    // The listener is attached through the load config, and loadAd starts the load.
    var loadAdConfig = interstitialAd.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build();
    interstitialAd.loadAd(loadAdConfig);
  }

  private fun loadMaxInterstitial(adUnit: String){
    // The listener gets both the ad and this plugin so it can show the ad and reach callback.
    var interstitialAd = MaxInterstitialAd(adUnit,activity)
    interstitialAd.setListener(AppLovinInterstitialListener(interstitialAd,this))
    interstitialAd.loadAd()
  }

  /**
   * Stored for the show calls; a reattach after a configuration change replaces it.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  /**
   * Empty: the activity reference is kept until reattachment replaces it.
   */
  override fun onDetachedFromActivityForConfigChanges() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {

  }
 }
