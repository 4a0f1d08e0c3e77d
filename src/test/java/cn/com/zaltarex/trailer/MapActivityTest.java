/*
 * Robolectric tests that drive the map picker end to end through Start. Each test opens the picker
 * the way the Dart side would, optionally with a granted GPS fix at the passed point. It then lets
 * the main looper run the posted location, camera, geocode and tip callbacks before checking the
 * header text, the list rows, a toast or the call sent back to Dart. The expected names and
 * addresses come from the places table that the search stubs read, so editing that table changes
 * these strings.
 */
package cn.com.zaltarex.trailer;

import static cn.com.zaltarex.trailer.Start.rows;
import static cn.com.zaltarex.trailer.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SearchView;

import cn.com.zaltarex.trailer.map.MapActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Expected rows in the form rows() builds: a name, one space, then an address. They are shared
     * by several tests.
     */
    private static final String SQUARE = "天安门广场 东长安街", MUSEUM = "中国国家博物馆 东长安街16号", STATION = "天安门东地铁站 地铁1号线";

    /**
     * With fix true, the fine-location permission is granted and a GPS fix is simulated at the
     * same point passed to openMap. With false, there is no fix, so the location client reports an
     * error code and no city.
     */
    private static MapActivity opened(boolean fix) {
        return Start.open("116.3976", "39.9045", fix);
    }

    private static void search(MapActivity map) {
        ((SearchView) map.findViewById(R.id.searchView)).setQuery("地铁", true);
        // setQuery with submit true reaches the activity's submit handler at once, but the tip
        // results arrive as a posted callback; this idle runs only callbacks already due, not
        // delayed ones such as an animated camera move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensThePickerAtThePassedPoint() {
        MapActivity map = opened(true);
        assertTrue(map.findViewById(R.id.mapView).isShown());
        assertEquals("返回", text(map.findViewById(R.id.goback)));
        assertEquals("确定", text(map.findViewById(R.id.queding)));
    }

    @Test
    public void firstFixListsThePlacesAroundThePassedPoint() {
        MapActivity map = opened(true);
        // Reverse geocoding takes the nearest table place: province 北京市, the city dropped because
        // it equals the province, then district 东城区 and address 东长安街.
        assertEquals("当前:北京市东城区东长安街", text(map.findViewById(R.id.tvMap)));
        // Rows are the places inside the query radius, sorted nearest first, so their order
        // depends on the distances from the passed point.
        assertEquals(List.of(SQUARE, MUSEUM, "天安门 东长安街", STATION), rows(map));
    }

    @Test
    public void draggingTheMapListsThePlacesAroundTheNewCentre() {
        MapActivity map = opened(true);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 40, then up at x 280 with y unchanged. MapView ignores the move event, and
            // on release it centres the camera at width/2 + 40 - 280, that is 240 px west of the
            // old centre.
            map.findViewById(R.id.mapView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 40 : 280, 100, 0));
        }
        // Runs the posted camera finish and the reverse geocode it leads to, so the header and
        // rows describe the new centre.
        Start.idle();
        assertEquals("当前:北京市西城区西长安街", text(map.findViewById(R.id.tvMap)));
        assertEquals(List.of("人民大会堂 西长安街", "国家大剧院 西长安街2号"), rows(map));
    }

    @Test
    public void tappingAPlaceSelectsItAndMovesTheMapThere() {
        MapActivity map = opened(true);
        // Clicks the second row, the museum; the header then shows that row's name followed
        // directly by its address.
        shadowOf((ListView) map.findViewById(R.id.listView)).performItemClick(1);
        Start.idle();
        assertEquals("当前：中国国家博物馆东长安街16号", text(map.findViewById(R.id.tvMap)));
    }

    @Test
    public void searchListsTheTipsWithAPointInTheFixCityAndMovesToTheFirst() {
        MapActivity map = opened(true);
        search(map);
        Start.idle();
        assertEquals(List.of(STATION), rows(map));
    }

    @Test
    public void withoutAFixTipsAreNotLimitedToACity() {
        MapActivity map = opened(false);
        search(map);
        // Without a fix the tips query has no city, and Place.matches accepts any city then, so a
        // station in another city also matches. No Start.idle is needed because only the posted
        // tip callback has to run.
        assertEquals(List.of(STATION, "南京东路地铁站 地铁2号线"), rows(map));
    }

    @Test
    public void aBlankSubmissionToastsItsCodeAndAnEmptyOneAsksNothing() {
        MapActivity map = opened(true);
        // An empty query never reaches Inputtips, so no toast is shown. A single space does reach
        // it: its trimmed keyword is empty, so it answers CODE_AMAP_SERVICE_INVALID_PARAMS, and
        // the activity toasts that code.
        map.onQueryTextSubmit("");
        Start.idle();
        assertEquals(0, ShadowToast.shownToastCount());
        map.onQueryTextSubmit(" ");
        Start.idle();
        assertEquals("1200", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmSendsTheSelectionAndCloses() {
        MapActivity map = opened(true);
        map.findViewById(R.id.queding).performClick();
        assertTrue(map.isFinishing());
        assertEquals("selectLocation", Start.dart.received.get(0).method);
        // Longitude and latitude equal the strings passed to openMap. Province, city and address
        // come from the reverse geocode, and the name matches the first row.
        assertEquals(Map.of("longitude", "116.3976", "latitude", "39.9045", "address", "北京市东城区东长安街",
                "cityName", "北京市", "name", "天安门广场", "provName", "北京市"), Start.dart.received.get(0).arguments);
    }

    @Test
    public void confirmWithoutAGeocodedAddressSendsNoAddress() {
        // This point has no table place inside the query radius, so the reverse geocode gives no
        // address and the key is left out.
        MapActivity map = Start.open("116.3", "40.0", true);
        map.findViewById(R.id.queding).performClick();
        assertFalse(((Map<?, ?>) Start.dart.received.get(0).arguments).containsKey("address"));
    }

    @Test
    public void backClosesAndSendsNothing() {
        MapActivity map = opened(true);
        map.findViewById(R.id.goback).performClick();
        assertTrue(map.isFinishing());
        assertTrue(Start.dart.received.isEmpty());
    }

    @Test
    public void pluginAnswersAnUnknownMethodWithNotImplemented() {
        opened(true);
        // BCPlugins handles only openMap, so the executor's Result records NOT_IMPLEMENTED and
        // invokeFromDart returns it.
        assertEquals(DartExecutor.NOT_IMPLEMENTED, Start.dart.invokeFromDart(BCPlugins.CHANNEL, "closeMap", null));
    }
}
