// Stand-in for the Flutter engine's API: joins the two ends of each channel in this process.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  // A newer handler on a channel replaces the older one.
  void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  // A call on a channel with no handler is dropped.
  void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler != null) handler.onMethodCall(call, result);
  }
}
