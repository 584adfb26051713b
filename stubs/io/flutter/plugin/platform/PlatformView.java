// Stand-in for the Flutter engine's API: a native view shown in the Flutter app.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
  View getView();

  void dispose();
}
