// Stand-in for the Flutter engine's Android embedding API: the codec of platform view arguments, which pass here as they are.
package io.flutter.plugin.common;

public class StandardMessageCodec {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
