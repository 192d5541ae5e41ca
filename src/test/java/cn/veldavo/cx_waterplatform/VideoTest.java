/*
 * Tests that walk from the camera catalogue to a site's camera list and into the players, checking
 * both the screens and what reached the backend. A site row logs in to the video platform through
 * VideoCoreLoginUtils, which keeps the login address in the static loginIP; tearDown clears it
 * because static state outlives each test. One camera type opens ControllerPlayActivity, several
 * checked cameras open RealPlayActivity, and the other type opens HikVideoPlayerActivity, whose
 * PTZ and preset actions the backend records under "ptzcommands". The helpers run clicks and
 * touches on the main thread and settle after each.
 */
package cn.veldavo.cx_waterplatform;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorDaHuaDetailsUrlFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorFM;
import cn.veldavo.cx_waterplatform.video.ControllerPlayActivity;
import cn.veldavo.cx_waterplatform.video.HikVideoPlayerActivity;
import cn.veldavo.cx_waterplatform.video.RealPlayActivity;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.video.hik.PlayerStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The camera catalogue, the platform login and camera list of a site, Dahua live view and
 * wall, Hikvision live view. The backend stand-in answers as the video platform.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Replaced before each test, so seeded sites, platform logins and recorded commands start the
     * same every time.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    @After
    public void tearDown() {
        // Set by a successful site login; clearing it keeps the refused-login test's assertNull
        // from depending on which test ran before.
        VideoCoreLoginUtils.loginIP = null;
    }

    /**
     * Waits for a site name rather than just the fragment, because the sites arrive from the
     * backend after the fragment is shown.
     */
    private MainActivity catalogue() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.openModule(main, "视频监控");
        FocusTabTest.waitFor(main, VideoMonitorFM.class);
        AppFlow.waitUntil("sites listed", () -> AppFlow.withText(main.getWindow().getDecorView(), "株树桥水库") != null);
        return main;
    }

    /** The camera list of 株树桥水库: its row logs in to the platform and opens the list. */
    private VideoMonitorDaHuaDetailsUrlFM cameras(MainActivity main) {
        // The click logs in first and the list fragment appears only afterwards; its cameras then
        // load into the fragment's own view, so the wait searches list.getView() and not the whole
        // window.
        AppFlow.click(main, "株树桥水库");
        FocusTabTest.waitFor(main, VideoMonitorDaHuaDetailsUrlFM.class);
        VideoMonitorDaHuaDetailsUrlFM list = FocusTabTest.fragment(main, VideoMonitorDaHuaDetailsUrlFM.class);
        AppFlow.waitUntil("cameras listed", () -> AppFlow.withText(list.getView(), "库区水尺") != null);
        return list;
    }

    /** Presses a camera's name, as the list's own listener takes it. */
    private static void press(VideoMonitorDaHuaDetailsUrlFM list, String camera) {
        AppFlow.onMain(() -> AppFlow.withText(list.getView(), camera).performClick());
        AppFlow.settle();
    }

    private static void touch(View view, int action) {
        AppFlow.onMain(() -> {
            // Down time and event time are both now, at point (1, 1) with no meta state; down and
            // up are sent as separate events with a settle after each, so a press-and-hold handler
            // sees both the start and the release.
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        });
        AppFlow.settle();
    }

    private JsonObject lastCommand() {
        // The latest command recorded; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        List<JsonObject> commands = backend.store.all("ptzcommands");
        return commands.get(commands.size() - 1);
    }

    @Test
    public void catalogueListsTheStoredSitesAndARefusedPlatformLoginStaysThere() throws Exception {
        MainActivity main = catalogue();
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("黄材水库"));
        // Only the sites in the store are listed, so a station that is not seeded must be absent.
        assertFalse(texts.contains("榔梨水文站"));
        assertTrue(texts.contains("河道"));

        // Tapping an area name filters the list; a site from another area disappearing marks the
        // filter as applied.
        AppFlow.onMain(() -> AppFlow.withText(main.getWindow().getDecorView(), "宁乡市").performClick());
        AppFlow.waitUntil("area filtered", () -> AppFlow.withText(main.getWindow().getDecorView(), "株树桥水库") == null);
        assertTrue(AppFlow.texts(main).contains("黄材水库"));

        // A changed stored password makes the platform refuse the next login: the app shows the
        // network toast, stays on the catalogue and never sets loginIP.
        backend.store.all("videoservers").get(0).addProperty("password", "changed");
        AppFlow.click(main, "黄材水库");
        AppFlow.waitUntil("login refused", () -> "视频连接失败,请检查您的网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FocusTabTest.fragment(main, VideoMonitorFM.class).isVisible());
        assertNull(VideoCoreLoginUtils.loginIP);
    }

    @Test
    public void siteRowLogsInAndADahuaCameraOpensItsLiveView() throws Exception {
        MainActivity main = catalogue();
        VideoMonitorDaHuaDetailsUrlFM list = cameras(main);
        assertEquals("203.0.113.10", VideoCoreLoginUtils.loginIP);
        // One camera row is enabled and another disabled, following the stored camera state.
        assertTrue(AppFlow.onMain(() -> AppFlow.withText(list.getView(), "大坝全景").isEnabled()));
        assertFalse(AppFlow.onMain(() -> AppFlow.withText(list.getView(), "溢洪道").isEnabled()));

        press(list, "大坝全景");
        ControllerPlayActivity play = AppFlow.follow(main, ControllerPlayActivity.class);
        // The channel id handed to the player uses the platform's dollar-separated form built from
        // the camera's code.
        assertEquals("1000101$1$0$0", play.getIntent().getStringExtra("channelId"));
        // The window-focus callback is run by hand before the screen's texts are read.
        AppFlow.onMain(() -> play.onWindowFocusChanged(true));
        List<String> texts = AppFlow.texts(play);
        assertTrue(texts.contains("大坝全景"));
        assertTrue(texts.contains("实时水位:  150.80"));
        AppFlow.onMain(() -> play.findViewById(R.id.yuyinCloseing).performClick());
        // The preset button answers at once with a toast when the camera has no presets.
        assertEquals("该监控没有预置点", ShadowToast.getTextOfLatestToast());
        AppFlow.onMain(() -> play.findViewById(R.id.capture_img).performClick());
        // The snapshot refusal is waited for, since it comes after the click returns.
        AppFlow.waitUntil("snapshot refused", () -> "截图失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void allOnlineCamerasCheckedOpenTheWall() throws Exception {
        MainActivity main = catalogue();
        VideoMonitorDaHuaDetailsUrlFM list = cameras(main);
        // 全选 checks every camera that can be checked; 确定 then passes their channel ids, in list
        // order, to the wall, and the disabled camera is not among them.
        AppFlow.onMain(() -> AppFlow.withText(list.getView(), "全选").performClick());
        AppFlow.onMain(() -> AppFlow.withText(list.getView(), "确定").performClick());
        RealPlayActivity wall = AppFlow.follow(main, RealPlayActivity.class);
        assertEquals(Arrays.asList("1000101$1$0$0", "1000102$1$0$0"), wall.getIntent().getStringArrayListExtra("channelId"));
    }

    @Test
    public void hikCameraSendsPtzAndPresetCommandsToTheBackend() throws Exception {
        MainActivity main = catalogue();
        press(cameras(main), "库区水尺");
        HikVideoPlayerActivity hik = AppFlow.follow(main, HikVideoPlayerActivity.class);
        // The player reads presets from the backend when it starts; the settle after the request
        // lets the answer reach the preset button.
        AppFlow.waitUntil("presets read", () -> backend.requests().contains("/csxswms/api/spxx/presets.do"));
        AppFlow.settle();

        // The preset button sends GOTO_PRESET with preset index 3 and the camera's index code.
        AppFlow.onMain(() -> hik.findViewById(R.id.yuyinCloseing_hik).performClick());
        AppFlow.waitUntil("preset command", () -> !backend.store.all("ptzcommands").isEmpty());
        assertEquals("GOTO_PRESET", lastCommand().get("command").getAsString());
        assertEquals("3", lastCommand().get("presetIndex").getAsString());
        assertEquals("43018101001320000001", lastCommand().get("cameraIndexCode").getAsString());

        // The focus view switches to focus control; pressing and releasing videoAddBtn_hik each
        // send one command, so with the preset command three are recorded. The last one, from the
        // release, carries action "1" and the logged-in user's id.
        AppFlow.onMain(() -> hik.findViewById(R.id.focusView_hik).performClick());
        touch(hik.findViewById(R.id.videoAddBtn_hik), MotionEvent.ACTION_DOWN);
        touch(hik.findViewById(R.id.videoAddBtn_hik), MotionEvent.ACTION_UP);
        AppFlow.waitUntil("focus sent and stopped", () -> backend.store.all("ptzcommands").size() == 3);
        assertEquals("FOCUS_NEAR", lastCommand().get("command").getAsString());
        assertEquals("1", lastCommand().get("action").getAsString());
        assertEquals("u001", lastCommand().get("userid").getAsString());
    }

    @Test
    public void hikLiveViewFailsWithoutAStreamAndHasNothingToSnap() throws Exception {
        MainActivity main = catalogue();
        press(cameras(main), "库区水尺");
        HikVideoPlayerActivity hik = AppFlow.follow(main, HikVideoPlayerActivity.class);
        // The main looper is advanced 300 ms so the player's delayed start work runs before the
        // wait for the preview address request.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppFlow.waitUntil("preview address read", () -> backend.requests().contains("/csxswms/api/spxx/rtsp.do"));
        AppFlow.onMain(() -> hik.findViewById(R.id.bt_open_video_hik).performClick());
        // mPlayerStatus is private, so it is read through reflection; it turns FAILED because the
        // preview address gives no playable stream.
        java.lang.reflect.Field status = HikVideoPlayerActivity.class.getDeclaredField("mPlayerStatus");
        status.setAccessible(true);
        AppFlow.waitUntil("player failed", () -> {
            try {
                return status.get(hik) == PlayerStatus.FAILED;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        AppFlow.onMain(() -> hik.findViewById(R.id.capture_img_hik).performClick());
        // With nothing playing, the capture button refuses with a toast and no success text
        // appears on screen.
        assertEquals("没有视频在播放", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFlow.texts(hik).contains("抓图成功"));
    }
}
