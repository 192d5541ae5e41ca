/*
 * Drives the private chat between u001 and 李娜 (u002) through the real screens and checks both what
 * the views show and what the backend store keeps. Each test reaches the conversation list or the
 * open chat through openMessages or openChat, which start from MeTabTest.openMeTab. It then acts
 * on views only inside AppFlow.onMain, because the main looper runs on its own thread. Every
 * action is followed by a settle or a waitUntil before anything is asserted, since requests answer
 * asynchronously and the list or dialog changes only after their callbacks have run. setUp gives
 * each test its own BackendServer, whose store the assertions read directly.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.VideoOkActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations and contacts, the private chat with u002 (李娜) and its settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set in setUp before every test; the tests seed it and read its store, uploads and request
     * log.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // Reports external storage as mounted, so the app code that checks the storage state
        // before using media files sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Me → 我的私信: the conversation list. */
    private static MainActivity openMessages() throws Exception {
        // MeTabTest.openMeTab does the launch and login; only the step into 我的私信 is added here.
        MainActivity main = MeTabTest.openMeTab();
        AppFlow.click(main, "我的私信");
        // The list fills only after the conversations request answers, so this polls (up to
        // AppFlow's 15 s) until 李娜's name is on screen.
        AppFlow.waitUntil("conversations shown", () -> AppFlow.withText(main.getWindow().getDecorView(), "李娜") != null);
        return main;
    }

    /** The conversation with 李娜, opened from the list, its history shown. */
    private static MainActivity openChat() throws Exception {
        MainActivity main = openMessages();
        // The test assumes the conversation with 李娜 is the first row laid out in the list.
        AppFlow.onMain(() -> {
            ListView list = main.findViewById(R.id.pullListView);
            // Calls performItemClick rather than performClick on the row, because the list's item
            // listener only fires through the AdapterView.
            list.performItemClick(list.getChildAt(0), 0, 0);
        });
        // This history message only appears once the chat has loaded its past messages, so waiting
        // for it is the signal that the chat is open.
        waitForText(main, "收到，下午一起核对水位。");
        return main;
    }

    private static void waitForText(MainActivity main, String text) {
        AppFlow.waitUntil(text + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), text) != null);
    }

    /** The u001–u002 messages in the store, content only, as u001 still sees them. */
    private List<String> storedChat() {
        // Builds one "mtype:content" entry per stored chat, in store order; a sent text comes out
        // as "0:水位已核对完毕", the form the send test expects.
        List<String> out = new ArrayList<>();
        for (JsonObject chat : backend.store.all("chats")) {
            // Checks the hidden array as JSON text, so any record whose hidden list names u001 is
            // dropped, matching what u001 can still see.
            if (!chat.getAsJsonArray("hidden").toString().contains("u001")) {
                out.add(chat.get("mtype").getAsString() + ":" + chat.get("content").getAsString());
            }
        }
        return out;
    }

    /** Lets this much time pass on the main looper's clock (the app's delayed posts run). */
    private static void pass(long millis) {
        // Moves the paused main looper clock forward, so delayed posts due within millis run;
        // settle then lets the requests they trigger answer.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        AppFlow.settle();
    }

    private static void send(MainActivity main, String text) {
        // Sets the text on the main thread; AppFlow.click then climbs from the 发送 label to the
        // view that has the click listener.
        AppFlow.onMain(() -> ((EditText) main.findViewById(R.id.contextEdit)).setText(text));
        AppFlow.click(main, "发送");
    }

    /** Presses the action of the shown title bar that carries this title. */
    private static void titleAction(MainActivity main, String title) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(main.getWindow().getDecorView(), title);
            // Climbs from the title text to the enclosing TitleBar; the title must sit inside one
            // or the cast further up fails.
            while (!(view instanceof TitleBar)) {
                view = (View) view.getParent();
            }
            ViewGroup bar = (ViewGroup) view;
            // The TitleBar's last child is taken as the action container, and its first child is
            // the action that gets pressed.
            ViewGroup actions = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
            actions.getChildAt(0).performClick();
        });
        // Lets the screen that the action opens finish loading before the caller looks for its
        // views.
        AppFlow.settle();
    }

    @Test
    public void conversationsShowUnreadCountsAndContactsOpenAChat() throws Exception {
        MainActivity main = openMessages();
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("好的，芙蓉区两个站点水位上涨。"));
        // A lone "1" among the texts is the unread count shown beside a conversation.
        assertTrue(texts.contains("1"));
        AppFlow.click(main, "通讯录");
        // The contacts list gets its adapter only after the contacts load, so its presence is the
        // readiness signal.
        AppFlow.waitUntil("contacts shown", () -> ((ListView) main.findViewById(R.id.friendListView)).getAdapter() != null);
        AppFlow.onMain(() -> {
            ListView contacts = main.findViewById(R.id.friendListView);
            for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
                // Builds each row from the adapter rather than taking laid-out children, so a
                // contact below the visible area is still found and clicked.
                View row = contacts.getAdapter().getView(i, null, contacts);
                if (AppFlow.withText(row, "李娜") != null) {
                    contacts.performItemClick(row, i, i);
                }
            }
        });
        waitForText(main, "收到，下午一起核对水位。");
        // Opening the chat from contacts must also mark its unread message c003 as read in the
        // store.
        assertTrue(backend.store.find("chats", "id", "c003").get("read").getAsBoolean());
    }

    @Test
    public void swipeDeleteRemovesTheConversation() throws Exception {
        MainActivity main = openMessages();
        // Calls position 0 and menu item 0, the first conversation's first swipe action, which
        // this test treats as delete.
        AppFlow.onMain(() -> ((SwipeMenuListView) main.findViewById(R.id.pullListView)).performMenuItemClick(0, 0));
        AppFlow.waitUntil("conversation gone", () -> ((ListView) main.findViewById(R.id.pullListView)).getAdapter().getCount() == 0);
        // The deleted conversation has to disappear from u001's stored view as well as from the
        // list.
        assertTrue(storedChat().isEmpty());
    }

    @Test
    public void sentTextIsStoredAndReadBack() throws Exception {
        MainActivity main = openChat();
        send(main, "水位已核对完毕");
        waitForText(main, "水位已核对完毕");
        // Three messages are stored before the send (see emptyTextIsNotSent), so the new text is
        // entry 3, the fourth.
        assertEquals("0:水位已核对完毕", storedChat().get(3));
        // Runs posts the chat has delayed for up to 200 ms before leaving it, so going back does
        // not cut them off.
        pass(200);
        // Going back and opening the first row again reloads the history, which shows that the
        // message was read back rather than only echoed locally.
        AppFlow.onMain(() -> main.onBackPressedSupport());
        AppFlow.settle();
        AppFlow.onMain(() -> {
            ListView list = main.findViewById(R.id.pullListView);
            list.performItemClick(list.getChildAt(0), 0, 0);
        });
        waitForText(main, "水位已核对完毕");
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        MainActivity main = openChat();
        send(main, "");
        // Searches the whole request log for the send call's name, so any attempt to send counts,
        // not just a stored result.
        assertFalse(backend.requests().toString().contains("insertContent"));
        assertEquals(3, storedChat().size());
    }

    @Test
    public void textToSomeoneWhoBlockedTheSenderIsRefused() throws Exception {
        // Seeds a chat setting with owner u002 and partner u001 and sfpbgyh set to "1"; with it
        // stored, sending must be refused with a toast.
        JsonObject blocked = new JsonObject();
        blocked.addProperty("userid", "u002");
        blocked.addProperty("chatuserid", "u001");
        blocked.addProperty("sfgbxxtx", "0");
        blocked.addProperty("sfpbgyh", "1");
        backend.store.add("chatsets", "id", blocked);
        MainActivity main = openChat();
        send(main, "在吗");
        AppFlow.waitUntil("refusal shown", () -> "对方已屏蔽你的消息".equals(ShadowToast.getTextOfLatestToast()));
        // The refused text must not be stored: the count stays at the three seeded messages.
        assertEquals(3, storedChat().size());
    }

    @Test
    public void photoFromTheCameraIsCompressedAndSent() throws Exception {
        // Registers MeTabTest.Gallery under the MediaStore authority, so the camera output Uri
        // that the app creates resolves to a file path.
        Robolectric.setupContentProvider(MeTabTest.Gallery.class, MediaStore.AUTHORITY);
        MainActivity main = openChat();
        AppFlow.click(main, "拍照");
        Intent camera = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path;
        // The first column of the provider row is read as the file path the camera would write to.
        try (Cursor row = main.getContentResolver().query(output, null, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        // Writes a 1600×1200 JPEG at quality 100 to that path, a picture large enough for
        // compression to have work to do.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Passes null data with RESULT_OK, as a camera that wrote to EXTRA_OUTPUT does, so the app
        // has to read the photo from that path.
        AppFlow.onMain(() -> shadowOf(main).receiveResult(camera, android.app.Activity.RESULT_OK, null));
        pass(400);
        AppFlow.waitUntil("photo stored", () -> backend.store.find("chats", "mtype", "1") != null);
        // Strips everything up to "/upload/", so "…/upload/a.jpg" becomes the key "a.jpg" in the
        // uploads map.
        String name = backend.store.find("chats", "mtype", "1").get("content").getAsString().replaceAll(".*/upload/", "");
        assertTrue(backend.store.uploads.get(name).length > 0);
    }

    @Test
    public void voiceRecordedWhileHeldIsSent() throws Exception {
        MainActivity main = openChat();
        AppFlow.click(main, "录音");
        // The press starts at event time 0; the recording runs while the button is held, in real
        // time, because the looper has its own thread.
        AppFlow.onMain(() -> main.findViewById(R.id.luYinBtn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        // Waits for the timer to read "00:02" before lifting, so at least two seconds are
        // recorded.
        AppFlow.waitUntil("two seconds recorded", () -> "00:02".equals(((android.widget.TextView) main.findViewById(R.id.luYinTime)).getText().toString()));
        // Event time 2500 on ACTION_UP is 2.5 s after the down event.
        AppFlow.onMain(() -> main.findViewById(R.id.luYinBtn).dispatchTouchEvent(MotionEvent.obtain(0, 2500, MotionEvent.ACTION_UP, 0, 0, 0)));
        AppFlow.waitUntil("voice stored", () -> backend.store.find("chats", "mtype", "3") != null);
        // Voice messages are stored as mtype "3" and point at an .mp3 file.
        assertTrue(backend.store.find("chats", "mtype", "3").get("content").getAsString().endsWith(".mp3"));
    }

    @Test
    public void recordedVideoConfirmedIsSent() throws Exception {
        MainActivity main = openChat();
        AppFlow.click(main, "视频");
        Dialog ask = AppFlow.onMain(ShadowDialog::getLatestDialog);
        // rightButton confirms the dialog that the 视频 button shows before recording starts.
        AppFlow.onMain(() -> ask.findViewById(R.id.rightButton).performClick());
        // AppFlow.follow takes the VideoOkActivity that the chat started and brings it to resumed.
        VideoOkActivity preview = AppFlow.follow(main, VideoOkActivity.class);
        AppFlow.onMain(() -> preview.findViewById(R.id.sure_video).performClick());
        AppFlow.waitUntil("video stored", () -> backend.store.find("chats", "mtype", "2") != null);
        // Video messages are stored as mtype "2" and point at an .mp4 file.
        assertTrue(backend.store.find("chats", "mtype", "2").get("content").getAsString().endsWith(".mp4"));
    }

    @Test
    public void ownMessageDeletedByLongPress() throws Exception {
        MainActivity main = openChat();
        // The long press opens a dialog that offers deleteBtn for the user's own message.
        AppFlow.onMain(() -> AppFlow.withText(main.getWindow().getDecorView(), "收到，下午一起核对水位。").performLongClick());
        AppFlow.onMain(() -> ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick());
        AppFlow.waitUntil("message gone", () -> AppFlow.withText(main.getWindow().getDecorView(), "收到，下午一起核对水位。") == null);
        // Deleting one's own message removes record c002 from the store, rather than only hiding
        // it.
        assertNull(backend.store.find("chats", "id", "c002"));
    }

    @Test
    public void notificationsAndBlockAreStoredAndShownAgain() throws Exception {
        MainActivity main = openChat();
        // The action of the title bar titled 李娜 opens the chat's settings screen.
        titleAction(main, "李娜");
        AppFlow.onMain(() -> {
            ((SwitchCompat) main.findViewById(R.id.switchCancel)).setChecked(true);
            ((SwitchCompat) main.findViewById(R.id.switchClose)).setChecked(true);
        });
        // Both switch changes send requests; the text kqorgbxxtx in the log shows that the second
        // one went out.
        AppFlow.waitUntil("settings stored", () -> backend.requests().toString().contains("kqorgbxxtx"));
        // Lets that request answer before leaving, so the reopened screen reads saved values.
        AppFlow.settle();
        AppFlow.onMain(() -> main.onBackPressedSupport());
        AppFlow.settle();
        titleAction(main, "李娜");
        // After going back and reopening, the switches can only be on if the screen loaded them
        // from the store.
        AppFlow.waitUntil("block shown", () -> ((SwitchCompat) main.findViewById(R.id.switchCancel)).isChecked());
        assertTrue(AppFlow.onMain(() -> ((SwitchCompat) main.findViewById(R.id.switchClose)).isChecked()));
    }

    @Test
    public void clearHistoryEmptiesTheChat() throws Exception {
        MainActivity main = openChat();
        titleAction(main, "李娜");
        AppFlow.click(main, "清空聊天记录");
        // The toast 清除成功 is the sign that the clear request came back.
        AppFlow.waitUntil("cleared", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.onMain(() -> main.onBackPressedSupport());
        AppFlow.settle();
        // After the clear and going back to the chat, its message list (R.id.listView) must be
        // empty.
        assertEquals(0, (int) AppFlow.onMain(() -> ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount()));
        // Cleared messages are hidden for u001, so none are left in storedChat.
        assertTrue(storedChat().isEmpty());
    }
}
