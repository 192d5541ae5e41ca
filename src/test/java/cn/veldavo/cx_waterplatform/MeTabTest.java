/*
 * Tests the Me tab against a backend created anew for each test: the profile, changing name and
 * avatar, changing the password with a sent code, clearing files, the QR code of the app's
 * address, the agreement, privacy and logging out. The Gallery provider, registered under the
 * MediaStore authority by galleryPicture, gives the picture picker the images a test inserts.
 * answer() plays an activity the main screen starts for a result: it builds the activity, runs the
 * test's action on it, waits for it to finish and hands the result code and intent back to the
 * main screen. Results are checked in the backend store, in SharedPreferences and in toasts.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.utils.MD5Utils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.cutimage.HeadCutOutActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, its profile, settings, QR codes, agreement, privacy and log out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Recreated before every test, so the users, codes and uploads a test checks are its own.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Logs u001 in and opens the Me tab; waits for the profile the server gives. */
    static MainActivity openMeTab() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.click(main, "我的");
        // The department text comes from the server's profile. Waiting for it shows that the tab
        // has loaded.
        AppFlow.waitUntil("department shown", () -> AppFlow.withText(main.getWindow().getDecorView(), "长沙市水利局") != null);
        return main;
    }

    /** The phone's gallery: image rows inserted through the ContentResolver, read back by path. */
    public static class Gallery extends ContentProvider {
        /**
         * A row's position in this list is its id. insert appends to the list, so ids never change
         * while the provider lives.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns only the DATA column, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (ContentValues row : rows) {
                // A query on EXTERNAL_CONTENT_URI returns every row. Any other URI returns the
                // rows whose index equals its last path segment, so a single-image URI from insert
                // reads back that one path.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.getLastPathSegment().equals(String.valueOf(rows.indexOf(row)))) {
                    cursor.addRow(new Object[]{row.getAsString(MediaStore.Images.Media.DATA)});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Appends the new row's index to the given URI; the first row inserted gets id 0.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size() - 1));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Rows are never removed or changed: delete and update report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a picture file and puts it in the gallery. */
    static File galleryPicture(String name) throws Exception {
        // Registers Gallery as the provider of MediaStore.AUTHORITY, so the app's image queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates missing parent folders, such as DCIM, so that the FileOutputStream can open the
        // file.
        file.getParentFile().mkdirs();
        // A 200 by 160 bitmap filled with one colour is compressed to PNG, which gives the picker
        // and cropper a decodable file.
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The row holds the absolute path and MIME type. It is what the picker lists as its first
        // picture.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** Plays the activity the main screen started for a result: builds it, lets the action run, hands its result back. */
    static <T extends Activity> void answer(MainActivity main, Class<T> expected, java.util.function.Consumer<T> action) {
        // The wait lets the main screen start the activity asynchronously. The next line takes the
        // intent off the queue, so each call answers one start.
        AppFlow.waitUntil(expected.getSimpleName() + " started", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent intent = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built with the very intent the main screen sent and set up through its
        // lifecycle, so it reads the extras as it would when started normally.
        T activity = AppFlow.onMain(() -> Robolectric.buildActivity(expected, intent).setup().get());
        AppFlow.settle();
        AppFlow.onMain(() -> action.accept(activity));
        // The action must make the activity finish, or the wait fails. The result is read only
        // after that.
        AppFlow.waitUntil(expected.getSimpleName() + " finished", activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        // Hands the activity's result code and intent to the main screen, which triggers its
        // onActivityResult as a real return would.
        AppFlow.onMain(() -> shadowOf(main).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent()));
        AppFlow.settle();
    }

    private static UserBean savedUser() {
        // Reads the user saved under the key "USER". After logout this must be null.
        return AppFlow.onMain(() -> SharedPreferencesUtils.getObject("USER", UserBean.class));
    }

    @Test
    public void profileShowsTheStoredUser() throws Exception {
        MainActivity main = openMeTab();
        assertTrue(AppFlow.texts(main).contains("张伟"));
        assertTrue(AppFlow.texts(main).contains("13800000001"));
        // Pressing the avatar opens LookImageActivity with the server's image address of the head
        // picture for u001.
        AppFlow.onMain(() -> main.findViewById(R.id.headImageView).performClick());
        LookImageActivity look = AppFlow.follow(main, LookImageActivity.class);
        assertEquals("http://203.0.113.10:9016/csxswms/upload/head_u001.png", look.getIntent().getStringExtra(LookImageActivity.IMAGE_URI));
    }

    @Test
    public void nameChangeIsStoredAndShown() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.click(main, "编辑资料");
        AppFlow.click(main, "姓名");
        AppFlow.onMain(() -> ((EditText) main.findViewById(R.id.nameEdit)).setText("张卫国"));
        AppFlow.click(main, "保存");
        // The new name must reach the backend's user record, the edit screen and the saved user.
        AppFlow.waitUntil("name stored", () -> "张卫国".equals(backend.store.find("users", "userid", "u001").get("realname").getAsString()));
        AppFlow.waitUntil("edit screen shows the name", () -> "张卫国".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        assertEquals("张卫国", savedUser().getRealname());
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        galleryPicture("DCIM/head.png");
        MainActivity main = openMeTab();
        AppFlow.click(main, "编辑资料");
        AppFlow.click(main, "头像");
        answer(main, SelectPictrueActivity.class, select -> {
            RecyclerView grid = select.findViewById(R.id.pictureRecyclerView);
            // A RecyclerView creates no rows before layout. Without measure and layout,
            // getChildAt(0) would be null.
            grid.measure(1080, 1920);
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(0).performClick();
            select.findViewById(R.id.okBtn).performClick();
        });
        answer(main, HeadCutOutActivity.class, cut -> AppFlow.withText(cut.getWindow().getDecorView(), "完成").performClick());
        // The stored head image path starts with "/upload/head_u001_". Removing "/upload/" gives
        // the key of the upload, which must hold bytes.
        AppFlow.waitUntil("avatar stored", () -> backend.store.find("users", "userid", "u001").get("headimg").getAsString().startsWith("/upload/head_u001_"));
        String name = backend.store.find("users", "userid", "u001").get("headimg").getAsString().substring("/upload/".length());
        assertTrue(backend.store.uploads.get(name).length > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangedWithTheCodeSent() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.click(main, "设置");
        AppFlow.click(main, "修改密码");
        AppFlow.click(main, "获取验证码");
        // Requesting the code makes the backend store one for u001 in verycords. The test reads it
        // back from there instead of guessing it.
        AppFlow.waitUntil("code sent", () -> backend.store.find("verycords", "userid", "u001") != null);
        String code = backend.store.find("verycords", "userid", "u001").get("code").getAsString();
        AppFlow.onMain(() -> {
            ((EditText) main.findViewById(R.id.yanZhengMa)).setText(code);
            ((EditText) main.findViewById(R.id.password)).setText("abc123");
        });
        AppFlow.click(main, "确定");
        // The password is stored as the MD5Utils encoding of the new text, so the check compares
        // encoded values.
        AppFlow.waitUntil("password stored", () -> MD5Utils.encode("abc123").equals(backend.store.find("users", "userid", "u001").get("password").getAsString()));
    }

    @Test
    public void passwordChangeWithAWrongCodeIsRefused() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.click(main, "设置");
        AppFlow.click(main, "修改密码");
        // "000000" is entered without any code being requested, so the server must refuse it and
        // show "验证码错误".
        AppFlow.onMain(() -> {
            ((EditText) main.findViewById(R.id.yanZhengMa)).setText("000000");
            ((EditText) main.findViewById(R.id.password)).setText("abc123");
        });
        AppFlow.click(main, "确定");
        AppFlow.waitUntil("error shown", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password must still be the encoding of the login password "123456".
        assertEquals(MD5Utils.encode("123456"), backend.store.find("users", "userid", "u001").get("password").getAsString());
    }

    @Test
    public void clearDownloadsAndCacheEmptyTheirFolders() throws Exception {
        MainActivity main = openMeTab();
        File cached = new File(main.getCacheDir(), "page.cache");
        File downloaded = new File(DownLoadFile.getDownloadCatalog(), "plan.pdf");
        // Both files must be created first; otherwise the later exists() checks would pass without
        // any clearing.
        assertTrue(cached.createNewFile() && downloaded.createNewFile());
        AppFlow.click(main, "设置");
        AppFlow.click(main, "清除下载的文件");
        assertFalse(downloaded.exists());
        AppFlow.click(main, "清除缓存");
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeHoldsTheApkAddress() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.onMain(() -> main.findViewById(R.id.banBen).performClick());
        // The QR bitmap is drawn asynchronously; the wait ends when the ImageView holds a
        // BitmapDrawable.
        AppFlow.waitUntil("QR code shown", () -> ((ImageView) main.findViewById(R.id.androidQRCode)).getDrawable() instanceof BitmapDrawable);
        Bitmap code = AppFlow.onMain(() -> ((BitmapDrawable) ((ImageView) main.findViewById(R.id.androidQRCode)).getDrawable()).getBitmap());
        // The pixels are copied out and decoded with ZXing's QRCodeReader. The text must equal the
        // url of the version whose vtype is "1".
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(backend.store.find("versions", "vtype", "1").get("url").getAsString(), text);
    }

    @Test
    public void agreementAndPrivacyShowTheirTexts() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.click(main, "用户协议");
        assertTrue(AppFlow.onMain(() -> ((TextView) main.findViewById(R.id.tv_agreement)).getText().length() > 0));
        // Goes back from the agreement screen so that the "隐私政策" entry can be clicked on the Me
        // tab.
        AppFlow.onMain(() -> main.onBackPressedSupport());
        AppFlow.settle();
        AppFlow.click(main, "隐私政策");
        assertTrue(AppFlow.texts(main).contains("隐私声明"));
    }

    @Test
    public void logOutClearsTheSavedUserAndLeaves() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.click(main, "退出登录");
        // Logging out must remove the saved user and finish the main activity.
        assertNull(savedUser());
        assertTrue(main.isFinishing());
    }
}
