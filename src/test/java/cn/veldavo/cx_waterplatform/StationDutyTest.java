package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.adapter.WaterUploadDialog;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.ReportWaterDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendMessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J40–J47: the station duty menu and its screens, with the backend stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class StationDutyTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Logs in, opens 站所值守 from the business home and waits for the buttons the server allows. */
    private static MainActivity stationMenu(String mobile, String password) throws Exception {
        MainActivity main = AppFlow.startAndLogin(mobile, password);
        openModule(main, "站所值守");
        AppFlow.waitUntil("menu loaded", () -> AppFlow.withText(main.getWindow().getDecorView(), "排班") != null);
        return main;
    }

    /** Taps the business-home module with this name (scrolling the grid to it as a user would). */
    static void openModule(MainActivity main, String name) {
        GridView grid = (GridView) main.findViewById(R.id.business_grid);
        AppFlow.waitUntil("modules shown", () -> grid.getCount() > 0);
        AppFlow.onMain(() -> {
            for (int i = 0; i < grid.getCount(); i++) {
                if (name.equals(grid.getItemAtPosition(i))) {
                    grid.setSelection(i);
                    grid.performItemClick(null, i, i);
                    return;
                }
            }
            throw new AssertionError("no module " + name);
        });
        AppFlow.settle();
    }

    private static void waitForText(MainActivity main, String text) {
        AppFlow.waitUntil(text + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), text) != null);
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        AppFlow.waitUntil(type.getSimpleName() + " shown", () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The visible view with this id (hidden screens below keep views with the same ids). */
    private static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(MainActivity main, int id) {
        return find(main.getWindow().getDecorView(), id);
    }

    /** Taps the list row showing this text. */
    private static void tapRow(MainActivity main, String text) {
        AppFlow.onMain(() -> {
            View row = AppFlow.withText(main.getWindow().getDecorView(), text);
            assertTrue("no row shows " + text, row != null);
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        });
        AppFlow.settle();
    }

    private static void tap(MainActivity main, int id) {
        AppFlow.onMain(() -> find(main, id).performClick());
        AppFlow.settle();
    }

    private static String text(MainActivity main, int id) {
        return AppFlow.onMain(() -> ((TextView) find(main, id)).getText().toString());
    }

    private static void press(Dialog dialog, int id) {
        AppFlow.onMain(() -> dialog.findViewById(id).performClick());
        AppFlow.settle();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Test
    public void menuShowsOnlyTheButtonsTheServerAllowsTheUser() throws Exception {
        List<String> texts = AppFlow.texts(stationMenu("13800000002", "654321"));
        assertTrue(texts.contains("值班记录"));
        assertTrue(texts.contains("提醒设置"));
        assertFalse(texts.contains("水位上报"));
        assertFalse(texts.contains("设备状态"));
    }

    /** Opens 水位上报 and the report dialog for the newest hour of the nearest gauge. */
    private static ReportWaterDialog openReport(MainActivity main) {
        AppFlow.click(main, "水位上报");
        waitForText(main, "编辑");
        AppFlow.click(main, "编辑");
        return waitForDialog(ReportWaterDialog.class);
    }

    @Test
    public void levelSpokenIntoTheReportDialogIsCheckedStoredAndListed() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        ReportWaterDialog report = openReport(main);
        RecognizerDialog.setNextResult("水位三十二点五，32.5米");
        press(report, R.id.bt_voiceup);
        assertEquals("32.5", AppFlow.onMain(report::getWaterNum));
        press(report, R.id.bt_up);
        WaterUploadDialog confirm = waitForDialog(WaterUploadDialog.class);
        String check = AppFlow.onMain(() -> ((TextView) confirm.findViewById(R.id.contentDialog)).getText().toString());
        assertTrue(check, check.startsWith("湘潭站"));
        press(confirm, R.id.rightButton);
        AppFlow.waitUntil("report stored", () -> !backend.store.all("swsb").isEmpty()
                && "32.5".equals(backend.store.all("swsb").get(backend.store.all("swsb").size() - 1).get("sw").getAsString()));
        JsonObject stored = backend.store.all("swsb").get(backend.store.all("swsb").size() - 1);
        assertEquals("61101600", stored.get("stcd").getAsString());
        assertEquals("u001", stored.get("userid").getAsString());
        waitForText(main, "32.5");
    }

    @Test
    public void levelOutsideTheGaugeRangeIsFlaggedAndCancelStoresNothing() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        ReportWaterDialog report = openReport(main);
        int before = backend.store.all("swsb").size();
        AppFlow.onMain(() -> report.setWaterNum("45.8"));
        press(report, R.id.bt_up);
        WaterUploadDialog confirm = waitForDialog(WaterUploadDialog.class);
        String check = AppFlow.onMain(() -> ((TextView) confirm.findViewById(R.id.contentDialog)).getText().toString());
        assertTrue(check, check.startsWith("水位异常") && check.contains("24.00~41.00"));
        press(confirm, R.id.leftButton);
        assertEquals(before, backend.store.all("swsb").size());
    }

    @Test
    public void scheduleWithChosenPeopleIsSavedAndListed() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "排班");
        waitForText(main, "刘芳");
        tap(main, R.id.addBtn);
        waitForText(main, "+ 添加人员");
        tap(main, R.id.start_time);
        AppFlow.waitUntil("date picker", () -> ShadowDialog.getLatestDialog().isShowing()
                && AppFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        AppFlow.onMain(() -> AppFlow.withText(picker.getWindow().getDecorView(), "确定").performClick());
        AppFlow.settle();
        AppFlow.click(main, "+ 添加人员");
        waitForText(main, "王强    13800000003");
        tapRow(main, "王强    13800000003");
        tapRow(main, "刘芳    13800000004");
        AppFlow.click(main, "确定");
        waitForText(main, "保存");
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject roster = backend.store.all("fxpb").get(backend.store.all("fxpb").size() - 1);
        assertEquals(today(), roster.get("tm").getAsString());
        assertEquals("d01", roster.get("dwid").getAsString());
        assertEquals(2, roster.getAsJsonArray("persons").size());
        waitForText(main, today());
        assertTrue(AppFlow.texts(main).contains("王强"));
    }

    @Test
    public void textRecordIsAddedThenDeleted() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "值班记录");
        tap(main, R.id.paiZhao);
        Dialog send = waitForDialog(SendMessageDialog.class);
        AppFlow.onMain(() -> ((TextView) send.findViewById(R.id.editText)).setText("堤防巡查正常"));
        press(send, R.id.sure);
        waitForText(main, "堤防巡查正常");
        JsonObject record = backend.store.find("zbjl", "content", "堤防巡查正常");
        assertEquals("d01", record.get("dwid").getAsString());
        AppFlow.onMain(() -> {
            View content = AppFlow.withText(main.getWindow().getDecorView(), "堤防巡查正常");
            while (!content.isLongClickable()) {
                content = (View) content.getParent();
            }
            content.performLongClick();
        });
        press(waitForDialog(CustomDialog.class), R.id.rightButton);
        AppFlow.waitUntil("record gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "堤防巡查正常") == null);
        assertEquals(null, backend.store.find("zbjl", "content", "堤防巡查正常"));
    }

    /** Picks an hour in the popup list that the row opens. */
    private static void pickHour(MainActivity main, int row, int hour) {
        tap(main, row);
        AppFlow.onMain(() -> {
            PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        pickHour(main, R.id.ll_startHour, 7);
        pickHour(main, R.id.llendHour, 19);
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存提醒设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject setting = backend.store.find("txsz", "userid", "u001");
        assertEquals("7", setting.get("shour").getAsString());
        assertEquals("19", setting.get("ehour").getAsString());
        AppFlow.waitUntil("back on the menu", () -> find(main, R.id.bt_save) == null);
        AppFlow.click(main, "提醒设置");
        AppFlow.waitUntil("reloaded", () -> "19".equals(((TextView) find(main, R.id.endHour)).getText().toString()));
        assertEquals("7", text(main, R.id.startHour));
    }
}
