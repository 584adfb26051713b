/*
 * Drives the plugin's "init" channel through EngineTest. Each test books an ad on a unit, sends
 * one load and compares the callback events recorded in order. It also counts the full-screen
 * views found on the activity by their text.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.applovin.sdk.AppLovinSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdsPluginTest : EngineTest() {
    /**
     * Searches the whole window, so an ad view added over the content counts. An empty list means
     * nothing with that text is on screen.
     */
    private fun shown(text: String, on: Activity = activity) =
        ArrayList<View>().also { on.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun attachSetsTestDevicesAndRegistersTheNativeView() {
        // EngineTest.attach has already attached the plugin, which is what sets these ids.
        assertEquals(listOf("YOUR_TEST_DEVICE_ADVERTISING_ID"), AppLovinSdk.getInstance(activity).settings.testDeviceAdvertisingIds)
        assertNotNull(registry.getFactory("NativeAdx"))
    }

    @Test
    fun initializeAnswersTrue() {
        assertEquals(true, send("init", "initialize"))
        // Initialize answers true and leaves "max" as the SDK's mediation provider.
        assertEquals("max", AppLovinSdk.getInstance(activity).mediationProvider)
    }

    @Test
    fun fbInterstitialLoads() {
        book("fb")
        send("init", "loadFbInterstitial", "fb")
        // Only the load event reaches the Dart side for this network.
        assertEquals(listOf("onAdLoaded"), events)
    }

    @Test
    fun maxInterstitialLoadsAndShows() {
        book("max")
        send("init", "loadMaxInterstitial", "max")
        assertEquals(listOf("onAdLoaded"), events)
        // A MAX interstitial shows as soon as it loads, as one view with the booked title.
        assertEquals(1, shown("Title").size)
    }

    @Test
    fun dfpInterstitialLoadsAndShowsOnTheRecreatedActivity() {
        val recreated = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A configuration change is a detach followed by a reattach with a new activity, and the
        // ad must appear on that new one.
        plugin.onDetachedFromActivityForConfigChanges()
        plugin.onReattachedToActivityForConfigChanges { recreated }
        book("dfp")
        send("init", "loadDFPInterstitial", "dfp")
        assertEquals(listOf("onAdLoaded"), events)
        assertEquals(1, shown("Title", recreated).size)
    }

    @Test
    fun appOpenAdReportsItsClickAndClose() {
        book("open")
        send("init", "loadAppOpen", "open")
        // The title click and the Close click go through the listeners of AdServer.show. Close
        // also removes the view, so the final check finds no "Title".
        shown("Title").single().performClick()
        shown("Close").single().performClick()
        assertEquals(listOf("onAdLoaded", "onAdClicked", "onAdDismissedFullScreenContent"), events)
        assertTrue(shown("Title").isEmpty())
    }

    @Test
    fun appOpenAdOnAFinishingActivityFailsToShow() {
        book("open")
        activity.finish()
        send("init", "loadAppOpen", "open")
        // The failure's message arrives as the call's string argument and is recorded right after
        // its method name.
        assertEquals(listOf("onAdLoaded", "onAdFailedToShowFullScreenContent", "The activity is finishing"), events)
    }

    @Test
    fun loadOfAnUnbookedUnitFails() {
        for (method in listOf("loadFbInterstitial", "loadMaxInterstitial", "loadDFPInterstitial", "loadAppOpen")) {
            // Cleared on each pass, so every method's events are checked alone.
            events.clear()
            send("init", method, "unbooked")
            assertEquals(method, listOf("onFailedToLoad"), events)
        }
    }

    @Test
    fun otherCallsAreNotImplementedAndALoadWantsItsAdUnit() {
        assertEquals("notImplemented", send("init", "loadBanner", "unit"))
        // A load without "adUnit" ends as an exception thrown out of send, not as an error answer.
        assertThrows(NullPointerException::class.java) { send("init", "loadAppOpen") }
    }
}
