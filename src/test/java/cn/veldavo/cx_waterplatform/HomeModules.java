package cn.veldavo.cx_waterplatform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/** Helpers of the water, directory, warehouse and OA tests: modules of the business home, views of a screen. */
final class HomeModules {
    private HomeModules() {
    }

    /** Logs u001 in and presses the business-home module of this name (the grid may hold it below the fold). */
    static MainActivity open(String module) throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.waitUntil(module + " listed", () -> position(main, module) >= 0);
        AppFlow.onMain(() -> {
            GridView grid = (GridView) main.findViewById(R.id.business_grid);
            int position = position(main, module);
            grid.performItemClick(null, position, position);
        });
        AppFlow.settle();
        return main;
    }

    private static int position(MainActivity main, String module) {
        ListAdapter adapter = ((GridView) main.findViewById(R.id.business_grid)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (module.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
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
