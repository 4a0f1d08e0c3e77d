/*
 * Robolectric harness that starts the app as the device and the Dart side would. open optionally
 * grants fine location and simulates a GPS fix, then builds MainActivity so its engine registers
 * the channel. It then sends openMap from the Dart side, builds MapActivity from the Intent that
 * MainActivity started, and idles the looper. The tests reuse open, idle, text and rows, and read
 * calls sent back to Dart through the static dart field; start() prints the header and rows for a
 * point given by system properties.
 */
package cn.com.zaltarex.trailer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zaltarex.trailer.map.MapActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric, not a test: see README.md. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Each open builds a new MainActivity and so a new engine and executor, so received holds only
     * the calls made by the picker opened last.
     */
    static DartExecutor dart;

    static MapActivity open(String longitude, String latitude, boolean fix) {
        Application app = RuntimeEnvironment.getApplication();
        if (fix) {
            // Both the permission and the simulated fix must be in place before MapActivity
            // starts, because the location client checks the permission and then reads the last
            // known GPS fix.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // parseDouble throws on a non-numeric string, but only when fix is true; otherwise the
            // strings pass through unparsed.
            location.setLongitude(Double.parseDouble(longitude));
            location.setLatitude(Double.parseDouble(latitude));
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = main.getFlutterEngine().getDartExecutor();
        // This must come after MainActivity's setup, since the handler is registered only when
        // onCreate configures the engine.
        dart.invokeFromDart(BCPlugins.CHANNEL, "openMap", Map.of("longitude", longitude, "latitude", latitude));
        // The next started activity is the Intent that BCPlugins built from openMap; it is null if
        // that call was not handled.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return map;
    }

    static void idle() {
        // One second covers the 250 ms delay of an animated camera move and the callbacks it
        // posts, because idleFor also runs tasks posted during the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static List<String> rows(MapActivity map) {
        ListView list = map.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView builds a fresh row for each index from the adapter, so rows
            // outside the visible list are read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row.findViewById(R.id.name)) + " " + text(row.findViewById(R.id.textAdress)));
        }
        return rows;
    }

    @Test
    public void start() {
        // Run with -Dlongitude and -Dlatitude to print another point; the defaults are the point
        // the tests use.
        MapActivity map = open(System.getProperty("longitude", "116.3976"), System.getProperty("latitude", "39.9045"), true);
        System.out.println(text(map.findViewById(R.id.tvMap)));
        rows(map).forEach(System.out::println);
    }
}
