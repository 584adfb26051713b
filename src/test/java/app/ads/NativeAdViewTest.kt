/*
 * Tests the "NativeAdx" platform view. View 0 takes the calls of channel "adx_native_0", and each
 * load fills child views from the booked ad. The adx loads fill ad_* ids, MAX and Audience Network
 * fill their own ids, and the tests read these back by id. A failed load reports onFailedToLoad
 * and adds nothing.
 */
package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class NativeAdViewTest : EngineTest() {
    /**
     * View 0, which holds the loaded ads as its children.
     */
    private lateinit var container: LinearLayout

    @Before
    fun createView() {
        container = registry.getFactory("NativeAdx").create(activity, 0, null).view as LinearLayout
        // A second view must leave view 0 its calls.
        registry.getFactory("NativeAdx").create(activity, 1, null)
    }

    /**
     * findViewById returns the first match in the tree, so with two ads appended it reads the
     * first one.
     */
    private fun text(id: Int) = container.findViewById<TextView>(id).text.toString()

    private fun visibility(id: Int) = container.findViewById<View>(id).visibility

    @Test
    fun adxNativeAdsAreFilledAndAppended() {
        book("adx")
        assertNull(send("adx_native_0", "loadAdxNative1", "adx"))
        assertNull(send("adx_native_0", "loadAdxNative2", "adx"))
        // Two loads give two children, so each ad is appended rather than replacing the one
        // before.
        assertEquals(2, container.childCount)
        assertEquals(listOf("Title", "Body", "Install", "Advertiser"),
            listOf(R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_advertiser).map(::text))
        // The icon holds the booked ColorDrawable.
        assertTrue(container.findViewById<ImageView>(R.id.ad_icon).drawable != null)
        assertEquals(listOf("onAdLoaded", "onAdLoaded"), events)
    }

    @Test
    fun adxNativeAdWithoutIconOrAdvertiserHidesThem() {
        book("adx", advertiser = null, icon = false)
        send("adx_native_0", "loadAdxNative1", "adx")
        // Missing assets become INVISIBLE, not GONE, so they keep their space in the layout.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(R.id.ad_icon, R.id.ad_advertiser).map(::visibility))
    }

    @Test
    fun maxNativeAdIsFilledFromItsLayout() {
        book("max")
        assertNull(send("adx_native_0", "loadMaxNative", "max"))
        // Filled through the MAX binder's ids, so this list order follows that layout and not the
        // adx one.
        assertEquals(listOf("Title", "Body", "Advertiser", "Install"),
            listOf(R.id.title_text_view, R.id.body_text_view, R.id.advertiser_textView, R.id.cta_button).map(::text))
        assertEquals(listOf("onAdLoaded"), events)
    }

    @Test
    fun fbNativeAdIsFilledAndReportsClicks() {
        book("fb")
        assertNull(send("adx_native_0", "loadFbNative", "fb"))
        // The advertiser view shows "Title" because this NativeAd gives the booked title as the
        // advertiser name. The sponsored label is a fixed text.
        assertEquals(listOf("Title", "Body", "Sponsored", "Title", "Install"),
            listOf(R.id.title_text_view, R.id.body_text_view, R.id.sponsored_label, R.id.advertiser_textView, R.id.cta_button).map(::text))
        val options = container.findViewById<LinearLayout>(R.id.ad_options_view)
        // The options container holds exactly one AdOptionsView.
        assertTrue(options.childCount == 1 && options.getChildAt(0) is AdOptionsView)
        container.findViewById<View>(R.id.title_text_view).performClick()
        container.findViewById<View>(R.id.cta_button).performClick()
        // Both registered views log a click under "FBNative", yet no click event reaches the Dart
        // side, so events stay at the single load.
        assertEquals(2, ShadowLog.getLogsForTag("FBNative").count { it.msg == "Native ad clicked!" })
        assertEquals(listOf("onAdLoaded"), events)
    }

    @Test
    fun fbNativeAdWithoutCallToActionHidesTheButton() {
        book("fb", callToAction = null)
        send("adx_native_0", "loadFbNative", "fb")
        // The button hides when the ad reports no call to action.
        assertEquals(View.INVISIBLE, visibility(R.id.cta_button))
    }

    @Test
    fun loadOfAnUnbookedUnitFails() {
        for (method in listOf("loadAdxNative1", "loadAdxNative2", "loadMaxNative", "loadFbNative")) send("adx_native_0", method, "unbooked")
        // All four methods report a failure, and no child is added on failure.
        assertEquals(List(4) { "onFailedToLoad" }, events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun nullOrUnknownMethodGetsNoAnswer() {
        // On this channel a null or unknown method gets no answer at all, while "init" answers
        // notImplemented.
        assertEquals("no answer", send("adx_native_0", null))
        assertEquals("no answer", send("adx_native_0", "loadBanner", "unit"))
    }
}
