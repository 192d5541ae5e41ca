/*
 * Covers the duty roster, the notes and push notices of a single duty day, the user's own duties
 * under Me, and the goods depots. Tests seed duties through backend.store before login when the
 * first screen reads them, or inside openTodaysDuty before the module opens. They then move
 * between fragments with screen(), which waits until a fragment of the given class is visible. Row
 * taps go through tap(), which fires the AdapterView's item click where a row has no click
 * listener of its own, and title-bar actions go through pressAction. Afterwards the tests check
 * both the texts on screen and the records the store gained or lost.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;
import cn.veldavo.cx_waterplatform.selecttime.WheelView;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.GoodsDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.GoodsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.OnDutyDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.OnDutyFm;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.MessagePushFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.MyOnDutyFM;
import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Duty rosters, duty notes, push notices and goods depots. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {
    /**
     * Set in setUp before each test; the tests seed duties into its store and read notes and
     * notices back.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Waits until the screen of this class is shown and returns it. */
    static <T extends SupportFragment> T screen(MainActivity main, Class<T> type) {
        // A fragment counts as shown only once it exists, has a view and is visible, so a fragment
        // added but not yet created does not pass.
        AppFlow.waitUntil(type.getSimpleName() + " shown", () -> {
            T fragment = main.findFragment(type);
            return fragment != null && fragment.getView() != null && fragment.isVisible();
        });
        AppFlow.settle();
        // Looks the fragment up again after settle, on the main thread, so the instance returned
        // is the one now attached.
        return AppFlow.onMain(() -> main.findFragment(type));
    }

    static View view(Fragment fragment, int id) {
        return AppFlow.onMain(() -> fragment.getView().findViewById(id));
    }


    /** Presses the visible view showing this text: its list row, or the clickable view holding it. */
    static void tap(MainActivity main, String text) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(main.getWindow().getDecorView(), text);
            assertTrue("no view shows " + text, view != null);
            // Stops climbing at a list row: rows rarely have click listeners, and the list's item
            // listener fires only through performItemClick.
            while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // The position is taken from the list for this view, so rows recycled while
                // scrolling still map to the right item.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        });
        AppFlow.settle();
    }

    static void waitForText(MainActivity main, String text) {
        AppFlow.waitUntil(text + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), text) != null);
    }

    /** Presses the text action (e.g. "发送") of the screen's title bar. */
    static void pressAction(Fragment fragment, String text) {
        // Looks for the text only inside R.id.titlebar, so a body view with the same text, such as
        // a 发送 button, is not pressed.
        AppFlow.onMain(() -> AppFlow.withText(fragment.getView().findViewById(R.id.titlebar), text).performClick());
        AppFlow.settle();
    }

    /**
     * watcher2 is always 赵敏, so a day with watcher1 张伟 shows as "张伟/赵敏" in the roster.
     */
    private static JsonObject duty(String id, String date, String leader, String mobile, String watcher1, String mobile1) {
        JsonObject duty = new JsonObject();
        duty.addProperty("id", id);
        duty.addProperty("dutydate", date);
        duty.addProperty("leader", leader);
        duty.addProperty("mobile", mobile);
        duty.addProperty("watcher1", watcher1);
        duty.addProperty("mobile1", mobile1);
        duty.addProperty("watcher2", "赵敏");
        duty.addProperty("mobile2", "13800000004");
        duty.addProperty("zbks", "08:30");
        duty.addProperty("zbzt", "正常");
        return duty;
    }

    private static String today() {
        // Formats as yyyy-MM-dd in the same form the seeded dutydate uses, so a duty dated today()
        // is today's.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private OnDutyDetailsFM openTodaysDuty(MainActivity main) {
        // Seeds today's duty zbT with leader 刘洋 and 张伟 on 13800000001, u001's number, before the
        // module loads the roster.
        backend.store.add("duties", "id", duty("zbT", today(), "刘洋", "13800000009", "张伟", "13800000001"));
        AppFlow.openModule(main, "值班表");
        screen(main, OnDutyFm.class);
        waitForText(main, "刘洋");
        // The leader's name sits in the roster row, so tapping it opens that day's details.
        tap(main, "刘洋");
        return screen(main, OnDutyDetailsFM.class);
    }

    /** Picks a month in the roster's drawer and runs the query. */
    private static void pickMonth(MainActivity main, OnDutyFm roster, int year, int month) {
        // Pressing start_time opens the month picker as a dialog, which is fetched as the latest
        // one.
        AppFlow.onMain(() -> view(roster, R.id.start_time).performClick());
        AppFlow.onMain(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            List<WheelView> wheels = new ArrayList<>();
            // Collect walks depth-first in layout order, so the first wheel found is the year and
            // the second is the month.
            collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
            // Item indexes run from 1990 and from January: 2026/7 selects item 36 and item 6, and
            // 2099/1 selects item 109 and item 0.
            wheels.get(0).setCurrentItem(year - 1990);
            wheels.get(1).setCurrentItem(month - 1);
            AppFlow.withText(picker.getWindow().getDecorView(), "确定").performClick();
            // The query runs only when the drawer's submit is pressed after 确定.
            view(roster, R.id.submit_drawer).performClick();
        });
        AppFlow.settle();
        // The field then reads year and zero-padded month, for example "2026-07".
        String chosen = String.format(Locale.ROOT, "%d-%02d", year, month);
        AppFlow.waitUntil(chosen + " chosen", () -> chosen.equals(((TextView) view(roster, R.id.start_time)).getText().toString()));
    }

    @Test
    public void theChosenMonthListsItsStoredDuties() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "值班表");
        OnDutyFm roster = screen(main, OnDutyFm.class);
        pickMonth(main, roster, 2026, 7);
        ListView list = (ListView) view(roster, R.id.dutyListView);
        // July 2026 has to list exactly four duties.
        AppFlow.waitUntil("July listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        List<String> texts = AppFlow.texts(main);
        // Rows show month-day and weekday; 2026-07-01 falls on a Wednesday, so it reads "07-01
        // 周三", and 08-01 (a Saturday) must not appear.
        assertTrue(texts.contains("07-01 周三"));
        assertTrue(texts.contains("张伟/赵敏"));
        assertTrue(texts.contains("陈刚"));
        assertFalse(texts.contains("08-01 周六"));
    }

    @Test
    public void myDutyListsOnlyTheUsersDaysOfThisYear() throws Exception {
        // Two duties for today: one where u001's number is watcher1, and one with 李娜 that must not
        // appear in Me's list.
        backend.store.add("duties", "id", duty("zbMine", today(), "王强", "13800000003", "张伟", "13800000001"));
        backend.store.add("duties", "id", duty("zbOther", today(), "孙磊", "13800000006", "李娜", "13800000002"));
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.click(main, "我的");
        AppFlow.click(main, "我的值班");
        MyOnDutyFM mine = screen(main, MyOnDutyFM.class);
        waitForText(main, "王强");
        // Advances the main looper clock by 200 ms so the delayed update of the today section
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // notOnDuty goes away only when one of the listed days is today.
        AppFlow.waitUntil("today's duty found", () -> view(mine, R.id.notOnDuty).getVisibility() == View.GONE);
        List<String> texts = AppFlow.texts(main);
        assertFalse(texts.contains("孙磊"));
        assertFalse(texts.contains("李娜/赵敏"));
    }

    @Test
    public void aNoteAddedToTheDutyIsListedAndCanBeDeleted() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        OnDutyDetailsFM details = openTodaysDuty(main);
        waitForText(main, "刘洋");
        AppFlow.onMain(() -> {
            ((TextView) view(details, R.id.contextEdit)).setText("水位平稳，无险情");
            // updateBtn sends the note typed into contextEdit for the open duty.
            view(details, R.id.updateBtn).performClick();
        });
        waitForText(main, "水位平稳，无险情");
        JsonObject note = backend.store.find("dutynotes", "content", "水位平稳，无险情");
        // The note is stored under the duty's id, zbT, with the uploader set to the logged-in
        // user.
        assertEquals("zbT", note.get("id").getAsString());
        assertEquals("u001", note.get("uploaduser").getAsString());

        AppFlow.onMain(() -> AppFlow.withText(main.getWindow().getDecorView(), "水位平稳，无险情").performLongClick());
        // The long press opens a dialog whose deleteBtn removes the note.
        AppFlow.onMain(() -> ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick());
        AppFlow.settle();
        AppFlow.waitUntil("note gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "水位平稳，无险情") == null);
        assertNull(backend.store.find("dutynotes", "content", "水位平稳，无险情"));
    }

    @Test
    public void aDutyDayStillToComeDoesNotOpen() throws Exception {
        // A duty in 2099 is still to come, so tapping its row must not open the details.
        backend.store.add("duties", "id", duty("zbNext", "2099-01-15", "陈刚", "13800000005", "张伟", "13800000001"));
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "值班表");
        OnDutyFm roster = screen(main, OnDutyFm.class);
        // The roster shows January 2099 only after that month is picked, at wheel items 109 and 0.
        pickMonth(main, roster, 2099, 1);
        waitForText(main, "陈刚");
        tap(main, "陈刚");
        // No OnDutyDetailsFM exists after the tap, so nothing was opened.
        assertNull(AppFlow.onMain(() -> main.findFragment(OnDutyDetailsFM.class)));
    }

    @Test
    public void aPushedNoticeIsStoredForTheChosenColleagues() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        OnDutyDetailsFM details = openTodaysDuty(main);
        waitForText(main, "刘洋");
        // 发送 in the details title bar opens the push screen for this duty.
        pressAction(details, "发送");
        MessagePushFM push = screen(main, MessagePushFM.class);
        // Colleagues are ticked only after the list has its adapter, or choose would find no rows.
        AppFlow.waitUntil("colleagues listed", () -> ((ListView) push.getView().findViewById(R.id.push_list)).getAdapter() != null);
        for (String name : Arrays.asList("李娜", "张伟")) {
            choose(push, name);
        }
        pressAction(push, "发送");
        // One push result stands for one send, no matter how many receive it; waiting for it means
        // the send finished.
        AppFlow.waitUntil("notice stored", () -> backend.store.all("pushresults").size() == 1);
        List<JsonObject> notices = backend.store.all("pushnotices");
        // One notice is stored for each chosen colleague: 李娜 is u002 and 张伟 is u001, the sender.
        assertEquals(2, notices.size());
        HashSet<String> to = new HashSet<>();
        for (JsonObject notice : notices) {
            to.add(notice.get("userid").getAsString());
            assertEquals(today() + "值班信息", notice.get("title").getAsString());
            // Each notice carries the duty id zbT in extras and today's date followed by 值班信息 as
            // its title.
            assertEquals("zbT", notice.get("extras").getAsString());
        }
        assertEquals(new HashSet<>(Arrays.asList("u001", "u002")), to);
        JsonObject result = backend.store.all("pushresults").get(0);
        assertEquals("u001", result.get("fromuser").getAsString());
        // touser lists the receivers comma-separated; it is compared as a set, so order does not
        // matter.
        assertEquals(to, new HashSet<>(Arrays.asList(result.get("touser").getAsString().split(","))));
        assertTrue(result.get("content").getAsString().contains("值班领导:刘洋"));
    }

    @Test
    public void pushingToNobodyIsRefused() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        OnDutyDetailsFM details = openTodaysDuty(main);
        waitForText(main, "刘洋");
        pressAction(details, "发送");
        MessagePushFM push = screen(main, MessagePushFM.class);
        AppFlow.waitUntil("colleagues listed", () -> ((ListView) push.getView().findViewById(R.id.push_list)).getAdapter() != null);
        pressAction(push, "发送");
        // With nobody ticked, sending stops at this toast and stores no notice.
        assertEquals("请选择推送人员", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.all("pushnotices").isEmpty());
    }

    @Test
    public void aDepotOfTheChosenLevelOpensItsGoods() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "物资仓库");
        GoodsFM goods = screen(main, GoodsFM.class);
        waitForText(main, "长沙市防汛物资总仓");
        assertTrue(AppFlow.texts(main).contains("芙蓉区远大一路88号"));
        // Selecting the county-level filter reloads the depots, so the city depot drops out and a
        // county one appears.
        AppFlow.onMain(() -> AppFlow.withText(goods.getView(), "区县级仓库").performClick());
        waitForText(main, "浏阳市防汛物资仓");
        List<String> texts = AppFlow.texts(main);
        assertFalse(texts.contains("长沙市防汛物资总仓"));
        assertTrue(texts.contains("望城区"));
        tap(main, "浏阳市防汛物资仓");
        screen(main, GoodsDetailsFM.class);
        waitForText(main, "救生圈");
        // The details list only this depot's goods: 救生圈 is there, 编织袋 is not.
        assertFalse(AppFlow.texts(main).contains("编织袋"));
        // Goes back to the depot list so that 定位 refers to a depot row.
        AppFlow.click(main, "返回");
        AppFlow.click(main, "定位");
        SkipMapFM map = screen(main, SkipMapFM.class);
        // The map screen gets the depot's coordinates as strings under LATITUDE and LONGTITUDE.
        assertEquals("28.35", map.getArguments().getString("LATITUDE"));
        assertEquals("112.82", map.getArguments().getString("LONGTITUDE"));
    }

    /** Scrolls the colleague list to the person and ticks the box of that row. */
    private static void choose(MessagePushFM push, String name) {
        ListView list = (ListView) view(push, R.id.push_list);
        AppFlow.onMain(() -> {
            // The loop does not break, so if two rows share a name the last one is scrolled to.
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((MessageUserListBean.Rows) list.getItemAtPosition(i)).getRealname())) {
                    // A ListView only lays out rows near its visible area, so it is scrolled to
                    // the person's row first; settle lets that layout happen.
                    list.setSelection(i);
                }
            }
        });
        AppFlow.settle();
        AppFlow.onMain(() -> {
            List<CheckBox> boxes = new ArrayList<>();
            // The parent of the name text is taken as the row, and the first CheckBox under it is
            // ticked.
            collect((View) AppFlow.withText(list, name).getParent(), CheckBox.class, boxes);
            boxes.get(0).performClick();
        });
    }

    /**
     * Gathers every view of the given type under the given view, depth-first, with the parent
     * before its children.
     */
    static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
