package cn.veldavo.cx_waterplatform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/** Helpers of the water, directory, warehouse and OA tests: views of a screen. */
final class HomeModules {
    private HomeModules() {
    }

    /** The view with this id on the given screen (which must be open). */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(MainActivity main, Class<? extends Fragment> screen, int id) {
        return AppFlow.onMain(() -> (V) find(main.getSupportFragmentManager(), screen).getView().findViewById(id));
    }

    /** Presses the view with this id on the given screen. */
    static void press(MainActivity main, Class<? extends Fragment> screen, int id) {
        View view = view(main, screen, id);
        AppFlow.onMain(() -> view.performClick());
        AppFlow.settle();
    }

    /** Whether the screen has been started (as a screen or as a tab of one). */
    static boolean shown(MainActivity main, Class<? extends Fragment> screen) {
        return AppFlow.onMain(() -> find(main.getSupportFragmentManager(), screen) != null);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> screen) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = screen.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), screen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the first action of the screen's title bar. */
    static void pressAction(MainActivity main, Class<? extends Fragment> screen, int titleBarId) {
        AppFlow.onMain(() -> {
            TitleBar bar = (TitleBar) find(main.getSupportFragmentManager(), screen).getView().findViewById(titleBarId);
            ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        });
        AppFlow.settle();
    }

    /** A private field of a view, for what a drawn chart holds. */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
