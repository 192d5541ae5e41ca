/*
 * Robolectric tests drive the flood overview, its rain detail and the project registry of
 * MainActivity through AppFlow helpers, against a BackendServer that setUp resets before each
 * test. Tests that check rain first open the overview, read the end of the range it shows, store
 * readings timed relative to that end, and then query again so the new data is loaded. The static
 * helpers find the shown view with an id, click views by text, let drawers animate open, and set
 * the wheels of the time picker. The tests then compare the texts and colours on screen with what
 * the stored readings should produce.
 */
package cn.veldavo.cx_waterplatform;

import android.support.v4.content.ContextCompat;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.selecttime.WheelView;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Flood overview and its rain detail, with the warning-level colouring of its summaries. */
@RunWith(RobolectricTestRunner.class)
public class FloodRegimeTest {
    /**
     * Replaced for each test by setUp; tests add records to its store while the activity is
     * running.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Stores a reading of a station taken the given hours before the time. */
    static void reading(BackendServer backend, String stcd, Date time, double hoursBefore, String field, String value) {
        // The record holds the station code, the formatted time and one value field, so each call
        // stores a single kind of reading.
        JsonObject record = new JsonObject();
        record.addProperty("stcd", stcd);
        // The time is shifted back by hoursBefore hours, and a negative value moves it forward: 30
        // gives 30 × 3600000 = 108000000 ms earlier, and -1 gives one hour later.
        record.addProperty("tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(time.getTime() - (long) (hoursBefore * 3600000))));
        record.addProperty(field, value);
        // The record is appended with no duplicate check, so two readings of a station at the same
        // time are both kept.
        backend.store.all("floodseries").add(record);
    }

    /** Opens the overview and waits for its first load, which finds no rain in the stored data. */
    private static MainActivity openOverview() throws Exception {
        MainActivity main = AppFlow.openModule("汛情总述");
        // Waiting for this text makes sure the first load has finished before shownEnd reads the
        // range fields.
        waitFor(main, "各站点无降雨");
        return main;
    }

    /** The end of the range that the overview computed and shows ("yyyy/MM/dd HH时"). */
    private static Date shownEnd(MainActivity main) throws Exception {
        String end = AppFlow.onMain(() -> ((TextView) main.findViewById(R.id.endTime1)).getText().toString());
        // The pattern stops at the hour, so minutes and seconds parse as zero and readings offset
        // by whole hours fall exactly on the hour.
        return new SimpleDateFormat("yyyy/MM/dd HH时", Locale.CHINA).parse(end);
    }

    /** Logs in and opens a business home module by its name. */

    /** Performs a click on the view showing the text itself (radio buttons, tabs). */
    static void press(MainActivity main, String text) {
        AppFlow.onMain(() -> AppFlow.withText(main.getWindow().getDecorView(), text).performClick());
        AppFlow.settle();
    }

    /** The shown view with the id (fragments below the top one may hold views with the same id). */
    static View shown(View root, int id) {
        // isShown also needs every ancestor to be visible, which skips views with the same id
        // inside hidden fragments; the search is depth-first and returns the first match in child
        // order.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and lets its animations (a drawer sliding in) run to the end. */
    static void pressAndAnimate(MainActivity main, int id) {
        // shown returns null when no such view is visible, and this line calls performClick on it
        // directly.
        AppFlow.onMain(() -> shown(main.getWindow().getDecorView(), id).performClick());
        animate(main);
    }

    /** Draws frames while the clock moves on, so that drawers slide to their end. */
    static void animate(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so the window must already be laid out with a
        // non-zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms move the looper clock on by one second, drawing after each step
        // so that animations advance.
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            AppFlow.onMain(() -> root.draw(canvas));
        }
        AppFlow.settle();
    }

    /** Clicks the view showing the text inside the given container (a drawer), or its clickable parent. */
    static void clickIn(MainActivity main, int container, String text) {
        AppFlow.onMain(() -> {
            View box = shown(main.getWindow().getDecorView(), container);
            assertTrue("not shown: the box of " + text, box != null);
            View view = AppFlow.withText(box, text);
            assertTrue("no view shows " + text, view != null);
            // Climbs from the view showing the text to the nearest ancestor with a click listener,
            // so the click reaches the option's own handler.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
        });
        animate(main);
    }

    /**
     * Collects visible WheelViews depth-first into out and returns that same list; pickTime relies
     * on this order matching year, month, day, hour and minute.
     */
    static List<WheelView> wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Turns the wheels of the time picker the view opens to the time and confirms it. */
    static void pickTime(MainActivity main, int opener, Date time) {
        AppFlow.onMain(() -> shown(main.getWindow().getDecorView(), opener).performClick());
        AppFlow.settle();
        AppFlow.onMain(() -> {
            // The picker is taken to be the latest dialog, which the click on the opener has just
            // shown.
            Dialog picker = ShadowDialog.getLatestDialog();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            List<WheelView> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
            // The items are the year minus 1990, Calendar's zero-based month, the day minus one,
            // the hour and the minute; for example, year 2000, day 5 and hour 14 give items 10, 4
            // and 14.
            int[] values = {calendar.get(Calendar.YEAR) - 1990, calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) - 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
            // Each wheel found takes the value at its index, so at most five wheels may be
            // visible.
            for (int i = 0; i < wheels.size(); i++) {
                wheels.get(i).setCurrentItem(values[i]);
            }
            AppFlow.withText(picker.getWindow().getDecorView(), "确定").performClick();
        });
        AppFlow.settle();
    }

    /**
     * Wraps the timeout so that its message lists every text on the screen.
     */
    static void waitFor(MainActivity main, String text) {
        try {
            AppFlow.waitUntil(text + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppFlow.texts(main));
        }
    }

    private static int colour(MainActivity main, int id) {
        // Reads the colour currently applied to the text, which the tests compare with colour
        // resources.
        return AppFlow.onMain(() -> ((TextView) main.findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void overviewSumsTheRainOfTheDayAndOpensTheStationsOfALevel() throws Exception {
        MainActivity main = openOverview();
        Date end = shownEnd(main);
        // Only readings inside the range count: 5.5 + 3.0 = 8.50 for the first station, and the
        // 30-hour-old reading and the one from an hour after the end are excluded.
        reading(backend, "61101000", end, 30, "drp", "30.0");
        reading(backend, "61101000", end, 2, "drp", "5.5");
        reading(backend, "61101000", end, 1, "drp", "3.0");
        reading(backend, "61101000", end, -1, "drp", "9.0");
        // The second station's 6.0 from 20 hours before the end is inside the range, which makes
        // two stations with rain.
        reading(backend, "61103000", end, 20, "drp", "6.0");
        // Opens the time selection and queries again so the overview reloads with the readings
        // stored after its first load.
        AppFlow.click(main, "选择时间");
        AppFlow.click(main, "查询");
        waitFor(main, "当前有2个站点发生降雨,最大降雨站点出现在长沙站,降雨量为:8.50毫米");
        List<String> texts = AppFlow.texts(main);
        // Both totals, 8.50 and 6.00, fall in the 0~10 level, whose row opens the list of its
        // stations.
        assertTrue(texts.toString(), texts.contains("0~10"));
        assertEquals("red summary when it rained", ContextCompat.getColor(main, R.color.line_red), colour(main, R.id.yuQinTextView));
        AppFlow.click(main, "0~10");
        waitFor(main, "浏阳");
        texts = AppFlow.texts(main);
        assertTrue(texts.contains("长沙"));
        assertTrue(texts.contains("8.50"));
        assertTrue(texts.contains("6.00"));
    }

    @Test
    public void summariesAreRedOnlyWhileAStationIsAboveItsLimitAndARiverRowOpensItsStation() throws Exception {
        // Older than a day, so before the end of the overview's range (the last 08:00), and newer than the stored readings.
        reading(backend, "61201000", new Date(), 25, "z", "38.10");
        MainActivity main = AppFlow.openModule("汛情总述");
        waitFor(main, "各个河道站均在警戒水位以下");
        waitFor(main, "1个水库站超汛限水位以上");
        // The river summary stays blue because no river station is above its limit, while the
        // reservoir summary turns red.
        assertEquals(ContextCompat.getColor(main, R.color.graphs_blue), colour(main, R.id.heDaoTextView));
        assertEquals(ContextCompat.getColor(main, R.color.line_red), colour(main, R.id.shuiKuTextView));
        assertFalse(AppFlow.texts(main).contains("湘潭"));
        assertTrue(AppFlow.texts(main).contains("黄材水库"));
        AppFlow.click(main, "黄材水库");
        waitFor(main, "宁乡市黄材镇");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.toString(), texts.contains("160.40"));
        assertTrue(texts.contains("0.40"));
    }

    @Test
    public void projectRegistryFiltersByTypeAndGradeAndOpensTheDetailOfItsKind() throws Exception {
        MainActivity main = AppFlow.openModule("工程查询");
        waitFor(main, "湘潭水文站");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("黄材水库站"));
        assertFalse(texts.contains("长沙雨量站"));
        // Opens the filter drawer, picks a station type in its bottom group and confirms, each
        // step animated to its end.
        pressAndAnimate(main, R.id.reservoir_sx);
        clickIn(main, R.id.flowLayoutBottom, "专用站");
        clickIn(main, R.id.submit_drawer, "确定");
        // The list has been filtered once a station of another type is no longer shown.
        AppFlow.waitUntil("filtered", () -> AppFlow.withText(main.getWindow().getDecorView(), "湘潭水文站") == null);
        assertTrue(AppFlow.texts(main).contains("浏阳水位站"));
        AppFlow.click(main, "61203000");
        waitFor(main, "浏阳河浏阳段");
        // Goes back from the station detail to the registry before filtering again.
        AppFlow.onMain(() -> main.onBackPressed());
        AppFlow.settle();
        pressAndAnimate(main, R.id.reservoir_sx);
        clickIn(main, R.id.flowLayoutCenter, "雨量测站");
        clickIn(main, R.id.submit_drawer, "确定");
        waitFor(main, "长沙雨量站");
        AppFlow.click(main, "61101000");
        waitFor(main, "长沙市芙蓉区八一路");
    }

    @Test
    public void overviewRefusesAStartNotBeforeTheEndAndLoadsTheChosenRange() throws Exception {
        MainActivity main = openOverview();
        Date end = shownEnd(main);
        // Forty hours before the end lies outside the default range, so this reading only counts
        // after the start is moved back.
        reading(backend, "61101000", end, 40, "drp", "12.0");
        AppFlow.click(main, "选择时间");
        // A start equal to the end is refused with a toast and nothing is loaded.
        pickTime(main, R.id.startTime, end);
        AppFlow.click(main, "查询");
        assertEquals("开始时间不能大于结束时间,请重新选择", ShadowToast.getTextOfLatestToast());
        // The start is moved back 48 hours, computed in long arithmetic, so the 40-hour reading is
        // inside the range and becomes the single station with rain.
        pickTime(main, R.id.startTime, new Date(end.getTime() - 48 * 3600000L));
        AppFlow.click(main, "查询");
        waitFor(main, "当前有1个站点发生降雨,最大降雨站点出现在长沙站,降雨量为:12.00毫米");
    }
}
