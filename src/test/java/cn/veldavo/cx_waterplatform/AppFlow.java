package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.LGActivity;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.SPActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: from the launcher intent through the splash and the login
 * screen, with the backend stand-in answering.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Idles the main looper until the condition holds (requests run on other threads meanwhile). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests answer and the main looper run their callbacks. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getName() + " but got " + next.getComponent(),
                next.getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** SPActivity started from the launcher, as the home screen starts it. */
    public static SPActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SPActivity.class.getName());
        return Robolectric.buildActivity(SPActivity.class, launcher).setup().get();
    }

    /** Logs the user in with mobile and password through LGActivity's own fields and button. */
    public static MainActivity loginWithPassword(LGActivity login, String mobile, String password) {
        login.findViewById(R.id.tv_login_forget).performClick();
        ((TextView) login.findViewById(R.id.lg_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.lg_pwd)).setText(password);
        login.findViewById(R.id.lg_sign_in).performClick();
        return follow(login, MainActivity.class);
    }

    /** From a fresh start: splash, first-run page, login, main screen. */
    public static MainActivity startAndLogin(String mobile, String password) throws Exception {
        BackendServer.start();
        SPActivity splash = launch();
        Activity link = follow(splash, cn.veldavo.cx_waterplatform.ui.activity.LinkPageActivity.class);
        link.findViewById(R.id.link_login).performClick();
        LGActivity login = follow(link, LGActivity.class);
        return loginWithPassword(login, mobile, password);
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
