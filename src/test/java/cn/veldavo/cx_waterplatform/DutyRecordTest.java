/*
 * Tests the station's duty-record screen: records in text, voice, picture and video form are added
 * through their send dialogs, deleted by long press, and filtered by tab. Each test enters through
 * StationFlow.stationMenu with u001's login and then the 值班记录 entry. It uses StationFlow's tap,
 * press and waitForDialog to drive the dialogs, then polls the backend store's zbjl records and
 * the uploads map to see what was saved. Records written straight into the store by recordOf or by
 * a seeded swsb report stand for data from other users or other screens, and they must be in place
 * before the screen loads.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendImageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendMessageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVideoDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter.SendVoiceDialog;

import static cn.veldavo.cx_waterplatform.StationFlow.find;
import static cn.veldavo.cx_waterplatform.StationFlow.longPress;
import static cn.veldavo.cx_waterplatform.StationFlow.press;
import static cn.veldavo.cx_waterplatform.StationFlow.stationMenu;
import static cn.veldavo.cx_waterplatform.StationFlow.tap;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForDialog;
import static cn.veldavo.cx_waterplatform.StationFlow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Duty records of the station: text, voice, picture and video records added, listed by type, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DutyRecordTest {
    /**
     * Set in setUp before each test; the assertions read its zbjl collection and uploads map.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // Reports external storage as mounted, so the recording and media paths the dialogs use
        // count as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static MainActivity records() throws Exception {
        // Logs in as u001 (13800000001) and opens the station menu; the 记事记录 label confirms the
        // records screen has loaded.
        MainActivity main = stationMenu("13800000001", "123456");
        AppFlow.click(main, "值班记录");
        waitForText(main, "记事记录");
        return main;
    }

    /** Adds a record of today as another user of the station wrote it. */
    private void recordOf(String userid, String content) {
        // Fields match what the screen lists: dwid d01 is the station this user's records get (the
        // text test asserts it), and tm is now, so the record falls on today.
        JsonObject record = new JsonObject();
        record.addProperty("dwid", "d01");
        record.addProperty("userid", userid);
        record.addProperty("tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // ftype "0" marks a text record; the other tests show "1" for a picture, "2" for a video
        // and "3" for voice.
        record.addProperty("type", "1");
        record.addProperty("ftype", "0");
        // With level "2" the record is shown with the label 重要记事, as
        // recordOfAnotherUserCannotBeDeleted checks.
        record.addProperty("level", "2");
        record.addProperty("content", content);
        // Must be called before records(), because the screen reads the store when it loads.
        backend.store.add("zbjl", "id", record);
    }

    @Test
    public void textRecordIsAddedThenDeleted() throws Exception {
        MainActivity main = records();
        // Tapping R.id.paiZhao opens the text dialog, SendMessageDialog.
        tap(main, R.id.paiZhao);
        Dialog send = waitForDialog(SendMessageDialog.class);
        AppFlow.onMain(() -> ((TextView) send.findViewById(R.id.editText)).setText("堤防巡查正常"));
        press(send, R.id.sure);
        waitForText(main, "堤防巡查正常");
        // A record added on this screen is stored under the station id d01.
        assertEquals("d01", backend.store.find("zbjl", "content", "堤防巡查正常").get("dwid").getAsString());
        longPress(main, "堤防巡查正常");
        // The long press raises a CustomDialog, and its rightButton confirms the delete.
        press(waitForDialog(CustomDialog.class), R.id.rightButton);
        AppFlow.waitUntil("record gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "堤防巡查正常") == null);
        assertNull(backend.store.find("zbjl", "content", "堤防巡查正常"));
    }

    @Test
    public void recordOfAnotherUserCannotBeDeleted() throws Exception {
        recordOf("u003", "闸门启闭正常");
        MainActivity main = records();
        waitForText(main, "闸门启闭正常");
        assertTrue(AppFlow.texts(main).contains("重要记事"));
        longPress(main, "闸门启闭正常");
        // A long press on another user's record gives this toast instead of a dialog, and the
        // record stays stored.
        assertEquals("只能删除自己发送的信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.find("zbjl", "content", "闸门启闭正常") != null);
    }

    @Test
    public void voiceRecordUploadsItsFile() throws Exception {
        MainActivity main = records();
        tap(main, R.id.luYin);
        SendVoiceDialog send = waitForDialog(SendVoiceDialog.class);
        View button = AppFlow.onMain(() -> send.findViewById(R.id.touchImageView));
        // Both events use the same down time, as one gesture does; the up event's time is read at
        // release.
        long down = SystemClock.uptimeMillis();
        AppFlow.onMain(() -> button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        // Holds the button for 2.5 s of wall time so that a recording of real length is made.
        Thread.sleep(2500);
        AppFlow.onMain(() -> button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0)));
        // voiceLayout becomes visible only when the recording was kept, so sure has something to
        // send.
        AppFlow.waitUntil("recording kept", () -> send.findViewById(R.id.voiceLayout).getVisibility() == View.VISIBLE);
        press(send, R.id.sure);
        AppFlow.waitUntil("uploaded", () -> backend.store.find("zbjl", "ftype", "3") != null);
        String url = backend.store.find("zbjl", "ftype", "3").get("content").getAsString();
        // Uploads are keyed by the file name after the last '/' of the stored URL.
        byte[] file = backend.store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        assertTrue(url, url.endsWith(".mp3") && file.length > 0);
        AppFlow.waitUntil("voice row listed", () -> find(main, R.id.voiceLayout) != null);
    }

    @Test
    public void pickedPictureIsUploadedAsAPictureRecord() throws Exception {
        MainActivity main = records();
        tap(main, R.id.tuPian);
        SendImageDialog send = waitForDialog(SendImageDialog.class);
        press(send, R.id.selectPicture);
        // The picture button starts SelectPictrueActivity for a result instead of opening a picker
        // inside the dialog.
        Intent gallery = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(SelectPictrueActivity.class.getName(), gallery.getComponent().getClassName());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/dike.jpg");
        picture.getParentFile().mkdirs();
        // The file holds plain text bytes, not an image, so the byte-for-byte check below shows
        // the upload sends the file unchanged.
        Files.write(picture.toPath(), "gallery picture".getBytes(StandardCharsets.UTF_8));
        SelectImageBean chosen = new SelectImageBean();
        chosen.setUri(picture.getAbsolutePath());
        // The result carries an ArrayList of SelectImageBean under PICTURE_RESULT, with the chosen
        // file's absolute path as its uri.
        Intent result = new Intent().putExtra(SelectPictrueActivity.PICTURE_RESULT, new ArrayList<>(Collections.singletonList(chosen)));
        AppFlow.onMain(() -> shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, result));
        // Lets the dialog take in the picked picture before sure is pressed.
        AppFlow.settle();
        press(send, R.id.sure);
        AppFlow.waitUntil("uploaded", () -> backend.store.find("zbjl", "ftype", "1") != null);
        String url = backend.store.find("zbjl", "ftype", "1").get("content").getAsString();
        assertTrue(url, url.endsWith("dike.jpg"));
        // The uploaded bytes must equal the text written earlier, "gallery picture".
        assertEquals("gallery picture", new String(backend.store.uploads.get(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
        AppFlow.waitUntil("picture row listed", () -> find(main, R.id.imageLayout) != null);
    }

    @Test
    public void recordedVideoIsUploadedOnMobileDataAfterTheWarning() throws Exception {
        MainActivity main = records();
        tap(main, R.id.shiPin);
        SendVideoDialog send = waitForDialog(SendVideoDialog.class);
        press(send, R.id.cameraImage);
        // The CustomDialog here is the warning that comes before recording, and rightButton goes
        // on anyway.
        press(waitForDialog(CustomDialog.class), R.id.rightButton);
        VideoOkActivity preview = AppFlow.follow(main, VideoOkActivity.class);
        // Confirming the preview hands the video back to the still-open SendVideoDialog, which
        // then sends it.
        AppFlow.onMain(() -> preview.findViewById(R.id.sure_video).performClick());
        AppFlow.settle();
        press(send, R.id.sure);
        AppFlow.waitUntil("uploaded", () -> backend.store.find("zbjl", "ftype", "2") != null);
        String url = backend.store.find("zbjl", "ftype", "2").get("content").getAsString();
        assertTrue(url, url.endsWith(".mp4"));
        assertTrue(backend.store.uploads.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
        // R.id.videoView appears once the new video record is listed.
        AppFlow.waitUntil("video row listed", () -> find(main, R.id.videoView) != null);
    }

    @Test
    public void waterLevelTabListsOnlyReportsAndHidesTheSendButtons() throws Exception {
        recordOf("u001", "值班交接完成");
        JsonObject report = new JsonObject();
        report.addProperty("stcd", "61101500");
        report.addProperty("stnm", "长沙站");
        report.addProperty("dwid", "d01");
        // The report time is rounded down to the hour of now, so it falls within today.
        report.addProperty("tm", new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA).format(new Date()));
        report.addProperty("sw", "33.80");
        report.addProperty("userid", "u001");
        // Both records are seeded before the screen opens, so each tab can be checked against data
        // it already has.
        backend.store.add("swsb", "id", report);
        MainActivity main = records();
        waitForText(main, "值班交接完成");
        tap(main, R.id.rb_swjl);
        // The water-level tab shows a report as 【station name】上报水位 plus sw plus "m", here
        // 【长沙站】上报水位33.80m.
        waitForText(main, "【长沙站】上报水位33.80m");
        assertFalse(AppFlow.texts(main).contains("值班交接完成"));
        // On this tab the text record is not listed and the bottom bar with the send buttons is
        // not in the view tree.
        assertNull(find(main, R.id.bottomLayout));
    }
}
