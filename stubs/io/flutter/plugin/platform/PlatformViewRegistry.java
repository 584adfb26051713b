// Stand-in for the Flutter engine's API: the platform view factories by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();

  public void registerViewFactory(String viewType, PlatformViewFactory factory) {
    factories.put(viewType, factory);
  }

  // The engine's side creates a view of a type through this.
  public PlatformViewFactory getFactory(String viewType) {
    return factories.get(viewType);
  }
}
