package cn.veldavo.cx_waterplatform;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.CircleBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WaterFunctionDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WaterLevelFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck.ChecekOfWaterItemDetailFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck.CheckOfWaterFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck.MonitoringStatisticsFM;
import cn.veldavo.cx_waterplatform.view.MyCircleView;
import cn.veldavo.cx_waterplatform.view.WaterLevelGraphsView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Water bodies and their stations, station history and levels, indicator charts and statistics. */
@RunWith(RobolectricTestRunner.class)
public class WaterCheckTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** From the home entry to the detail of the water body's stations. */
    private MainActivity openWaterBody(String body) throws Exception {
        MainActivity main = AppFlow.openModule("水质检查");
        // The body's name must be listed before it can be clicked.
        AppFlow.waitUntil("water bodies listed", () -> AppFlow.withText(main.getWindow().getDecorView(), body) != null);
        AppFlow.click(main, body);
        // Waits for both CheckOfWaterFM and the 东湖出水口站 text, so this helper only fits a body that
        // holds that station, as 东湖 does.
        AppFlow.waitUntil("stations shown", () -> main.findFragment(CheckOfWaterFM.class) != null
                && AppFlow.texts(main).contains("东湖出水口站"));
        return main;
    }

    /** A sample of ST0101 taken hoursAgo hours before now, of the given grade. */
    private String addSample(int hoursAgo, int grade, String dox) {
        // Clones the ST0101 record that store.find returns, so all other fields stay valid;
        // deepCopy leaves the stored record unchanged.
        JsonObject sample = backend.store.find("watersamples", "stcd", "ST0101").deepCopy();
        // The multiplication runs in long because of 3600000L; for example, 30 hours gives
        // 108000000 ms before now, formatted in local time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L));
        sample.addProperty("spt", time);
        sample.addProperty("szdj", grade);
        sample.addProperty("dox", dox);
        // Appends straight to the stored collection, so the next request that lists the samples
        // sees it.
        backend.store.all("watersamples").add(sample);
        // Returns the time string so that a test can click the row showing it.
        return time;
    }

    @Test
    public void aWaterBodyListsItsStationsWithTheirNewestSample() throws Exception {
        MainActivity main = openWaterBody("东湖");
        // The station rows are checked only once the newest stored sample, dated 2026-10-14
        // 08:00:00, is shown.
        AppFlow.waitUntil("newest sample shown", () -> AppFlow.texts(main).contains("2026-10-14 08:00:00"));
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("东湖一号站"));
        assertTrue(texts.contains("东湖出水口站"));
        // A station of another water body must not be listed.
        assertFalse(texts.contains("青龙河上游站"));
        assertTrue(texts.contains("11.2"));
        assertTrue(texts.contains("III类水质"));
    }

    @Test
    public void theArrowsStepThroughTheStoredSamples() throws Exception {
        MainActivity main = openWaterBody("东湖");
        AppFlow.waitUntil("newest sample shown", () -> AppFlow.texts(main).contains("2026-10-14 08:00:00"));
        // < steps to the previous stored sample and > returns to the newer one.
        AppFlow.click(main, "<");
        AppFlow.waitUntil("previous sample shown", () -> AppFlow.texts(main).contains("2026-10-12 08:00:00"));
        // The value is shown with its grade in full-width brackets.
        assertTrue(AppFlow.texts(main).contains("6.4（II）"));
        AppFlow.click(main, ">");
        AppFlow.waitUntil("next sample shown", () -> AppFlow.texts(main).contains("2026-10-14 08:00:00"));
    }

    @Test
    public void theHistoryListsTheWeeksSamplesAndTheLevelsSumThemUp() throws Exception {
        // Two samples, 30 and 5 hours old, of grades II and V; their dox values 7.77 and 3.33
        // identify their rows in the history table.
        addSample(30, 2, "7.77");
        String poor = addSample(5, 5, "3.33");
        MainActivity main = openWaterBody("东湖");
        HomeModules.press(main, CheckOfWaterFM.class, R.id.ll_bg);
        AppFlow.waitUntil("history table", () -> AppFlow.texts(main).contains("3.33"));
        assertTrue(AppFlow.texts(main).contains("7.77"));
        // The row is found by the time string addSample returned; clicking it opens a detail
        // dialog.
        AppFlow.click(main, poor);
        TextView level = AppFlow.onMain(() -> (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.level));
        // Grade 5 is shown as V类水质.
        assertEquals("V类水质", AppFlow.onMain(() -> level.getText().toString()));
        // The dialog is closed so that the title bar action below reaches the screen beneath.
        AppFlow.onMain(() -> ShadowDialog.getLatestDialog().dismiss());
        HomeModules.pressAction(main, ChecekOfWaterItemDetailFM.class, R.id.titlebar);
        // The summary counts exactly the two added samples: one of grade II and one of grade V.
        AppFlow.waitUntil("levels shown", () -> main.findFragment(WaterLevelFM.class) != null
                && AppFlow.texts(main).contains("共2次监测，II类1次，V类1次"));
    }

    @Test
    public void anIndicatorChartHoldsTheStoredSeries() throws Exception {
        // Two samples, 3 and 2 hours old, with dox 7.5 and 5.5.
        addSample(3, 2, "7.5");
        addSample(2, 3, "5.5");
        MainActivity main = openWaterBody("东湖");
        HomeModules.press(main, CheckOfWaterFM.class, R.id.iv_rjl);
        AppFlow.waitUntil("indicator tags", () -> main.findFragment(WaterFunctionDetailsFM.class) != null
                && AppFlow.texts(main).contains("总磷"));
        // The chart's title and doubles are fields of WaterLevelGraphsView, read through
        // HomeModules.field.
        WaterLevelGraphsView graph = (WaterLevelGraphsView) HomeModules.<View>view(main, WaterFunctionDetailsFM.class, R.id.waterGraphsView);
        assertEquals("溶解氧", HomeModules.field(graph, "title"));
        // The series holds exactly the two added values, oldest first: 7.5, then 5.5.
        assertArrayEquals(new float[]{7.5f, 5.5f}, (float[]) HomeModules.field(graph, "doubles"), 0.001f);
    }

    @Test
    public void theStatisticsCountTheStoredSamplesByGrade() throws Exception {
        // Three samples: two of grade V (3.0, 3.2) and one of grade II (7.1).
        addSample(4, 5, "3.0");
        addSample(3, 5, "3.2");
        addSample(2, 2, "7.1");
        MainActivity main = openWaterBody("东湖");
        HomeModules.press(main, CheckOfWaterFM.class, R.id.iv_wd);
        AppFlow.waitUntil("indicator screen", () -> main.findFragment(WaterFunctionDetailsFM.class) != null);
        HomeModules.pressAction(main, WaterFunctionDetailsFM.class, R.id.titlebar);
        // The list shows only grade V samples, so 3.0 and 3.2 appear and 7.1 does not.
        AppFlow.waitUntil("grade V samples listed", () -> main.findFragment(MonitoringStatisticsFM.class) != null
                && AppFlow.texts(main).contains("3.2"));
        assertTrue(AppFlow.texts(main).contains("3.0"));
        assertFalse(AppFlow.texts(main).contains("7.1"));
        MyCircleView pie = (MyCircleView) HomeModules.<View>view(main, MonitoringStatisticsFM.class, R.id.myCircleView);
        @SuppressWarnings("unchecked")
        List<CircleBean> shares = (List<CircleBean>) HomeModules.field(pie, "circleBeans");
        // Each share is a fraction of all three samples, and index = grade - 1: index 1 is grade
        // II (1 of 3), index 4 is grade V (2 of 3), and index 2 is grade III (none).
        assertEquals(1 / 3f, shares.get(1).getValue(), 0.001f);
        assertEquals(2 / 3f, shares.get(4).getValue(), 0.001f);
        assertEquals(0f, shares.get(2).getValue(), 0.001f);
    }
}
