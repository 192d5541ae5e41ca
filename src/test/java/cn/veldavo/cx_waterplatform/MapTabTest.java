/*
 * Robolectric tests that log in, open the map tab and check what the app shows against a
 * BackendServer created anew for each test. They inspect the BaiduMap's overlays and info window,
 * the latest popup or dialog, the fragments on the main screen's stack, and the requests and store
 * of the backend. The static helpers (openMap, mapFragment, baiduMap, markers, markerAt, press,
 * popup, screen, openDetail) are also called from MapTraceTest. View reads and clicks run through
 * AppFlow.onMain, and each action is followed by AppFlow.settle or AppFlow.waitUntil so that
 * asynchronous loading has finished before anything is asserted.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.map.MapFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SearchFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SzDetailsFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Map tab: stations of the viewport, layers, text and voice search, site details. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * Replaced in setUp before every test, so the requests, store and uploads a test checks start
     * from BackendServer.fresh() and not from an earlier test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Logs u001 in, opens the Map tab and waits for the stations of the first viewport. */
    static MainActivity openMap() throws Exception {
        // Every map test starts from this same account and password, so the stations and user id
        // the assertions expect belong to it.
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.click(main, "地图");
        // Markers arrive after an asynchronous request. Returning before any are drawn would leave
        // markers() empty and make every markerAt lookup return null.
        AppFlow.waitUntil("stations drawn", () -> !markers(main).isEmpty());
        return main;
    }

    /**
     * Searches only one level deep: a MapFragment that is a direct child of a MainFragment among
     * the activity's fragments. It returns null if the tab was never created, and callers such as
     * baiduMap would then throw a NullPointerException.
     */
    static MapFragment mapFragment(MainActivity main) {
        return AppFlow.onMain(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MainFragment) {
                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof MapFragment) {
                            return (MapFragment) child;
                        }
                    }
                }
            }
            return null;
        });
    }

    static BaiduMap baiduMap(MainActivity main) {
        // The map comes from the TextureMapView with id bmapView inside the map fragment's view,
        // so this works only while that fragment has a view.
        return AppFlow.onMain(() -> ((TextureMapView) mapFragment(main).getView().findViewById(R.id.bmapView)).getMap());
    }

    /**
     * Keeps only Marker overlays, so polylines and polygons drawn by layers or routes never count
     * toward the marker totals. Only the fetch of the map runs on the main thread; the loop runs
     * on the calling thread.
     */
    static List<Marker> markers(MainActivity main) {
        List<Marker> out = new ArrayList<>();
        for (Overlay overlay : baiduMap(main).getOverlays()) {
            if (overlay instanceof Marker) {
                out.add((Marker) overlay);
            }
        }
        return out;
    }

    static Marker markerAt(MainActivity main, double lat, double lng) {
        for (Marker marker : markers(main)) {
            // Compares doubles with ==, so the arguments must equal the drawn position exactly,
            // for example 27.8302 and 113.1302; a rounded or computed value finds nothing.
            if (marker.getPosition().latitude == lat && marker.getPosition().longitude == lng) {
                return marker;
            }
        }
        return null;
    }

    /** Presses the view under root showing this text (or its clickable parent). */
    static void press(View root, String text) {
        AppFlow.onMain(() -> {
            // Fails at once with the missing text in the message, rather than throwing a
            // NullPointerException on the climb below.
            View view = AppFlow.withText(root, text);
            assertTrue("no view shows " + text, view != null);
            // The text often sits on a plain TextView inside a clickable row, so the loop climbs
            // parents until it finds one with a click listener. It stops at the top view, whose
            // parent is not a View, and clicks that view even if it has no listener.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        });
        AppFlow.settle();
    }

    static PopupWindow popup() {
        // Returns the most recent PopupWindow recorded by the Robolectric application shadow. Call
        // it only after the click that opens the wanted popup, because a later popup replaces it.
        return AppFlow.onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void mapDrawsOnlyTheStationsOfTheViewport() throws Exception {
        MainActivity main = openMap();
        // Shows that the stations on the map came from this request path.
        assertTrue(backend.requests().contains("/csxswms/map/imgToMap.do"));
        // The first two points lie in the first viewport and must be drawn. The last two lie
        // outside it and must be absent.
        assertTrue(markerAt(main, 27.8302, 113.1302) != null);
        assertTrue(markerAt(main, 27.8290, 113.1290) != null);
        assertTrue(markerAt(main, 27.9000, 113.2000) == null);
        assertTrue(markerAt(main, 27.7500, 113.0500) == null);
    }

    @Test
    public void nearbyStationsShareOneMarkerUntilZoomedIn() throws Exception {
        MainActivity main = openMap();
        // Exactly three markers are expected, because stations close together share one marker at
        // this zoom.
        assertEquals(3, markers(main).size());
        // The shared marker sits at 27.8312, 113.1292. Clicking it opens a popup that must list
        // both stations grouped there.
        Marker group = markerAt(main, 27.8312, 113.1292);
        AppFlow.onMain(() -> baiduMap(main).performMarkerClick(group));
        AppFlow.settle();
        View list = popup().getContentView();
        assertTrue(AppFlow.withText(list, "圭塘河一号泵站") != null);
        assertTrue(AppFlow.withText(list, "圭塘河二号泵站") != null);

        // Zooming to level 21 on the group's point redraws the markers asynchronously. The wait
        // ends when the second station gets its own marker at 27.8313, 113.1293, while the marker
        // at 27.8312 remains.
        AppFlow.onMain(() -> baiduMap(main).setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(27.8312, 113.1292), 21)));
        AppFlow.waitUntil("group split", () -> markerAt(main, 27.8313, 113.1293) != null);
        assertTrue(markerAt(main, 27.8312, 113.1292) != null);
    }

    @Test
    public void choosingLayersDrawsTheirFeatures() throws Exception {
        MainActivity main = openMap();
        // map_select_pro opens the layer chooser as the latest popup; its content view is read
        // right after the click.
        AppFlow.onMain(() -> mapFragment(main).getView().findViewById(R.id.map_select_pro).performClick());
        View window = popup().getContentView();
        // every tag shows as chosen at first: pressing one twice puts the whole group in the choice
        for (String tag : new String[]{"主要河流及支流", "主要河流及支流", "水库工程", "水库工程"}) {
            press(window, tag);
        }
        // The sure button applies the chosen tags.
        AppFlow.onMain(() -> window.findViewById(R.id.sure).performClick());
        // At least 8 overlays means the layers have started to appear. The extra settle lets any
        // drawing still queued finish before the types are counted.
        AppFlow.waitUntil("layers drawn", () -> baiduMap(main).getOverlays().size() >= 8);
        AppFlow.settle();
        int lines = 0;
        int points = 0;
        int areas = 0;
        for (Overlay overlay : baiduMap(main).getOverlays()) {
            // Each overlay adds to at most one counter by its type. The layers chosen above must
            // give 2 polylines, 2 markers and 1 polygon.
            areas += overlay instanceof Polygon ? 1 : 0;
            lines += overlay instanceof Polyline ? 1 : 0;
            points += overlay instanceof Marker ? 1 : 0;
        }
        assertEquals(2, lines);
        assertEquals(2, points);
        assertEquals(1, areas);
    }

    @Test
    public void textSearchListsTheMatchingStations() throws Exception {
        MainActivity main = openMap();
        // Pressing the map's search field opens SearchFM. The wait for the category text "水库"
        // shows that the search screen is up.
        AppFlow.onMain(() -> mapFragment(main).getView().findViewById(R.id.map_cet).performClick());
        AppFlow.waitUntil("categories", () -> AppFlow.withText(main.getWindow().getDecorView(), "水库") != null);
        // The text goes into SearchFM's own map_cet. The map fragment uses the same id, so the
        // search screen's view is looked up explicitly.
        AppFlow.onMain(() -> ((android.widget.TextView) screen(main, SearchFM.class).getView().findViewById(R.id.map_cet)).setText("水库"));
        AppFlow.click(main, "搜索");
        // Results load asynchronously. "黄材水库" is the marker that they arrived; one matching name
        // must be present and a non-matching one absent.
        AppFlow.waitUntil("results", () -> AppFlow.withText(main.getWindow().getDecorView(), "黄材水库") != null);
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("圭塘河水库"));
        assertFalse(texts.contains("湘江大堤"));
    }

    @Test
    public void voiceFillsTheSearchAndListsTheStations() throws Exception {
        MainActivity main = openMap();
        // Preloads the text the recognizer dialog will return when map_voice is pressed, so no
        // speech input is needed.
        RecognizerDialog.setNextResult("大堤");
        AppFlow.onMain(() -> mapFragment(main).getView().findViewById(R.id.map_voice).performClick());
        AppFlow.waitUntil("results", () -> AppFlow.withText(main.getWindow().getDecorView(), "浏阳河大堤") != null);
        // The recognized text must be written back into the map fragment's search field as well as
        // used for the search.
        assertEquals("大堤", AppFlow.onMain(() -> ((android.widget.TextView) mapFragment(main).getView().findViewById(R.id.map_cet)).getText().toString()));
        assertTrue(AppFlow.texts(main).contains("湘江大堤"));
    }

    /** The screen of this class on the main screen's stack. */
    static <T extends Fragment> T screen(MainActivity main, Class<T> type) {
        // Looks only at the activity's top-level fragments and skips any without a view. A screen
        // that has been popped therefore yields null, which is what the wait after site_location
        // relies on.
        return AppFlow.onMain(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        });
    }

    /**
     * Clicks the station marker at 27.8302, 113.1302, then the map's centerView, and waits for the
     * site's address text before returning the detail screen.
     */
    static SzDetailsFM openDetail(MainActivity main) {
        AppFlow.onMain(() -> baiduMap(main).performMarkerClick(markerAt(main, 27.8302, 113.1302)));
        AppFlow.onMain(() -> mapFragment(main).getView().findViewById(R.id.centerView).performClick());
        AppFlow.waitUntil("detail", () -> AppFlow.withText(main.getWindow().getDecorView(), "长沙市天心区湘江东岸") != null);
        return screen(main, SzDetailsFM.class);
    }

    @Test
    public void markerOpensTheStoredDetailWhoseLocateButtonCentresTheMap() throws Exception {
        MainActivity main = openMap();
        openDetail(main);
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("湘江大堤"));
        assertTrue(texts.contains("基本信息"));
        assertTrue(texts.contains("12.5km"));
        assertTrue(texts.contains("距离0.0km"));

        // site_location must close the detail screen and leave the map centred on the site. It
        // checks both the camera target latitude and the info window longitude against 1e-9.
        AppFlow.onMain(() -> screen(main, SzDetailsFM.class).getView().findViewById(R.id.site_location).performClick());
        AppFlow.waitUntil("back on the map", () -> screen(main, SzDetailsFM.class) == null);
        assertEquals(27.8302, baiduMap(main).getMapStatus().target.latitude, 1e-9);
        assertEquals(113.1302, baiduMap(main).getInfoWindow().getPosition().longitude, 1e-9);
    }

    @Test
    public void pictureChosenForASiteIsUploadedAndShown() throws Exception {
        MainActivity main = openMap();
        SzDetailsFM detail = openDetail(main);
        // The temp file holds only four bytes. Only its name and length are checked after the
        // upload, so it need not be a real image.
        File picture = File.createTempFile("dike", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        AppFlow.onMain(() -> detail.getView().findViewById(R.id.site_upload).performClick());
        // Chooses "选择本地图片" from the upload dialog. This starts an activity whose intent is read
        // next.
        press(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择本地图片");
        Intent pick = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        SelectImageBean chosen = new SelectImageBean();
        chosen.setUri(picture.getPath());
        // Answers the picker with a list holding one SelectImageBean under "picture_result", the
        // way the app reads the chosen picture.
        AppFlow.onMain(() -> shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new ArrayList<>(Collections.singletonList(chosen)))));
        // After the pick, the app must start HeadCutOutActivity to crop the picture. Its result
        // hands back the file path under "result".
        Intent cut = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertTrue(cut.getComponent().getClassName().endsWith("HeadCutOutActivity"));
        AppFlow.onMain(() -> shadowOf(main).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("result", picture.getPath())));
        // Exactly one upload is expected. Its key must end with the temp file's name and hold all
        // 4 bytes.
        AppFlow.waitUntil("uploaded", () -> backend.store.uploads.size() == 1);
        String name = backend.store.uploads.keySet().iterator().next();
        assertTrue(name.endsWith(picture.getName()));
        assertEquals(4, backend.store.uploads.get(name).length);
        // The stored site ST001 in mapsites, found by ennmcd, must list "/upload/" followed by the
        // upload key as its first photo.
        assertEquals("/upload/" + name, backend.store.find("mapsites", "ennmcd", "ST001").getAsJsonArray("photos").get(0).getAsString());
    }
}
