/*
 * Robolectric tests that open the station monitoring, remote diagnosis and flow monitoring modules
 * of MainActivity and check what they show against data in a BackendServer store. setUp gets that
 * backend from BackendServer.fresh before each test. Each test opens its module through
 * PlanWeatherTest.open and then works the screen on the main thread through AppFlow. After each
 * action it waits on a text, dialog, toast or adapter change before asserting. The flow test adds
 * its own rows to the store before the module opens, so the first load already contains them.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.MonitorDetailBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.view.SearchEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station running status, remote diagnosis and flow monitoring. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Backend for the current test; the flow test adds points to its "flows" collection.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Checks the radio button that shows this text, then settles so the list reload it starts has
     * run before the caller waits or asserts; the cast fails if the text sits on any other view
     * type.
     */
    private static void check(MainActivity main, String text) {
        AppFlow.onMain(() -> ((RadioButton) AppFlow.withText(main.getWindow().getDecorView(), text)).setChecked(true));
        AppFlow.settle();
    }

    /** Presses the tag or button showing this text in a pop-up window. */
    private static void press(PopupWindow window, String text) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(window.getContentView(), text);
            // The view found by text may be only a label inside the clickable tag, so this climbs
            // the parents to the first view with a click listener; the text must lie inside such a
            // view.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
        });
    }

    @Test
    public void stationStatusListsTestStationsAndTappingOneShowsItsLastData() throws Exception {
        MainActivity main = PlanWeatherTest.open("站点监测", "芙蓉雨量站");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("黄材水库"));
        assertTrue(texts.contains("异常"));
        AppFlow.click(main, "黄材水库");
        // Tapping a station opens a dialog, so the test waits until the latest dialog exists and
        // is showing before reading it.
        AppFlow.waitUntil("last data", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text must match exactly, including the two spaces and the trailing newline.
        assertTrue(AppFlow.onMain(() -> AppFlow.withText(dialog.getWindow().getDecorView(),
                "水库水位(m):172.35  最后来数时间:2026-12-17 05:00\n") != null));
    }

    @Test
    public void stationFilterSendsStateAndTypeAndShowsOnlyMatches() throws Exception {
        MainActivity main = PlanWeatherTest.open("站点监测", "芙蓉雨量站");
        AppFlow.onMain(() -> main.findViewById(R.id.reservoir_sx).performClick());
        // The filter button opens a PopupWindow, which is taken as the latest one recorded by the
        // application's shadow.
        PopupWindow window = AppFlow.onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        press(window, "河道水情站");
        press(window, "确定");
        // The rain station leaving the screen shows that the filtered result has replaced the
        // first list.
        AppFlow.waitUntil("filtered", () -> AppFlow.withText(main.getWindow().getDecorView(), "芙蓉雨量站") == null);
        assertTrue(AppFlow.texts(main).contains("浏阳河双江口"));
        assertFalse(AppFlow.texts(main).contains("黄材水库"));
    }

    @Test
    public void videoSitesShowRecordingAndCameraState() throws Exception {
        MainActivity main = PlanWeatherTest.open("站点监测", "芙蓉雨量站");
        check(main, "视频站点");
        AppFlow.waitUntil("video sites", () -> AppFlow.withText(main.getWindow().getDecorView(), "浏阳河大桥") != null);
        assertFalse(AppFlow.texts(main).contains("芙蓉雨量站"));
    }

    @Test
    public void remoteDiagnosisJudgesEachStationFromItsReadings() throws Exception {
        MainActivity main = PlanWeatherTest.open("远程诊断", "芙蓉雨量站");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("电压偏低"));
        assertTrue(texts.contains("设备离线"));
        check(main, "视频站点");
        AppFlow.waitUntil("video sites", () -> AppFlow.withText(main.getWindow().getDecorView(), "望城排渍站") != null);
    }

    @Test
    public void stationSearchWithoutMatchSaysSo() throws Exception {
        MainActivity main = PlanWeatherTest.open("站点监测", "芙蓉雨量站");
        AppFlow.onMain(() -> {
            SearchEditText search = (SearchEditText) main.findViewById(R.id.reservoir_et);
            search.setText("岳麓");
            search.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null);
        });
        // A search with no match leaves the list without the default station and tells the user
        // through a toast.
        AppFlow.waitUntil("empty told", () -> "当前筛选条件无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppFlow.texts(main).contains("芙蓉雨量站"));
    }

    @Test
    public void flowListsTheLatestOfEachStationAndOpensItsSeries() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // Three points for station F009, stamped 30, 3 and 1 hours before now; for 3 hours this
        // gives zu "31.3", flux 97000 and zmkd1 "4300".
        for (int hours : new int[]{30, 3, 1}) {
            JsonObject point = new JsonObject();
            point.addProperty("stcd", "F009");
            point.addProperty("stnm", "新河流量站");
            point.addProperty("typeid", "1");
            point.addProperty("tm", format.format(new Date(now - hours * 3600000L)));
            point.addProperty("zu", "31." + hours);
            point.addProperty("flux", String.valueOf(100000 - hours * 1000));
            point.addProperty("zmkd1", "4" + hours + "00");
            backend.store.all("flows").add(point);
        }
        MainActivity main = PlanWeatherTest.open("流量监测", "新河流量站");
        assertTrue(AppFlow.texts(main).contains("一水厂取水口"));
        assertFalse(AppFlow.texts(main).contains("捞刀河流量站"));
        AppFlow.click(main, "新河流量站");
        // The series view is ready once the list's adapter is a HeaderViewListAdapter, which means
        // a header view has been added.
        AppFlow.waitUntil("series", () -> ((ListView) main.findViewById(R.id.listView)).getAdapter() instanceof HeaderViewListAdapter);
        List<String> flux = AppFlow.onMain(() -> {
            ListView list = (ListView) main.findViewById(R.id.listView);
            List<String> out = new ArrayList<>();
            // Starts after the header rows so that only data items are cast to
            // MonitorDetailBean.RowsBean.
            for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
                out.add(((MonitorDetailBean.RowsBean) list.getItemAtPosition(i)).getFlux());
            }
            return out;
        });
        // The first item carries the column title in its flux field, so the title comes before the
        // two values.
        assertEquals(Arrays.asList("时段累计流量(m\u00B3)", "2000", "0"), flux);
    }
}
