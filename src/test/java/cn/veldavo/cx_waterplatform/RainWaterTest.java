/*
 * Robolectric tests for the rainfall query screen and the rain gauge it opens. Each test opens the
 * flood overview, goes to 雨情信息 and waits for 实时雨情. Readings are then added to the backend through
 * FloodRegimeTest.reading, using a time read back from the screen. The screen is made to query
 * again by picking a time or pressing search, and the test waits for the new totals. The gauge
 * test also drags on the bar graph and checks the per-day value shown.
 */
package cn.veldavo.cx_waterplatform;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;

import static cn.veldavo.cx_waterplatform.FloodRegimeTest.reading;
import static cn.veldavo.cx_waterplatform.FloodRegimeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rainfall query and statistics, and the rain gauge it opens. */
@RunWith(RobolectricTestRunner.class)
public class RainWaterTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Reads the text of the view with this id that FloodRegimeTest.shown picks from the window, on
     * the main thread.
     */
    private static String text(MainActivity main, int id) {
        return AppFlow.onMain(() -> ((TextView) FloodRegimeTest.shown(main.getWindow().getDecorView(), id)).getText().toString());
    }

    private static MainActivity openRain() throws Exception {
        MainActivity main = AppFlow.openModule("汛情总述");
        AppFlow.click(main, "雨情信息");
        waitFor(main, "实时雨情");
        return main;
    }

    @Test
    public void realTimeRainSumsTheReadingsSinceEightAndTheNaturalPeriodSumsItsDays() throws Exception {
        MainActivity main = openRain();
        // The rain day runs from 08:00 to the minute that the screen shows; picking that minute queries it again.
        Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text(main, R.id.selectTime));
        // Only the two readings of station 61101000 (2.5 + 1.5) count toward the real-time total
        // 4.00, and that total is also the highest single value shown for 长沙.
        reading(backend, "61101000", end, 0, "drp", "2.5");
        reading(backend, "61101000", end, 0.005, "drp", "1.5");
        reading(backend, "61103000", end, 50, "drp", "6.0");
        reading(backend, "61103000", end, 75, "drp", "4.5");
        // The 6.0 and 4.5 readings add up to the 10.50 that the natural period shows; the 100.0
        // reading must stay out, so 110.50 never appears.
        reading(backend, "61103000", end, 240, "drp", "100.0");
        // Picking the shown minute again runs a new query, which picks up the readings just
        // stored.
        FloodRegimeTest.pickTime(main, R.id.selectTime, end);
        AppFlow.waitUntil("summary", () -> "4.00".equals(((TextView) main.findViewById(R.id.zzs)).getText().toString()));
        assertEquals("长沙(4.00)", text(main, R.id.zdjyz));
        assertEquals("1.00", text(main, R.id.pjjy));
        FloodRegimeTest.press(main, "自然时段");
        waitFor(main, "10.50");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.toString(), texts.contains("浏阳"));
        assertFalse(texts.contains("110.50"));
    }

    @Test
    public void regionFilterListsOnlyItsStationsAndItsRainGaugeSumsTheMonth() throws Exception {
        MainActivity main = openRain();
        waitFor(main, "望城");
        // The filter opens the right drawer, where a region is chosen and confirmed.
        FloodRegimeTest.pressAndAnimate(main, R.id.reservoir_sx);
        FloodRegimeTest.clickIn(main, R.id.right_drawer, "浏阳市");
        FloodRegimeTest.clickIn(main, R.id.right_drawer, "确定");
        AppFlow.waitUntil("filtered", () -> AppFlow.withText(main.getWindow().getDecorView(), "望城") == null);
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.toString(), texts.contains("浏阳"));
        assertFalse(texts.contains("长沙"));
        AppFlow.click(main, "浏阳");
        waitFor(main, "浏阳市淮川街道");
        // Switches the gauge to its month view, which fills startTime as "yyyy/MM".
        FloodRegimeTest.clickIn(main, R.id.contorlView, "月");
        // The readings go into the month that the gauge computed and shows ("yyyy/MM").
        Date month = new SimpleDateFormat("yyyy/MM", Locale.CHINA).parse(text(main, R.id.startTime));
        // Two readings in the shown month, 3.0 + 4.5, give the month total 7.50.
        reading(backend, "61103000", month, -10, "drp", "3.0");
        reading(backend, "61103000", month, -11, "drp", "4.5");
        AppFlow.onMain(() -> FloodRegimeTest.shown(main.getWindow().getDecorView(), R.id.searchBtn).performClick());
        AppFlow.waitUntil("month total", () -> "7.50".equals(text(main, R.id.leiji)));
        assertEquals("月累计雨量：", text(main, R.id.tv_leiji_title));
        // With a second day stored, a drag onto the second bar, then onto the left half of the
        // first, shows day 1's rain.
        reading(backend, "61103000", month, -58, "drp", "1.0");
        AppFlow.onMain(() -> FloodRegimeTest.shown(main.getWindow().getDecorView(), R.id.searchBtn).performClick());
        // With the extra 1.0 reading the month total becomes 8.50.
        AppFlow.waitUntil("second day", () -> "8.50".equals(text(main, R.id.leiji)));
        View graph = FloodRegimeTest.shown(main.getWindow().getDecorView(), R.id.graphsView);
        // firstBar is oneWidth plus marginLeft; for example, with oneWidth 30 and marginLeft 10,
        // the moves land at x = 70 and then at x = 30.
        float oneWidth = (float) HomeModules.field(graph, "oneWidth");
        float firstBar = oneWidth + (int) HomeModules.field(graph, "marginLeft");
        for (float x : new float[]{firstBar + oneWidth, firstBar - oneWidth / 3}) {
            // Only ACTION_MOVE events are sent, all at y = 10; the last move decides which bar's
            // value is shown.
            AppFlow.onMain(() -> graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0)));
        }
        // The last move falls on the first bar, so the value shown is that day's 7.50 mm.
        assertEquals("7.50mm", text(main, R.id.shuiWei));
    }
}
