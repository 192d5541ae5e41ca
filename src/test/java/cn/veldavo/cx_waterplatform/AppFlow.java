package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.LGActivity;
import cn.veldavo.cx_waterplatform.ui.activity.LinkPageActivity;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.SPActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: from the launcher intent through the splash and the login
 * screen, with the backend stand-in answering. The main looper runs on its own thread (WPApp
 * keeps it looping), so every touch of a view goes through onMain.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /** Runs the action on the main thread and waits for it. */
    public static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    /** Computes the value on the main thread. */
    public static <T> T onMain(Supplier<T> value) {
        AtomicReference<T> result = new AtomicReference<>();
        onMain(() -> result.set(value.get()));
        return result.get();
    }

    /** Waits (up to 15 s) until the condition, checked on the main thread, holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!onMain(condition::getAsBoolean)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            pause(20);
        }
    }

    /** Lets pending requests answer and the main thread (looping on its own) run their callbacks. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            onMain(() -> { });
            pause(30);
        }
        onMain(() -> { });
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, created, resumed and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = onMain(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = onMain(() -> Robolectric.buildActivity(expected, next).setup().get());
        settle();
        return activity;
    }

    /** SPActivity started from the launcher, as the home screen starts it, by a user who grants the permissions asked. */
    public static SPActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SPActivity.class.getName());
        return onMain(() -> Robolectric.buildActivity(SPActivity.class, launcher).setup().get());
    }

    /** Types mobile and password into LGActivity's own fields and presses its button. */
    public static void typePassword(LGActivity login, String mobile, String password) {
        onMain(() -> login.findViewById(R.id.tv_login_forget).performClick());
        settle();
        onMain(() -> {
            ((TextView) login.findViewById(R.id.lg_phone)).setText(mobile);
            ((TextView) login.findViewById(R.id.lg_pwd)).setText(password);
            login.findViewById(R.id.lg_sign_in).performClick();
        });
    }

    /** Logs the user in with mobile and password and returns the main screen it opens. */
    public static MainActivity loginWithPassword(LGActivity login, String mobile, String password) {
        typePassword(login, mobile, password);
        return follow(login, MainActivity.class);
    }

    /** The login screen as a new user reaches it: splash, first-run page, its login button. */
    public static LGActivity toLogin() throws Exception {
        BackendServer.start();
        SPActivity splash = launch();
        LinkPageActivity link = follow(splash, LinkPageActivity.class);
        onMain(() -> link.findViewById(R.id.link_login).performClick());
        return follow(link, LGActivity.class);
    }

    /** From a fresh start: splash, first-run page, login, main screen. */
    public static MainActivity startAndLogin(String mobile, String password) throws Exception {
        return loginWithPassword(toLogin(), mobile, password);
    }

    /** Logs u001 (all modules) in and opens the business-home module of this name. */
    public static MainActivity openModule(String name) throws Exception {
        MainActivity main = startAndLogin("13800000001", "123456");
        openModule(main, name);
        return main;
    }

    /** Opens the business-home module of this name (the home lists the user's modules). */
    public static void openModule(MainActivity main, String name) {
        android.widget.GridView grid = onMain(() -> (android.widget.GridView) main.findViewById(R.id.business_grid));
        waitUntil("module " + name, () -> positionOf(grid, name) >= 0);
        onMain(() -> grid.performItemClick(null, positionOf(grid, name), 0));
        settle();
    }

    private static int positionOf(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Presses the view showing exactly this text (or the clickable view holding it). */
    public static void click(Activity activity, String text) {
        onMain(() -> {
            View view = withText(activity.getWindow().getDecorView(), text);
            assertTrue("no view shows " + text, view != null);
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        });
        settle();
    }

    /** Every visible text under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return onMain(() -> {
            List<String> out = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), out);
            return out;
        });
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
