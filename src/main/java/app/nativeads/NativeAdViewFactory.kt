/*
 * Supplies Flutter platform views that each load and show native ads from AppLovin MAX, Google
 * Mobile Ads or the Facebook Audience Network SDK. The factory creates one NativeAdPlatformView
 * per view id. Each view listens on its own method channel for a load call, starts the matching
 * SDK loader, and on success inflates that network's layout into a LinearLayout container.
 * Outcomes go back to Dart on the shared callback channel as onAdLoaded or onFailedToLoad, with no
 * arguments. A load call is answered as soon as loading starts, not when the ad arrives.
 */
package app.nativeads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * The same callback channel is handed to every view it creates, so events from all views arrive on
 * one channel and carry no view id.
 */
internal class NativeAdViewFactory(
    private val messenger: BinaryMessenger,
    private val callback: MethodChannel
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        return NativeAdPlatformView(context, viewId, args, callback, messenger)
    }

    /**
     * The view is also the Google listener for both ad loading and failures, which is why both
     * Google loaders pass this.
     */
    internal class NativeAdPlatformView(
        private val context: Context?,
        viewId: Int,
        args: Any?,
        val callback: MethodChannel,
        private val messenger: BinaryMessenger,
    ) : AdListener(), PlatformView, com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {

        /**
         * Every rendered ad is added here as a child, and nothing in this class removes earlier
         * children, so each successful load appends one more ad view.
         */
        val container = LinearLayout(context)
        /**
         * Each view takes its calls on its own channel, named after its view id.
         */
        private val channel = MethodChannel(messenger, "adx_native_$viewId")

        /**
         * Registering during construction means calls can be handled as soon as the view exists.
         */
        init {
            channel.setMethodCallHandler { call, result ->
                handleMethodCall(call, result)
            }
        }

        /**
         * Maps the MAX layout's views to ad assets; the icon image slot is bound to the ad_media
         * view.
         */
        private fun buildMaxNativeAdView(): MaxNativeAdView {
            val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.applovin_native_ad)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.ad_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()
            return MaxNativeAdView(binder, context)
        }


        override fun getView(): View {
            return container
        }

        private fun handleMethodCall(
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            // A null method name, like an unknown one, returns without ever answering result.
            when (call.method ?: return) {
                "loadMaxNative" -> {
                    // A missing adUnit argument makes !! throw before result.success is reached.
                    loadMaxNative(call.argument<String>("adUnit")!!)
                }

                "loadAdxNative1" -> {
                    // loadAdxNative1 and loadAdxNative2 lead to loaders built in the same way.
                    loadAdxNativeFirst(call.argument<String>("adUnit")!!)
                }

                "loadAdxNative2" -> {
                    loadAdxNativeSecond(call.argument<String>("adUnit")!!)
                }

                "loadFbNative" -> {
                    loadFbNative(call.argument<String>("adUnit")!!)
                }

                else -> return
            }
            // Success only means loading was started; the ad's outcome arrives later on callback.
            result.success(null)
        }

        override fun dispose() {

        }

        /**
         * Holds the platform view so it can render the loaded ad and report through the view's
         * callback channel.
         */
        class FacebookAdListener(val tag: String, val platformView: NativeAdPlatformView): NativeAdListener{
            override fun onMediaDownloaded(ad: Ad) {
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            override fun onError(ad: Ad?, adError: AdError) {
                Log.e(tag, "Native ad failed to load: ${adError.getErrorMessage()}");
                // Only the event name reaches Dart; the error message goes to the log alone.
                platformView.callback.invokeMethod("onFailedToLoad", null)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Rendering runs before onAdLoaded is sent, so the ad is already in the container
                // when Dart is told.
                platformView.renderFbNativeAd(ad as NativeAd)
                platformView.callback.invokeMethod("onAdLoaded", null)
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Native ad clicked!");
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Native ad impression logged!");
            }
        }

        /**
         * Clears any earlier interaction registration of this ad, then inflates without attaching,
         * because the layout is added to container explicitly on the next lines.
         */
        private fun renderFbNativeAd(ad: NativeAd) {
            ad.unregisterView()

            val inflater = LayoutInflater.from(context)
            val fbView = inflater.inflate(R.layout.facebook_native_ad, container, false) as NativeAdLayout
            container.addView(fbView)

            val adMedia = fbView.findViewById<MediaView>(R.id.ad_media)
            val adChoices = fbView.findViewById<NativeAdLayout>(R.id.ad_choices)
            val adOptionsView: LinearLayout = fbView.findViewById(R.id.ad_options_view)


            // Add the AdOptionsView
            val adChoicesView = AdOptionsView(context, ad, adChoices)
            // Emptying the options holder first leaves the new AdOptionsView as its only child.
            adOptionsView.removeAllViews()
            adOptionsView.addView(adChoicesView, 0)

            // Create native UI using the ad metadata.
            val adTitle: TextView = fbView.findViewById(R.id.title_text_view)
            val adBody: TextView = fbView.findViewById(R.id.body_text_view)
            val adSponsoredLabel: TextView = fbView.findViewById(R.id.sponsored_label)
            val adCallToAction: Button = fbView.findViewById(R.id.cta_button)
            val advertiserName: TextView = fbView.findViewById(R.id.advertiser_textView)

            // Set the Text.
            adTitle.text = ad.getAdvertiserName()
            adBody.text = ad.getAdBodyText()
            // INVISIBLE, unlike GONE, keeps the button's space in the layout when there is no call
            // to action.
            adCallToAction.visibility =
                if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            adCallToAction.text = ad.getAdCallToAction()
            adSponsoredLabel.text = ad.getSponsoredTranslation()
            advertiserName.text = ad.getAdvertiserName()

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only the title and the call-to-action button are registered as clickable; the
            // MediaView is passed as both the media and the icon view.
            clickableViews.add(adTitle)
            clickableViews.add(adCallToAction)

            // Register the Title and CTA button to listen for clicks.
            ad.registerViewForInteraction(fbView, adMedia, adMedia, clickableViews)
        }

        /**
         * An inner class, so a loaded ad view can be added to the outer view's container.
         */
        inner class MaxAdListeners(private val callback: MethodChannel) : MaxNativeAdListener() {
            override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                Log.e("MaxError", error!!.message)
                callback.invokeMethod("onFailedToLoad", null)
            }

            override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                // The SDK passes back the view created by buildMaxNativeAdView, now filled with
                // the ad's assets.
                container.addView(maxNativeAdView)
                callback.invokeMethod("onAdLoaded", null)
            }
        }
        /**
         * forNativeAd(this) routes a loaded ad to onNativeAdLoaded and withAdListener(this) routes
         * failures to onAdFailedToLoad; context!! throws if the view was created without a
         * context.
         */
        private fun loadAdxNativeFirst(adUnitId: String) {
            val adLoader: AdLoader =
                AdLoader.Builder(context!!, adUnitId).forNativeAd(this).withAdListener(this).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }


        private fun loadAdxNativeSecond(adUnitId: String) {
            val adLoader: AdLoader =
                AdLoader.Builder(context!!, adUnitId).forNativeAd(this).withAdListener(this).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }

        /**
         * A new NativeAd and listener are built for every load call, so each load reports on its
         * own.
         */
        private fun loadFbNative(adUnitId: String) {
            val nativeAd = NativeAd(context, adUnitId)

            val listener = FacebookAdListener("FBNative", this)
            val loadAdConfig = nativeAd
                .buildLoadAdConfig()
                .withAdListener(listener)
                .build()
            nativeAd.loadAd(loadAdConfig)
        }

        private fun loadMaxNative(adUnitId: String) {
            // Each call makes a new loader and a new MaxNativeAdView, which is what
            // onNativeAdLoaded later receives.
            val nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
            nativeAdLoader.setNativeAdListener(MaxAdListeners(callback))
            val nativeAdView = buildMaxNativeAdView()
            nativeAdLoader.loadAd(nativeAdView)
        }

        /**
         * Registers each asset view with the NativeAdView, then fills them from the ad; the
         * inflated root, not the inner NativeAdView, is what gets added to container.
         */
        override fun onNativeAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
            val adView =
                LayoutInflater.from(context!!).inflate(R.layout.admob_native_ad, container, false)
            val nativeAdView = adView.findViewById<NativeAdView>(R.id.ad_view)
            val adIcon: ImageView = nativeAdView.findViewById(R.id.ad_icon)
            val adHeadline: TextView = nativeAdView.findViewById(R.id.ad_headline)
            val adAdvertiser: TextView = nativeAdView.findViewById(R.id.ad_advertiser)
            val adCallToAction: Button = nativeAdView.findViewById(R.id.ad_call_to_action)
            val adBody: TextView = nativeAdView.findViewById(R.id.ad_body)

            nativeAdView.setIconView(adIcon)
            nativeAdView.setHeadlineView(adHeadline)
            nativeAdView.setAdvertiserView(adAdvertiser)
            nativeAdView.setCallToActionView(adCallToAction)
            nativeAdView.setBodyView(adBody)
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            val icon: com.google.android.gms.ads.nativead.NativeAd.Image? = nativeAd.icon
            // For example, an ad with no icon hides the icon view but keeps its space; when an
            // icon is present, the view is shown again.
            if (icon == null) {
                nativeAdView.iconView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(icon.drawable)
                nativeAdView.iconView.visibility = View.VISIBLE
            }
            // The advertiser line follows the same rule: hidden but space kept when the value is
            // null.
            if (nativeAd.advertiser == null) {
                nativeAdView.advertiserView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
                nativeAdView.advertiserView.visibility = View.VISIBLE
            }
            // Runs after every asset view is registered and filled, tying the ad to the view
            // before it is added to the container.
            nativeAdView.setNativeAd(nativeAd)
            container.addView(adView)
            callback.invokeMethod("onAdLoaded", null)
        }

        /**
         * The LoadAdError is dropped; Dart receives only the event name.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            callback.invokeMethod("onFailedToLoad", null)
        }
    }
}
