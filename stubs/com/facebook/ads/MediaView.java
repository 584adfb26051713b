// Stand-in for Meta Audience Network: a plain view that a layout can inflate.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
  public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
