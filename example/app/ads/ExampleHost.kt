/*
 * Runs AdsPlugin under Robolectric by hand, with no test framework around it. It attaches the
 * plugin to a real activity, books one ad on unit "unit", and sends Dart-style calls over "init"
 * and then over the native view's "adx_native_1" channel. It prints each answer, each "callback"
 * call, and the text every native view ends up showing. Only the DFP interstitial on "unit" finds
 * a booking. The app-open load on "none" gets no fill.
 */
package app.ads

import adserver.AdServer
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Does the Flutter engine's part, and sends a Dart app's calls: `mvn -B -q test -Dtest=ExampleHost`.
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val messenger = BinaryMessenger()
        val registry = PlatformViewRegistry()
        val plugin = AdsPlugin()
        // Attaches in engine order, the engine binding first and the activity second, as
        // EngineTest.attach does.
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger, registry))
        plugin.onAttachedToActivity { activity }
        AdServer.book("unit", AdServer.Ad("Title", "Body", "Advertiser", "Open", ColorDrawable(Color.BLUE)))
        // Registered before any call so that load events print as they happen.
        MethodChannel(messenger, "callback").setMethodCallHandler { call, _ -> println("callback: ${call.method}") }
        val answer = object : MethodChannel.Result {
            override fun success(result: Any?) = println("answer: $result")
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = println("error: $errorCode")
            override fun notImplemented() = println("not implemented")
        }
        val init = MethodChannel(messenger, "init")
        // Every call carries an "adUnit" map, because a load without one throws
        // NullPointerException (see AdsPluginTest). Initialize gets "" only to fill the map.
        for ((method, unit) in mapOf("initialize" to "", "loadDFPInterstitial" to "unit", "loadAppOpen" to "none")) {
            init.invokeMethod(method, mapOf("adUnit" to unit), answer)
        }
        // The view id picks the channel: view 1 answers on "adx_native_1", just as view 0 answers
        // on "adx_native_0" in NativeAdViewTest.
        val nativeView = registry.getFactory("NativeAdx").create(activity, 1, null).view as ViewGroup
        activity.setContentView(nativeView)
        for (method in listOf("loadAdxNative1", "loadMaxNative", "loadFbNative")) {
            MethodChannel(messenger, "adx_native_1").invokeMethod(method, mapOf("adUnit" to "unit"), answer)
        }
        // Runs any work the calls queued on the main looper, so the views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        for (i in 0 until nativeView.childCount) println("native view $i shows: ${texts(nativeView.getChildAt(i))}")
    }

    /**
     * Depth-first, it gathers the text of every TextView under the view, buttons included. Views
     * without text add nothing.
     */
    private fun texts(view: View): List<Any> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text)
}
