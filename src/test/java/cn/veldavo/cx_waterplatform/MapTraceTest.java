/*
 * Tests the map tab's routes, point map, patrols and patrol records, using the helpers of
 * MapTabTest against a backend created anew for each test. Before each test, LBSTraceClient's
 * stored points are cleared. Some tests then record points by patrolling, while the review test
 * seeds timed points and a patrol record first. Route tests compute the expected distance with the
 * same DistanceUtil the app uses and compare the formatted text shown.
 */
package cn.veldavo.cx_waterplatform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.trace.LBSTraceClient;
import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.NavigationSettingFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SelectTraceTimeFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.UploadTraceMessageFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Routes, patrol tracks and patrol records on the Map tab. */
@RunWith(RobolectricTestRunner.class)
public class MapTraceTest {
    /**
     * Created again in setUp for every test, like the track points, so stored records and points
     * never carry over between tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // Without this, points recorded or seeded by an earlier test would add to the counts and
        // segments asserted here.
        LBSTraceClient.clearStandInPoints();
    }

    /**
     * Clicks a view of the map fragment by id, then settles so the handlers and any work they post
     * have run before the caller continues.
     */
    static void pressOnMap(MainActivity main, int id) {
        AppFlow.onMain(() -> MapTabTest.mapFragment(main).getView().findViewById(id).performClick());
        AppFlow.settle();
    }

    /**
     * Collects only Polyline overlays. The route and track tests read their points from the first
     * one.
     */
    static List<Polyline> lines(MainActivity main) {
        List<Polyline> out = new ArrayList<>();
        for (Overlay overlay : MapTabTest.baiduMap(main).getOverlays()) {
            if (overlay instanceof Polyline) {
                out.add((Polyline) overlay);
            }
        }
        return out;
    }

    @Test
    public void routeToASearchedStationShowsTheComputedDistance() throws Exception {
        MainActivity main = MapTabTest.openMap();
        // The voice result "黄材" lists the reservoir. Its location button then selects it as the
        // route's target.
        RecognizerDialog.setNextResult("黄材");
        pressOnMap(main, R.id.map_voice);
        AppFlow.waitUntil("result", () -> AppFlow.withText(main.getWindow().getDecorView(), "黄材水库") != null);
        AppFlow.onMain(() -> main.findViewById(R.id.seatch_result_loaction).performClick());
        pressOnMap(main, R.id.startNavigate);
        AppFlow.waitUntil("route drawn", () -> !lines(main).isEmpty());
        List<LatLng> points = lines(main).get(0).getPoints();
        // The route's last point must be the station's latitude, 27.75.
        assertEquals(27.75, points.get(points.size() - 1).latitude, 1e-9);
        // The expected distance runs from 27.83, 113.13 to the station, rounded to whole metres.
        // It is then divided by 1000f and formatted with two decimals, so 9876 m would show as
        // 9.88 in the pattern.
        long metres = Math.round(DistanceUtil.getDistance(new LatLng(27.83, 113.13), new LatLng(27.75, 113.05)));
        String shown = AppFlow.onMain(() -> ((TextView) main.findViewById(R.id.naviDistance)).getText().toString());
        assertEquals(String.format("距离%.2f公里", metres / 1000f), shown);

        pressOnMap(main, R.id.navigateSetBtn);
        AppFlow.waitUntil("navigation settings", () -> MapTabTest.screen(main, NavigationSettingFM.class) != null);
        AppFlow.onMain(() -> AppFlow.withText(MapTabTest.screen(main, NavigationSettingFM.class).getView(), "静音").performClick());
        // Choosing "静音" in the navigation settings must set BNaviSettingManager's voice mode to 2.
        assertEquals(2, BNaviSettingManager.getVoiceMode());
    }

    /**
     * String.valueOf turns a null title into the text "null". That is how the route marker, which
     * has no title, is found by the prefix "null". Latitude is compared exactly, like markerAt.
     */
    private static Marker titled(BaiduMap map, String title, double lat) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && String.valueOf(((Marker) overlay).getTitle()).startsWith(title)
                    && ((Marker) overlay).getPosition().latitude == lat) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void pointMapShowsItsStationAndTheRouteToIt() throws Exception {
        MainActivity main = MapTabTest.openMap();
        // Opens SkipMapFM on the main screen for the point 27.75, 113.05 without a marker click.
        // The false argument is passed as is.
        AppFlow.onMain(() -> main.start(SkipMapFM.newInstance(false, "27.75", "113.05")));
        AppFlow.waitUntil("point map", () -> MapTabTest.screen(main, SkipMapFM.class) != null);
        View screen = AppFlow.onMain(() -> MapTabTest.screen(main, SkipMapFM.class).getView());
        BaiduMap map = AppFlow.onMain(() -> ((TextureMapView) screen.findViewById(R.id.bmapView)).getMap());
        // The point map draws its own BaiduMap. The station's marker has a "rows-" title at 27.75
        // and a river reach marker has a "lines-" title at 27.751; both must exist before clicks.
        AppFlow.waitUntil("station and river reach", () -> titled(map, "rows-", 27.75) != null && titled(map, "lines-", 27.751) != null);
        // The info window opens on the requested point without any click.
        assertEquals(27.75, map.getInfoWindow().getPosition().latitude, 1e-9);
        AppFlow.onMain(() -> map.performMarkerClick(titled(map, "rows-", 27.75)));
        assertEquals("黄材水库", AppFlow.onMain(() -> ((TextView) screen.findViewById(R.id.proName)).getText().toString()));

        // Navigating draws a route marker with a null title at the station's latitude, and the
        // distance text must match the DistanceUtil figure, as on the main map.
        AppFlow.onMain(() -> screen.findViewById(R.id.startNavigate).performClick());
        AppFlow.waitUntil("route", () -> titled(map, "null", 27.75) != null);
        long metres = Math.round(DistanceUtil.getDistance(new LatLng(27.83, 113.13), new LatLng(27.75, 113.05)));
        assertEquals(String.format("距离%.2f公里", metres / 1000f),
                AppFlow.onMain(() -> ((TextView) screen.findViewById(R.id.naviDistance)).getText().toString()));

        // The route keeps the station markers answering.
        AppFlow.onMain(() -> map.performMarkerClick(titled(map, "lines-", 27.751)));
        assertEquals("楚江河道宁乡段", AppFlow.onMain(() -> ((TextView) screen.findViewById(R.id.proName)).getText().toString()));
    }

    @Test
    public void patrolRecordsTheLocationsOfTheUser() throws Exception {
        MainActivity main = MapTabTest.openMap();
        // The trace panel must be opened before map_trace_pro can start a patrol. Visibility of
        // map_send_message_pro is how the test tells that patrol is on or off.
        pressOnMap(main, R.id.open_trace_btn);
        pressOnMap(main, R.id.map_trace_pro);
        AppFlow.waitUntil("patrol started", () -> MapTabTest.mapFragment(main).getView().findViewById(R.id.map_send_message_pro).getVisibility() == View.VISIBLE);
        pressOnMap(main, R.id.map_trace_pro);
        AppFlow.waitUntil("patrol stopped", () -> MapTabTest.mapFragment(main).getView().findViewById(R.id.map_send_message_pro).getVisibility() != View.VISIBLE);
        // The start and stop must leave at least two points stored for u001, the first at the
        // latitude 27.83.
        assertTrue(LBSTraceClient.getStandInPoints("u001").size() >= 2);
        assertEquals(27.83, LBSTraceClient.getStandInPoints("u001").get(0).getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void patrolRecordIsListedAndDeleted() throws Exception {
        MainActivity main = MapTabTest.openMap();
        pressOnMap(main, R.id.open_trace_btn);
        pressOnMap(main, R.id.map_trace_pro);
        AppFlow.waitUntil("patrol started", () -> MapTabTest.mapFragment(main).getView().findViewById(R.id.map_send_message_pro).getVisibility() == View.VISIBLE);
        // During a patrol, map_send_message_pro opens the patrol records screen, whose title text
        // is waited for.
        pressOnMap(main, R.id.map_send_message_pro);
        AppFlow.waitUntil("records screen", () -> AppFlow.withText(main.getWindow().getDecorView(), "巡查记录") != null);
        AppFlow.settle();
        // paiZhao opens a dialog. Choosing "上报领导" and entering the content before sure must store
        // the record with level "3" for u001.
        AppFlow.onMain(() -> MapTabTest.screen(main, UploadTraceMessageFM.class).getView().findViewById(R.id.paiZhao).performClick());
        AppFlow.settle();
        View dialog = AppFlow.onMain(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppFlow.onMain(() -> AppFlow.withText(dialog, "上报领导").performClick());
        AppFlow.onMain(() -> ((EditText) dialog.findViewById(R.id.editText)).setText("堤脚渗水"));
        AppFlow.onMain(() -> dialog.findViewById(R.id.sure).performClick());
        AppFlow.waitUntil("record listed", () -> AppFlow.withText(main.getWindow().getDecorView(), "堤脚渗水") != null);
        JsonObject stored = backend.store.find("zbjl", "content", "堤脚渗水");
        assertEquals("u001", stored.get("userid").getAsString());
        assertEquals("3", stored.get("level").getAsString());

        RecyclerView list = AppFlow.onMain(() -> (RecyclerView) MapTabTest.screen(main, UploadTraceMessageFM.class).getView().findViewById(R.id.recyclerView));
        // A long click on the first row asks for confirmation with "确定". The record must then
        // vanish from the backend store and from the list.
        AppFlow.onMain(() -> list.getChildAt(0).performLongClick());
        AppFlow.settle();
        MapTabTest.press(AppFlow.onMain(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView()), "确定");
        AppFlow.waitUntil("record deleted", () -> backend.store.find("zbjl", "content", "堤脚渗水") == null);
        AppFlow.waitUntil("row gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "堤脚渗水") == null);
    }

    /** Stores a point of u001 taken the given minutes before now. */
    private static void pointMinutesAgo(int minutes, double lat, double lng) {
        // Timestamps are in seconds. minutes * 60L is a long product, so 60 minutes gives a point
        // 3600 seconds before now.
        LBSTraceClient.addStandInPoint("u001", lat, lng, System.currentTimeMillis() / 1000 - minutes * 60L);
    }

    @Test
    public void reviewSplitsTheTrackAtGapsAndDrawsTheChosenPart() throws Exception {
        // The seeded points form three groups by time: 60 to 57 minutes ago one minute apart, 40
        // to 36 minutes ago two minutes apart, and 20 and 19 minutes ago. A gap of at least 16
        // minutes separates one group from the next.
        for (int i = 0; i < 4; i++) {
            pointMinutesAgo(60 - i, 27.830 + i * 0.001, 113.130);
        }
        for (int i = 0; i < 3; i++) {
            pointMinutesAgo(40 - i * 2, 27.840, 113.130 + i * 0.001);
        }
        pointMinutesAgo(20, 27.85, 113.14);
        pointMinutesAgo(19, 27.85, 113.15);
        JsonObject record = new JsonObject();
        record.addProperty("type", "0");
        record.addProperty("userid", "u001");
        record.addProperty("ftype", "0");
        record.addProperty("content", "闸门漏水");
        record.addProperty("level", "2");
        // The record is dated 59 minutes ago, inside the first group's time span, at 27.8315,
        // 113.1310, so it belongs to the first segment.
        record.addProperty("tm", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 59 * 60000L)));
        record.addProperty("latitude", "27.8315");
        record.addProperty("longitude", "113.1310");
        backend.store.add("zbjl", "id", record);
        MainActivity main = MapTabTest.openMap();
        pressOnMap(main, R.id.map_query_pro);
        AppFlow.waitUntil("segments", () -> {
            SelectTraceTimeFM times = MapTabTest.screen(main, SelectTraceTimeFM.class);
            return times != null && ((ListView) times.getView().findViewById(R.id.listView)).getAdapter() != null;
        });
        // The default range starts at midnight, so the range asked for is the two hours before the end that the screen shows.
        View times = AppFlow.onMain(() -> MapTabTest.screen(main, SelectTraceTimeFM.class).getView());
        String end = AppFlow.onMain(() -> ((TextView) times.findViewById(R.id.endTime)).getText().toString());
        // Sets the start to two hours before the shown end time, parsed with the pattern the
        // screen displays, so that every seeded point falls inside the range.
        FloodRegimeTest.pickTime(main, R.id.startTime, new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(end).getTime() - 2 * 3600000L));
        AppFlow.onMain(() -> times.findViewById(R.id.search).performClick());
        ListView segments = AppFlow.onMain(() -> (ListView) times.findViewById(R.id.listView));
        // The search over this range must give exactly two segments.
        AppFlow.waitUntil("two segments", () -> segments.getAdapter().getCount() == 2);

        // Picking the first segment must draw a track of 4 points, the first group, and the marker
        // of its patrol record.
        AppFlow.onMain(() -> segments.performItemClick(segments.getChildAt(0), 0, 0));
        AppFlow.waitUntil("track drawn", () -> !lines(main).isEmpty());
        assertEquals(4, lines(main).get(0).getPoints().size());
        AppFlow.waitUntil("record of the track", () -> MapTabTest.markerAt(main, 27.8315, 113.1310) != null);
        AppFlow.onMain(() -> MapTabTest.baiduMap(main).performMarkerClick(MapTabTest.markerAt(main, 27.8315, 113.1310)));
        AppFlow.settle();
        // Clicking the record marker opens a dialog showing the record's content.
        assertTrue(AppFlow.withText(AppFlow.onMain(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView()), "闸门漏水") != null);
        // Every point of the first group has longitude 113.130, so the start and end markers of
        // the track are the only markers counted there. The record's marker at 113.1310 is not
        // counted.
        int ends = 0;
        for (Overlay overlay : MapTabTest.baiduMap(main).getOverlays()) {
            ends += overlay instanceof Marker && ((Marker) overlay).getPosition().longitude == 113.130 ? 1 : 0;
        }
        assertEquals(String.format(Locale.US, "start and end markers of %s", lines(main)), 2, ends);
    }
}
