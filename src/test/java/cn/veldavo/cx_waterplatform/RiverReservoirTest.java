/*
 * Drives the river, reservoir and Xiang River screens of the flood overview module under
 * Robolectric. Each test first writes station readings into the backend store through
 * FloodRegimeTest.reading. It then opens a screen with openFromOverview and checks the visible
 * texts that AppFlow collects, or, for the cut-off warning, the texts inside the latest
 * MessageDialog. The hydrograph checks depend on the query range: by default only readings of the
 * last day appear, and moving the start time back brings older readings in.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.view.MessageDialog;

import static cn.veldavo.cx_waterplatform.FloodRegimeTest.reading;
import static cn.veldavo.cx_waterplatform.FloodRegimeTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** River regime with its cut-off check, reservoirs, the Xiang River and the station hydrographs. */
@RunWith(RobolectricTestRunner.class)
public class RiverReservoirTest {
    /**
     * Replaced in setUp by BackendServer.fresh() before each test, so readings written by one test
     * do not carry into the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Opens the 汛情总述 module, waits until the named entry is shown and taps it. Every later wait
     * and click in a test goes through the activity this returns.
     */
    private static MainActivity openFromOverview(String button) throws Exception {
        MainActivity main = AppFlow.openModule("汛情总述");
        waitFor(main, button);
        AppFlow.click(main, button);
        return main;
    }

    /**
     * Collects the text of every TextView in the dialog's window, depth-first in child order, so a
     * test can match one whole line of the message.
     */
    private static List<String> dialogTexts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The two checks are not exclusive, so a view that is both a TextView and a ViewGroup adds its
     * own text first and then its children's.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void riverListWarnsOfCutOffAndItsHydrographShowsTheChosenRange() throws Exception {
        Date now = new Date();
        // The 38.50 reading falls inside the default last-day range, while the 38.00 reading only
        // falls inside the 48-hour range picked further down.
        reading(backend, "61201000", now, 2, "z", "38.50");
        reading(backend, "61201000", now, 30, "z", "38.00");
        // Sets q to 4800 on each stored floodseries record that has a level but no flow. The store
        // hands out its live objects, so this edit in place changes what the backend serves.
        for (com.google.gson.JsonObject record : backend.store.all("floodseries")) {
            if (!record.has("q") && record.has("z")) {
                record.addProperty("q", "4800");
            }
        }
        MainActivity main = openFromOverview("河道水情");
        // The wait ends as soon as the latest dialog is a MessageDialog, the cut-off warning shown
        // when the list loads.
        AppFlow.waitUntil("cut-off dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The collected texts are passed as the assertion message, so a failure prints every line
        // the dialog held.
        assertTrue(dialogTexts(dialog).toString(), dialogTexts(dialog).contains("当前断流河道站：1（浏阳(二)）"));
        AppFlow.onMain(dialog::dismiss);
        waitFor(main, "湘潭");
        AppFlow.click(main, "湘潭");
        waitFor(main, "湘江干流湘潭段");
        assertTrue(AppFlow.texts(main).contains("-1.00"));
        AppFlow.click(main, "查看详情");
        waitFor(main, "38.50");
        // The default range covers only the last day, so the older 38.00 reading must be absent.
        assertFalse("the last day only", AppFlow.texts(main).contains("38.00"));
        AppFlow.onMain(() -> main.onBackPressed());
        AppFlow.settle();
        // 48 × 3,600,000 ms moves the start two days back, which is wide enough for the older
        // reading. 查询 re-runs the list query before the detail is opened again.
        FloodRegimeTest.pickTime(main, R.id.startTime, new Date(now.getTime() - 48 * 3600000L));
        AppFlow.click(main, "查询");
        AppFlow.click(main, "查看详情");
        waitFor(main, "38.00");
        assertTrue(AppFlow.texts(main).contains("38.50"));
    }

    @Test
    public void noCutOffWarningWhileEveryRiverFlows() throws Exception {
        // Gives this station a flow value next to its level, and the list must then load without a
        // cut-off warning.
        reading(backend, "61203000", new Date(), 1, "q", "3.5");
        reading(backend, "61203000", new Date(), 1, "z", "37.00");
        MainActivity main = openFromOverview("河道水情");
        waitFor(main, "湘潭");
        // getLatestDialog returns null when no dialog was ever shown, and null is not an instance
        // of MessageDialog, so the check also passes in that case.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    @Test
    public void reservoirTypeFilterListsOnlyThatTypeAndARowOpensItsStation() throws Exception {
        // Writes the 66.50 level that both the station card and its detail page must show.
        reading(backend, "61303000", new Date(), 1, "rz", "66.50");
        MainActivity main = openFromOverview("水库水情");
        waitFor(main, "株树桥水库");
        // Opens the filter drawer, picks the 中型水库 tag and confirms. The wait ends when 株树桥水库
        // leaves the list, which shows the filter has been applied.
        FloodRegimeTest.pressAndAnimate(main, R.id.reservoir_sx);
        FloodRegimeTest.clickIn(main, R.id.flowtagly_top, "中型水库");
        FloodRegimeTest.clickIn(main, R.id.submit_drawer, "确定");
        AppFlow.waitUntil("filtered", () -> AppFlow.withText(main.getWindow().getDecorView(), "株树桥水库") == null);
        assertFalse(AppFlow.texts(main).contains("黄材水库"));
        // 团山水库 stays in the filtered list, and tapping it opens its station card.
        AppFlow.click(main, "团山水库");
        waitFor(main, "望城区乌山街道");
        assertTrue(AppFlow.texts(main).contains("66.50"));
        AppFlow.click(main, "查看详情");
        waitFor(main, "详情信息");
        assertTrue(AppFlow.texts(main).contains("66.50"));
        assertFalse("readings of the last day only", AppFlow.texts(main).contains("66.10"));
    }

    @Test
    public void xiangRiverListsOnlyMainStreamStationsAndOpensTheirTables() throws Exception {
        // A day inside the daily view's last seven days that no reading of the last 24 hours falls on.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -2);
        earlier.set(Calendar.HOUR_OF_DAY, 10);
        // The two readings share the anchor time, and their mean is what the daily table must show
        // for that date: (35.80 + 36.40) / 2 = 36.10.
        reading(backend, "61202000", earlier.getTime(), 0, "z", "35.80");
        reading(backend, "61202000", earlier.getTime(), -4, "z", "36.40");
        // A recent reading that the default table must show.
        reading(backend, "61202000", new Date(), 3, "z", "36.20");
        MainActivity main = openFromOverview("湘江干流");
        waitFor(main, "长沙(三)");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("湘潭"));
        // 浏阳(二) is not a main-stream station, so it must be missing from this list.
        assertFalse(texts.contains("浏阳(二)"));
        AppFlow.click(main, "长沙(三)");
        waitFor(main, "湘江干流长沙段");
        AppFlow.click(main, "查看详情");
        waitFor(main, "详情信息");
        waitFor(main, "36.20");
        assertFalse(AppFlow.texts(main).contains("35.40"));
        AppFlow.onMain(() -> main.onBackPressed());
        AppFlow.settle();
        // Switches the segment control to 日 before the detail is reopened, so the table lists days
        // instead of single readings.
        FloodRegimeTest.clickIn(main, R.id.contorlView, "日");
        AppFlow.click(main, "查看详情");
        // The daily row is labelled with the date in yyyy-MM-dd form, formatted here from the same
        // Calendar.
        waitFor(main, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(earlier.getTime()));
        assertTrue("the day's mean level", AppFlow.texts(main).contains("36.10"));
    }
}
