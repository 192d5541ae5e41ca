/*
 * Robolectric tests that open the station roster list and check both the screens and the rows the
 * backend stores under "fxpb". Each test starts from BackendServer.fresh(), so the rosters seeded
 * for unit d01 are the same on every run and saves in one test never reach the next. rostersOn
 * reads the store directly, so the tests prove what a save or delete did on the server, not only
 * on screen. The supervision test seeds a roster for another unit before logging in and reaches it
 * through its own module.
 */
package cn.veldavo.cx_waterplatform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;

import static cn.veldavo.cx_waterplatform.StationFlow.find;
import static cn.veldavo.cx_waterplatform.StationFlow.longPress;
import static cn.veldavo.cx_waterplatform.StationFlow.pickToday;
import static cn.veldavo.cx_waterplatform.StationFlow.press;
import static cn.veldavo.cx_waterplatform.StationFlow.stationMenu;
import static cn.veldavo.cx_waterplatform.StationFlow.tap;
import static cn.veldavo.cx_waterplatform.StationFlow.tapRow;
import static cn.veldavo.cx_waterplatform.StationFlow.text;
import static cn.veldavo.cx_waterplatform.StationFlow.today;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForDialog;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Duty rosters of the station (list, add with chosen people, edit, delete) and the district supervision. */
@RunWith(RobolectricTestRunner.class)
public class StationRosterTest {
    /**
     * Replaced before each test, so the store the assertions read is the one the app just wrote
     * to.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Waits for a seeded roster date to appear, which shows that the list has loaded.
     */
    private static MainActivity rosters() throws Exception {
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "排班");
        waitForText(main, "2026-06-21");
        return main;
    }

    /**
     * Both fields are compared as exact strings, so the day must be in the stored yyyy-MM-dd form;
     * a stored roster lacking dwid or tm would make get() return null and getAsString throw. No
     * match gives an empty list.
     */
    private List<JsonObject> rostersOn(String dwid, String day) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject roster : backend.store.all("fxpb")) {
            if (roster.get("dwid").getAsString().equals(dwid) && roster.get("tm").getAsString().equals(day)) {
                found.add(roster);
            }
        }
        return found;
    }

    @Test
    public void scheduleWithChosenPeopleIsSavedAndListed() throws Exception {
        MainActivity main = rosters();
        tap(main, R.id.addBtn);
        waitForText(main, "+ 添加人员");
        // The date is picked before people are added, and it is read back from the field so the
        // assertions use whatever day the picker kept.
        pickToday(main, R.id.start_time);
        String day = text(main, R.id.start_time);
        AppFlow.click(main, "+ 添加人员");
        waitForText(main, "王强    13800000003");
        // Each tap chooses one person in the chooser list; 确定 then carries the choice back to the
        // form.
        tapRow(main, "王强    13800000003");
        tapRow(main, "刘芳    13800000004");
        AppFlow.click(main, "确定");
        waitForText(main, "保存");
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the first roster stored for that day and expects both chosen people, with the one
        // tapped first at index 0.
        JsonArray persons = rostersOn("d01", day).get(0).getAsJsonArray("persons");
        assertEquals(2, persons.size());
        assertEquals("王强", persons.get(0).getAsJsonObject().get("zhmc").getAsString());
        waitForText(main, day);
        assertTrue(AppFlow.texts(main).contains("王强"));
    }

    @Test
    public void scheduleWithoutPeopleIsRefused() throws Exception {
        MainActivity main = rosters();
        tap(main, R.id.addBtn);
        waitForText(main, "+ 添加人员");
        pickToday(main, R.id.start_time);
        String day = text(main, R.id.start_time);
        // The refusal toast is read straight away without a wait, and the store still holds
        // nothing for that day.
        AppFlow.click(main, "保存");
        assertEquals("请选择值班人", ShadowToast.getTextOfLatestToast());
        assertTrue(rostersOn("d01", day).isEmpty());
    }

    @Test
    public void editedDayLoadsItsPeopleAndSavingReplacesIt() throws Exception {
        MainActivity main = rosters();
        // Long-pressing a seeded day opens DeleteDialog, whose copy button loads that day's roster
        // into the form.
        longPress(main, "2026-06-20");
        DeleteDialog choice = waitForDialog(DeleteDialog.class);
        press(choice, R.id.copyBtn);
        waitForText(main, "王强");
        // While a stored day is being edited, the station selector cannot be changed.
        assertFalse(AppFlow.onMain(() -> find(main, R.id.station_Select).isEnabled()));
        AppFlow.click(main, "保存");
        AppFlow.waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> day = rostersOn("d01", "2026-06-20");
        // Exactly one roster for the day after saving, with two people, shows that the save
        // replaced the stored roster instead of adding a second one.
        assertEquals(1, day.size());
        assertEquals(2, day.get(0).getAsJsonArray("persons").size());
    }

    @Test
    public void deletedDayLeavesTheStoreAndTheList() throws Exception {
        MainActivity main = rosters();
        longPress(main, "2026-06-21");
        press(waitForDialog(DeleteDialog.class), R.id.deleteBtn);
        // Once the row has left the list, the store must have lost that day only; the other seeded
        // day stays.
        AppFlow.waitUntil("row gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "2026-06-21") == null);
        assertTrue(rostersOn("d01", "2026-06-21").isEmpty());
        assertEquals(1, rostersOn("d01", "2026-06-20").size());
    }

    @Test
    public void supervisionListsStationsWithTheirLatestReportAndOpensTheirRoster() throws Exception {
        // A roster for unit d02 dated today, with one person, is seeded before login so the
        // supervision list finds it when it loads.
        JsonObject roster = new JsonObject();
        roster.addProperty("dwid", "d02");
        roster.addProperty("tm", today());
        JsonArray persons = new JsonArray();
        JsonObject person = new JsonObject();
        person.addProperty("zhmc", "陈刚");
        person.addProperty("lxdh", "13800000005");
        person.addProperty("bzxx", "值班领导");
        persons.add(person);
        roster.add("persons", persons);
        backend.store.all("fxpb").add(roster);
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "站所督查");
        waitForText(main, "芙蓉区防汛办");
        // A station's row shows its latest report as the site name in brackets followed by the
        // level in metres.
        assertTrue(AppFlow.texts(main).contains("【浏阳河口】31.40m"));
        tapRow(main, "芙蓉区防汛办");
        waitForText(main, "陈刚");
        assertTrue(AppFlow.texts(main).contains("13800000005"));
        // The roster that opens is d02's: a name absent from the seeded d02 roster must not be
        // shown.
        assertNull(AppFlow.withText(main.getWindow().getDecorView(), "李娜"));
    }
}
