// Stand-in ad server that the ad SDK stand-ins in stubs/ answer from: only a test's or the
// example's own call books an ad.
package adserver;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

public final class AdServer {
  public static final String NO_FILL = "No fill";
  private static final Map<String, Ad> booked = new HashMap<>();

  public static void book(String adUnitId, Ad ad) {
    booked.put(adUnitId, ad);
  }

  public static void clear() {
    booked.clear();
  }

  // The ad booked for the unit, or null: the SDK then answers NO_FILL.
  public static Ad fill(String adUnitId) {
    return booked.get(adUnitId);
  }

  // A full-screen ad: a view over the activity's content with the ad's title, which clicks, and
  // a Close button, which removes the view.
  public static void show(Activity activity, Ad ad, Runnable onClick, Runnable onClose) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    LinearLayout view = new LinearLayout(activity);
    view.setOrientation(LinearLayout.VERTICAL);
    view.setBackgroundColor(Color.WHITE);
    TextView title = new TextView(activity);
    title.setTextColor(Color.BLACK);
    title.setText(ad.title);
    title.setOnClickListener(v -> onClick.run());
    Button close = new Button(activity);
    close.setText("Close");
    close.setOnClickListener(v -> {
      content.removeView(view);
      onClose.run();
    });
    view.addView(title);
    view.addView(close);
    content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public static final class Ad {
    public final String title, body, advertiser, callToAction;
    public final Drawable icon;

    public Ad(String title, String body, String advertiser, String callToAction, Drawable icon) {
      this.title = title;
      this.body = body;
      this.advertiser = advertiser;
      this.callToAction = callToAction;
      this.icon = icon;
    }
  }
}
