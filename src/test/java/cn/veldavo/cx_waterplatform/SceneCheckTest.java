/*
 * Exercises the scene-check module under Robolectric. It covers the yearly list, the nearby-object
 * search, the reservoir and sluice inspection forms, who may edit or delete a check, and the
 * attachment screen with its text and voice notes. Each test logs in through
 * AppFlow.startAndLogin, reaches the list with openSceneChecks and gets fragments through
 * DutyTest.screen. It then checks both the UI and the records in the backend store. Records taken
 * from the store are live objects, so assertions can poll them for updates the app sends later.
 */
package cn.veldavo.cx_waterplatform;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.SceneCheckFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailAddFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsSKFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsSZFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DetailMessageFM;

import static cn.veldavo.cx_waterplatform.DutyTest.pressAction;
import static cn.veldavo.cx_waterplatform.DutyTest.screen;
import static cn.veldavo.cx_waterplatform.DutyTest.tap;
import static cn.veldavo.cx_waterplatform.DutyTest.view;
import static cn.veldavo.cx_waterplatform.DutyTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Scene-check lists, nearby objects, inspection forms and their attachments. */
@RunWith(RobolectricTestRunner.class)
public class SceneCheckTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // The list shows the checks of the current year: move the stored ones into it.
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        // Replaces the first four characters of xcrq with this year and keeps the rest, so every
        // xcrq must begin with its four-digit year.
        for (JsonObject check : backend.store.all("scenechecks")) {
            check.addProperty("xcrq", year + check.get("xcrq").getAsString().substring(4));
        }
    }

    /**
     * Opens 现场检查 on the given activity, takes the SceneCheckFM now on screen and waits for the
     * 黄材水库 row, so callers start with the reservoir tab loaded.
     */
    private static SceneCheckFM openSceneChecks(MainActivity main) {
        AppFlow.openModule(main, "现场检查");
        SceneCheckFM list = screen(main, SceneCheckFM.class);
        waitForText(main, "黄材水库");
        return list;
    }

    /**
     * Returns the third child of the fragment's titlebar, the container the tests treat as the
     * title actions. Its child count shows whether add or save actions are offered. It runs on the
     * main thread because it reads the view tree.
     */
    private static ViewGroup actions(Fragment fragment) {
        return AppFlow.onMain(() -> (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.titlebar)).getChildAt(2));
    }

    /** The nearby-object screen of the reservoir tab, with the first position fix answered. */
    private static CheckDetailAddFM openNearby(MainActivity main) {
        SceneCheckFM list = openSceneChecks(main);
        // The list's first title action leads to CheckDetailAddFM.
        AppFlow.onMain(() -> actions(list).getChildAt(0).performClick());
        CheckDetailAddFM nearby = screen(main, CheckDetailAddFM.class);
        waitForText(main, "乌川水库");
        return nearby;
    }

    /**
     * Starts at the view that shows the text and climbs through its parents until one accepts long
     * clicks, because the text may sit inside a long-clickable row. If no ancestor accepts long
     * clicks, the climb ends in an exception instead of a click.
     */
    private static void longPress(MainActivity main, String text) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(main.getWindow().getDecorView(), text);
            while (!view.isLongClickable()) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        });
        AppFlow.settle();
    }

    /**
     * Builds a MotionEvent with zero times and coordinates and the given action, then dispatches
     * it on the main thread.
     */
    private static void touch(View view, int action) {
        AppFlow.onMain(() -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0)));
    }

    @Test
    public void aNewInspectionFormIsSavedAndReadsBack() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        openNearby(main);
        tap(main, "乌川水库");
        CheckDetailsSKFM form = screen(main, CheckDetailsSKFM.class);
        // Fills two fields of the new reservoir form before it is saved.
        AppFlow.onMain(() -> {
            ((TextView) view(form, R.id.bdqk)).setText("坝顶完好");
            ((TextView) view(form, R.id.zhpd)).setText("异常");
        });
        pressAction(form, "保存");
        // The save is polled on the backend by the object code SK003 of the tapped nearby row.
        AppFlow.waitUntil("form saved", () -> backend.store.find("scenechecks", "ennmcd", "SK003") != null);
        JsonObject saved = backend.store.find("scenechecks", "ennmcd", "SK003");
        // The stored record carries the logged-in user's id and name and the object's name, none
        // of which the test typed.
        assertEquals("u001", saved.get("xcrid").getAsString());
        assertEquals("张伟", saved.get("xcr").getAsString());
        assertEquals("乌川水库", saved.get("ennm").getAsString());
        // The attachment bar is only expected to appear after the first save.
        AppFlow.waitUntil("attachments offered", () -> view(form, R.id.bottomLayout).getVisibility() == View.VISIBLE);

        // Two backs leave the form and then the nearby screen, which returns to the list.
        AppFlow.click(main, "返回");
        AppFlow.click(main, "返回");
        SceneCheckFM list = screen(main, SceneCheckFM.class);
        // Switching to the sluice tab and back reloads the reservoir tab, so the new check appears
        // in it.
        AppFlow.onMain(() -> view(list, R.id.rb_szxc).performClick());
        AppFlow.settle();
        AppFlow.onMain(() -> view(list, R.id.rb_skxc).performClick());
        waitForText(main, "乌川水库");
        tap(main, "乌川水库");
        CheckDetailsSKFM again = screen(main, CheckDetailsSKFM.class);
        AppFlow.waitUntil("form read back", () -> "坝顶完好".equals(((TextView) view(again, R.id.bdqk)).getText().toString()));
        assertEquals("异常", AppFlow.onMain(() -> ((TextView) view(again, R.id.zhpd)).getText().toString()));
        // One title action is shown because the reread form belongs to this user and can still be
        // saved.
        assertEquals(1, actions(again).getChildCount());

        AppFlow.onMain(() -> ((TextView) view(again, R.id.bdqk)).setText("坝顶轻微渗水"));
        pressAction(again, "保存");
        AppFlow.waitUntil("form updated", () -> "坝顶轻微渗水".equals(saved.get("bdqk").getAsString()));
        // Saving the reread form updates the same record, so exactly one SK003 check must exist
        // afterwards.
        assertEquals(1, backend.store.all("scenechecks").stream().filter(c -> c.get("ennmcd").getAsString().equals("SK003")).count());
    }

    @Test
    public void editingAnInspectionKeepsItsDate() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        SceneCheckFM list = openSceneChecks(main);
        AppFlow.onMain(() -> view(list, R.id.rb_szxc).performClick());
        waitForText(main, "圭塘河闸");
        // Keeps the live record of xc003 and its date from before the edit, so the asserts below
        // see the server's update on the same object.
        JsonObject stored = backend.store.find("scenechecks", "id", "xc003");
        String date = stored.get("xcrq").getAsString();
        tap(main, "圭塘河闸");
        CheckDetailsSZFM form = screen(main, CheckDetailsSZFM.class);
        AppFlow.waitUntil("form read", () -> "圭塘河闸".equals(((TextView) view(form, R.id.dangQianShuiKu)).getText().toString()));
        AppFlow.onMain(() -> ((TextView) view(form, R.id.qt)).setText("闸门锈蚀"));
        pressAction(form, "保存");
        // has() guards the get(), since qt may be absent until the edit is stored.
        AppFlow.waitUntil("form updated", () -> stored.has("qt") && "闸门锈蚀".equals(stored.get("qt").getAsString()));
        assertEquals(date, stored.get("xcrq").getAsString());
    }

    @Test
    public void onlyObjectsWithinTheRadiusAreListed() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        CheckDetailAddFM nearby = openNearby(main);
        List<String> all = AppFlow.texts(main);
        assertTrue(all.contains("黄材水库"));
        assertTrue(all.contains("株树桥水库"));
        AppFlow.onMain(() -> {
            ((TextView) view(nearby, R.id.distance)).setText("5");
            view(nearby, R.id.searchView).performClick();
        });
        AppFlow.waitUntil("far objects dropped", () -> AppFlow.withText(main.getWindow().getDecorView(), "乌川水库") == null);
        List<String> near = AppFlow.texts(main);
        assertTrue(near.contains("黄材水库"));
        assertTrue(near.contains("2.97"));
        assertFalse(near.contains("株树桥水库"));
    }

    @Test
    public void onlyTheInspectorMayEditAFormAndTabsWithoutPowerOfferNoAdd() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        SceneCheckFM list = openSceneChecks(main);
        // On the reservoir tab this user gets exactly one title action.
        assertEquals(1, actions(list).getChildCount());
        tap(main, "株树桥水库");
        CheckDetailsSKFM othersForm = screen(main, CheckDetailsSKFM.class);
        // A form written by another inspector opens read-only, with no title actions and disabled
        // fields.
        AppFlow.waitUntil("form read", () -> "坝顶有裂缝".equals(((TextView) view(othersForm, R.id.bdqk)).getText().toString()));
        assertEquals(0, actions(othersForm).getChildCount());
        assertFalse(AppFlow.onMain(() -> view(othersForm, R.id.bdqk).isEnabled()));

        AppFlow.click(main, "返回");
        // On the rb_dfxc tab the same user gets no title action.
        AppFlow.onMain(() -> view(list, R.id.rb_dfxc).performClick());
        AppFlow.settle();
        assertEquals(0, actions(list).getChildCount());
    }

    @Test
    public void aLongPressDeletesOnlyTheUsersOwnCheck() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        openSceneChecks(main);
        // Deleting another inspector's check is refused with a toast, and xc002 stays stored.
        longPress(main, "王强");
        AppFlow.onMain(() -> ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick());
        AppFlow.settle();
        assertEquals("无法删除别人创建的巡查信息", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.store.find("scenechecks", "id", "xc002"));

        // Deleting the user's own check removes its row and xc001, while xc002 is left untouched.
        longPress(main, "张伟");
        AppFlow.onMain(() -> ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick());
        AppFlow.waitUntil("row gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "黄材水库") == null);
        assertNull(backend.store.find("scenechecks", "id", "xc001"));
        assertNotNull(backend.store.find("scenechecks", "id", "xc002"));
    }

    @Test
    public void attachmentsAreListedAndATextAndAVoiceNoteAdded() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        openSceneChecks(main);
        tap(main, "黄材水库");
        screen(main, CheckDetailsSKFM.class);
        AppFlow.click(main, "现场附件");
        DetailMessageFM files = screen(main, DetailMessageFM.class);
        waitForText(main, "坝体外观完好，溢洪道无堵塞");

        AppFlow.onMain(() -> {
            ((TextView) view(files, R.id.contextEdit)).setText("闸门启闭正常");
            view(files, R.id.updateBtn).performClick();
        });
        waitForText(main, "闸门启闭正常");
        // The text note is stored in scenefiles under the id of the open check, xc001.
        assertEquals("xc001", backend.store.find("scenefiles", "content", "闸门启闭正常").get("id").getAsString());

        // The phone has its storage mounted, and its player reads each recording as 2 s long.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // MediaInfo takes the duration and the preparation delay in ms, so every recording reports
        // 2000 ms, shown later as 2''.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        View record = view(files, R.id.luYinBtn);
        touch(record, MotionEvent.ACTION_DOWN);
        // Holds the record button for 2.5 s of real time between the press and the release.
        Thread.sleep(2500);
        touch(record, MotionEvent.ACTION_UP);
        // A voice note is stored with fjlb 2. Its fjsclj value is the key of its uploaded bytes in
        // store.uploads.
        AppFlow.waitUntil("voice note stored", () -> backend.store.find("scenefiles", "fjlb", "2") != null);
        JsonObject voice = backend.store.find("scenefiles", "fjlb", "2");
        assertTrue(voice.get("fileorgname").getAsString().endsWith(".mp3"));
        assertTrue(backend.store.uploads.get(voice.get("fjsclj").getAsString()).length > 0);
        AppFlow.settle();
        assertTrue(AppFlow.texts(main).contains("▶ 语音 2''"));
    }
}
