/*
 * Checks the start chain: what the splash opens with or without a saved user, password and
 * SMS-code login, the update check before the main screen, and the modules each user sees. Tests
 * reach the login screen through AppFlow and act on its views on the main thread. They read
 * results from toasts, the intents the shadows record, the USER preference and the backend's
 * routes and store. The update tests raise the stored version code above the build's own so that
 * the update dialog appears.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import backend.LoginRoutes;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.ui.activity.LGActivity;
import cn.veldavo.cx_waterplatform.ui.activity.LinkPageActivity;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.SPActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.NewVersionDialog;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, first run, login, update check, main screen and business home. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Reads the user saved under USER in preferences, on the main thread. The wrong-password test
     * expects null when nothing was saved.
     */
    private static UserBean savedUser() {
        return AppFlow.onMain(() -> SharedPreferencesUtils.getObject("USER", UserBean.class));
    }

    @Test
    public void splashWithoutSavedUserOpensTheFirstRunPage() throws Exception {
        // toLogin passes through the splash and the first-run page, and the login screen it
        // reaches must still be running.
        LGActivity login = AppFlow.toLogin();
        assertFalse(login.isFinishing());
    }

    @Test
    public void splashWithSavedUserOpensLoginWithTheSessionKept() {
        // A saved user holding only a mobile number is enough to change where the splash goes.
        AppFlow.onMain(() -> {
            UserBean user = new UserBean();
            user.setMobile("13800000001");
            SharedPreferencesUtils.setObject("USER", user);
        });
        SPActivity splash = AppFlow.launch();
        // Polls until the splash has started its next activity, then consumes that intent.
        AppFlow.waitUntil("login started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = AppFlow.onMain(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(LGActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes the check fail when the extra is missing, so isSidLoss must be
        // present and false.
        assertFalse(next.getBooleanExtra("isSidLoss", true));
    }

    @Test
    public void passwordLoginSavesTheUserAndShowsTheModulesOfThatUser() throws Exception {
        // This user's modules include 汛情总述 and 值班表 but not 工程查询.
        MainActivity main = AppFlow.startAndLogin("13800000002", "654321");
        assertEquals("u002", savedUser().getUserid());
        assertEquals("654321", savedUser().getPassword());
        AppFlow.waitUntil("modules shown", () -> AppFlow.withText(main.getWindow().getDecorView(), "站所值守") != null);
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("汛情总述"));
        assertTrue(texts.contains("值班表"));
        assertFalse(texts.contains("工程查询"));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheServersError() throws Exception {
        LGActivity login = AppFlow.toLogin();
        AppFlow.typePassword(login, "13800000001", "000000");
        AppFlow.waitUntil("error shown", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started and nothing was saved under USER.
        assertNull(AppFlow.onMain(() -> shadowOf(login).peekNextStartedActivity()));
        assertNull(savedUser());
    }

    @Test
    public void smsCodeLoginWithTheSentCode() throws Exception {
        LGActivity login = AppFlow.toLogin();
        AppFlow.onMain(() -> {
            ((TextView) login.findViewById(R.id.lg_phone)).setText("13800000001");
            login.findViewById(R.id.bt_count).performClick();
        });
        // LoginRoutes.codes holds the code the backend sent for each number.
        AppFlow.waitUntil("code sent", () -> LoginRoutes.codes.containsKey("13800000001"));
        // The send button is disabled straight after the code is sent.
        assertFalse(AppFlow.onMain(() -> login.findViewById(R.id.bt_count).isEnabled()));
        AppFlow.onMain(() -> {
            ((TextView) login.findViewById(R.id.lg_code)).setText("x" + LoginRoutes.codes.get("13800000001"));
            login.findViewById(R.id.lg_sign_in).performClick();
        });
        AppFlow.waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.onMain(() -> {
            ((TextView) login.findViewById(R.id.lg_code)).setText(LoginRoutes.codes.get("13800000001"));
            login.findViewById(R.id.lg_sign_in).performClick();
        });
        AppFlow.follow(login, MainActivity.class);
        // The saved user records that it logged in with a code.
        assertTrue(savedUser().isCodeLogin());
    }

    @Test
    public void newerServerVersionAsksFirstAndCancelGoesOn() throws Exception {
        // One above the build's version code makes the server version newer.
        backend.store.find("versions", "vtype", "1").addProperty("vcode", BuildConfig.VERSION_CODE + 1);
        LGActivity login = AppFlow.toLogin();
        AppFlow.typePassword(login, "13800000001", "123456");
        AppFlow.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
        // While the dialog is open, no activity has been started yet.
        assertNull(AppFlow.onMain(() -> shadowOf(login).peekNextStartedActivity()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // rightButton cancels the update, and the login then goes on to MainActivity.
        AppFlow.onMain(() -> dialog.findViewById(R.id.rightButton).performClick());
        AppFlow.follow(login, MainActivity.class);
    }

    @Test
    public void updateHandsTheDownloadedApkToTheInstallerUnderItsName() throws Exception {
        byte[] apk = "newer build".getBytes(StandardCharsets.UTF_8);
        // The bytes the backend serves as cx_waterplatform.apk.
        backend.store.uploads.put("cx_waterplatform.apk", apk);
        backend.store.find("versions", "vtype", "1").addProperty("vcode", BuildConfig.VERSION_CODE + 1);
        LGActivity login = AppFlow.toLogin();
        AppFlow.typePassword(login, "13800000001", "123456");
        AppFlow.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // leftButton accepts the update and starts the download.
        AppFlow.onMain(() -> dialog.findViewById(R.id.leftButton).performClick());
        AppFlow.waitUntil("installer started", () -> AppFlow.onMain(() -> shadowOf(login).peekNextStartedActivity()) != null);
        Intent install = AppFlow.onMain(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The path of the intent's data URI names the downloaded file, which must keep the served
        // name and hold exactly the served bytes.
        File file = new File(install.getData().getPath());
        assertEquals("cx_waterplatform.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        AppFlow.settle();
        // The install intent was already consumed above, so null here means the login did not also
        // move on to MainActivity.
        assertNull(AppFlow.onMain(() -> shadowOf(login).peekNextStartedActivity()));
    }
}
