// Stand-in for the Flutter engine's API: the codec of platform view arguments.
package io.flutter.plugin.common;

public class StandardMessageCodec {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
