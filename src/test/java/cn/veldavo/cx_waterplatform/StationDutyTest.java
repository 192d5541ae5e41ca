/*
 * Tests the station duty menu: which buttons each user gets, the device-status page, water-level
 * reports with voice input and a range check, the reminder settings, and flood notices. Each test
 * reaches the menu with StationFlow.stationMenu for one of two users. It drives dialogs and popups
 * through the StationFlow helpers and checks toasts and the backend's swsb and txsz records. A
 * report passes a confirm dialog whose text starts with the station name for a level in range, or
 * with 水位异常 for a level outside it. The left button of that dialog cancels without storing
 * anything.
 */
package cn.veldavo.cx_waterplatform;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.adapter.WaterUploadDialog;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.WarnMessageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.ReportWaterDialog;

import static cn.veldavo.cx_waterplatform.StationFlow.dialogText;
import static cn.veldavo.cx_waterplatform.StationFlow.find;
import static cn.veldavo.cx_waterplatform.StationFlow.pickToday;
import static cn.veldavo.cx_waterplatform.StationFlow.press;
import static cn.veldavo.cx_waterplatform.StationFlow.stationMenu;
import static cn.veldavo.cx_waterplatform.StationFlow.tap;
import static cn.veldavo.cx_waterplatform.StationFlow.tapRow;
import static cn.veldavo.cx_waterplatform.StationFlow.text;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForDialog;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station duty menu, water-level reports, reminder settings and flood information. */
@RunWith(RobolectricTestRunner.class)
public class StationDutyTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    @Test
    public void menuShowsOnlyTheButtonsTheServerAllowsTheUser() throws Exception {
        // The second user's server-granted menu holds 值班记录 and 提醒设置 but not 水位上报 or 设备状态.
        List<String> texts = AppFlow.texts(stationMenu("13800000002", "654321"));
        assertTrue(texts.contains("值班记录"));
        assertTrue(texts.contains("提醒设置"));
        assertFalse(texts.contains("水位上报"));
        assertFalse(texts.contains("设备状态"));
    }

    @Test
    public void deviceStatusOpensTheExternalPage() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "设备状态");
        AppFlow.waitUntil("page opened", () -> find(main, R.id.webview) != null);
        // The loaded URL is read from the WebView's Robolectric shadow.
        String url = AppFlow.onMain(() -> shadowOf((WebView) find(main, R.id.webview)).getLastLoadedUrl());
        assertEquals("http://203.0.113.11:8190/wcwater/pages/fxzb/app/syqzd.jsp", url);
    }

    /** Opens 水位上报 and the report dialog for the newest hour of the nearest gauge. */
    private static ReportWaterDialog openReport(MainActivity main) {
        // Tapping 编辑 opens the report dialog, and waitForDialog returns it once it is shown.
        AppFlow.click(main, "水位上报");
        waitForText(main, "编辑");
        AppFlow.click(main, "编辑");
        return waitForDialog(ReportWaterDialog.class);
    }

    /**
     * Treats the last record in store order as the newest. With no swsb records, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private JsonObject lastReport() {
        List<JsonObject> reports = backend.store.all("swsb");
        return reports.get(reports.size() - 1);
    }

    @Test
    public void levelSpokenIntoTheReportDialogIsCheckedStoredAndListed() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        ReportWaterDialog report = openReport(main);
        // The recogniser's next result mixes words and digits, and the dialog must take 32.5 from
        // it.
        RecognizerDialog.setNextResult("水位三十二点五，32.5米");
        press(report, R.id.bt_voiceup);
        assertEquals("32.5", AppFlow.onMain(report::getWaterNum));
        press(report, R.id.bt_up);
        WaterUploadDialog confirm = waitForDialog(WaterUploadDialog.class);
        String check = dialogText(confirm, R.id.contentDialog);
        assertTrue(check, check.startsWith("湘潭站"));
        press(confirm, R.id.rightButton);
        // Stored for gauge 61101600 under the logged-in user's id.
        AppFlow.waitUntil("report stored", () -> "32.5".equals(lastReport().get("sw").getAsString()));
        assertEquals("61101600", lastReport().get("stcd").getAsString());
        assertEquals("u001", lastReport().get("userid").getAsString());
        waitForText(main, "32.5");
    }

    @Test
    public void levelOutsideTheGaugeRangeIsFlaggedAndCancelStoresNothing() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        ReportWaterDialog report = openReport(main);
        int before = backend.store.all("swsb").size();
        // 45.8 lies above 41.00, the top of the 24.00~41.00 range the warning names.
        AppFlow.onMain(() -> report.setWaterNum("45.8"));
        press(report, R.id.bt_up);
        WaterUploadDialog confirm = waitForDialog(WaterUploadDialog.class);
        String check = dialogText(confirm, R.id.contentDialog);
        assertTrue(check, check.startsWith("水位异常") && check.contains("24.00~41.00"));
        // leftButton cancels, so the number of swsb records must not change.
        press(confirm, R.id.leftButton);
        assertEquals(before, backend.store.all("swsb").size());
    }

    /** Picks an hour in the popup list that the row opens. */
    private static void pickHour(MainActivity main, int row, int hour) {
        // Takes the latest PopupWindow from the application shadow, clicks the item at position
        // hour (its id is also hour) and confirms with bt_sure.
        tap(main, row);
        AppFlow.onMain(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) popup.getContentView().findViewById(R.id.listView);
            list.performItemClick(null, hour, hour);
            popup.getContentView().findViewById(R.id.bt_sure).performClick();
        });
        AppFlow.settle();
    }

    @Test
    public void reminderSettingsAreSavedAndReloaded() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "提醒设置");
        waitForText(main, "保存");
        // Start 7 and end 19 are stored as the strings shour and ehour.
        pickHour(main, R.id.ll_startHour, 7);
        pickHour(main, R.id.llendHour, 19);
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存提醒设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject setting = backend.store.find("txsz", "userid", "u001");
        assertEquals("7", setting.get("shour").getAsString());
        assertEquals("19", setting.get("ehour").getAsString());
        // Saving returns to the menu, where bt_save no longer exists.
        AppFlow.waitUntil("back on the menu", () -> find(main, R.id.bt_save) == null);
        AppFlow.click(main, "提醒设置");
        // Reopening the settings loads the stored hours back into their fields.
        AppFlow.waitUntil("reloaded", () -> "19".equals(((TextView) find(main, R.id.endHour)).getText().toString()));
        assertEquals("7", text(main, R.id.startHour));
    }

    @Test
    public void anHourTappedAndCancelledIsNotSaved() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "提醒设置");
        waitForText(main, "保存");
        pickHour(main, R.id.ll_startHour, 7);
        pickHour(main, R.id.llendHour, 19);
        tap(main, R.id.ll_startHour);
        AppFlow.onMain(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView().findViewById(R.id.listView)).performItemClick(null, 9, 9);
            popup.getContentView().findViewById(R.id.bt_cancle).performClick();
        });
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存提醒设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", backend.store.find("txsz", "userid", "u001").get("shour").getAsString());
    }

    @Test
    public void aStoredRangeKeepsItsEndWhenTheEndPickerIsConfirmed() throws Exception {
        MainActivity main = stationMenu("13800000002", "654321");
        AppFlow.click(main, "提醒设置");
        // The second user already has a stored range, whose start shows as 06-01 08.
        AppFlow.waitUntil("stored range", () -> "06-01 08".equals(text(main, R.id.startTime)));
        pickToday(main, R.id.endTime);
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存提醒设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming today in the end picker still saves the stored end, 09-30 20.
        assertEquals("09-30 20", backend.store.find("txsz", "userid", "u002").get("etm").getAsString());
    }

    @Test
    public void endHourBeforeStartHourIsRefusedAndNothingSaved() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "提醒设置");
        waitForText(main, "保存");
        // A start hour of 9 with no end picked leaves the end before the start, so saving is
        // refused with the toast below.
        pickHour(main, R.id.ll_startHour, 9);
        AppFlow.click(main, "保存");
        assertEquals("每日时间段开始时间不能大于每日时间段结束时间,请重新选择", ShadowToast.getTextOfLatestToast());
        // No txsz record is written for u001.
        assertEquals(null, backend.store.find("txsz", "userid", "u001"));
    }

    @Test
    public void floodNoticeOfTheUserOpensItsFullText() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "汛情信息");
        waitForText(main, "强降雨预警");
        // 浏阳河口水位上涨 must not appear in this user's list.
        assertFalse(AppFlow.texts(main).contains("浏阳河口水位上涨"));
        tapRow(main, "湘江长沙站水位超警戒");
        WarnMessageDialog notice = waitForDialog(WarnMessageDialog.class);
        // The dialog's window must contain the notice's full text.
        assertTrue(AppFlow.onMain(() -> AppFlow.withText(notice.getWindow().getDecorView(),
                "湘江长沙站水位 36.20 m，超警戒 0.20 m，请各站所加强巡查。") != null));
    }
}
