/*
 * Handles events for one AppLovin MAX interstitial. When it loads, it reports to Dart through the
 * plugin's callback channel and shows it. When it fails to load, it sends "onFailedToLoad".
 * Display, hide, click and display-failure events are only logged under "MaxDebug".
 */
package app.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class AppLovinInterstitialListener internal constructor(
    private val  interstitialAd: MaxInterstitialAd,
    private val  adsPlugin:AdsPlugin):MaxAdListener{
    override fun onAdLoaded(ad: MaxAd?) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        if (interstitialAd.isReady) {
           // Nothing is reported or shown unless isReady is true.
           adsPlugin.callback.invokeMethod("onAdLoaded",null)
            interstitialAd.showAd()
        }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Log.d("MaxDebug", "onAdDisplayed")
    }

    override fun onAdHidden(ad: MaxAd?) {
        Log.d("MaxDebug", "onAdHidden")
    }

    override fun onAdClicked(ad: MaxAd?) {
        Log.d("MaxDebug", "onAdClicked")
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.d("MaxDebug", "onAdLoadFailed")
        adsPlugin.callback.invokeMethod("onFailedToLoad",null)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Log.d("MaxDebug", "onAdDisplayFailed")
    }


}
