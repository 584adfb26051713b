/*
 * Base for the plugin tests. Each test instance gets its own activity, messenger, registry and
 * plugin. Before each test, AdServer's bookings are cleared, the "callback" recorder is set and
 * the plugin is attached. A subclass books ads with book and sends Dart calls with send.
 */
package app.ads

import adserver.AdServer
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The engine's part: attaches AdsPlugin, and records what the Dart side hears on "callback".
@RunWith(RobolectricTestRunner::class)
abstract class EngineTest {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val messenger = BinaryMessenger()
    val registry = PlatformViewRegistry()
    val events = mutableListOf<String>()
    val plugin = AdsPlugin()

    @Before
    fun attach() {
        // AdServer keeps its bookings in a static map, so without this a unit booked by one test
        // would fill another test's load.
        AdServer.clear()
        // Each call adds its method name, then its argument if there is one, which must be a
        // String. For example, a failed show adds "onAdFailedToShowFullScreenContent", then "The
        // activity is finishing".
        MethodChannel(messenger, "callback").setMethodCallHandler { call, _ -> events += listOfNotNull(call.method, call.arguments as String?) }
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger, registry))
        plugin.onAttachedToActivity { activity }
    }

    /**
     * The defaults book a complete ad. A null advertiser or callToAction, or icon = false, lets a
     * test check how the views handle a missing asset.
     */
    fun book(adUnit: String, advertiser: String? = "Advertiser", callToAction: String? = "Install", icon: Boolean = true) =
        AdServer.book(adUnit, AdServer.Ad("Title", "Body", advertiser, callToAction, if (icon) ColorDrawable(Color.RED) else null))

    // Sends a call as the Dart app does and gives back its answer.
    fun send(channel: String, method: String?, adUnit: String? = null): Any? {
        // Stays when no Result method is called, which tells silence apart from a null success.
        var answer: Any? = "no answer"
        // Without an ad unit the call has null arguments, not an empty map.
        MethodChannel(messenger, channel).invokeMethod(method, adUnit?.let { mapOf("adUnit" to it) },
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                // Only the error code is kept.
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        // Answers or events that were posted rather than sent at once are collected before
        // returning.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }
}
