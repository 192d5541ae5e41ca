/*
 * Helpers that drive the station duty screens under Robolectric. Each action runs on the main
 * thread through AppFlow.onMain, then calls AppFlow.settle so the next step sees the UI after the
 * click's work has run. Views are found by shown text (AppFlow.withText) or by id through find,
 * which skips invisible subtrees. The dialog helpers read ShadowDialog's latest dialog, so the
 * dialog they act on must be the one shown most recently.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;

import static org.junit.Assert.assertTrue;

/** Steps of the station duty tests: the station menu from the business home, rows, dialogs and views of the top screen. */
final class StationFlow {
    private StationFlow() {
    }

    /** Logs in, opens 站所值守 from the business home and waits for the buttons the server allows. */
    static MainActivity stationMenu(String mobile, String password) throws Exception {
        MainActivity main = AppFlow.startAndLogin(mobile, password);
        AppFlow.openModule(main, "站所值守");
        // The 排班 button is the sign that the menu has been filled; the roster tests click it next.
        AppFlow.waitUntil("menu loaded", () -> AppFlow.withText(main.getWindow().getDecorView(), "排班") != null);
        return main;
    }


    /**
     * Searches the whole activity window, so text on a hidden screen that is still attached also
     * matches.
     */
    static void waitForText(MainActivity main, String text) {
        AppFlow.waitUntil(text + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), text) != null);
    }

    /**
     * Both conditions must hold on the same latest dialog, so an older dialog of the same type
     * still on record does not end the wait; the cast reads the latest dialog again after the
     * wait.
     */
    static <T extends Dialog> T waitForDialog(Class<T> type) {
        AppFlow.waitUntil(type.getSimpleName() + " shown", () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The visible view with this id (hidden screens below keep views with the same ids). */
    static View find(View root, int id) {
        // An INVISIBLE or GONE view is pruned together with all its descendants, which is how
        // views with the same id on hidden screens are passed over.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // Depth-first in child order: if two visible views share the id, the one met first in that
        // order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(MainActivity main, int id) {
        return find(main.getWindow().getDecorView(), id);
    }

    /** Taps the list row showing this text. */
    static void tapRow(MainActivity main, String text) {
        AppFlow.onMain(() -> {
            View row = AppFlow.withText(main.getWindow().getDecorView(), text);
            assertTrue("no row shows " + text, row != null);
            // Climbs from the matched text view to the list item, the view whose parent is the
            // AdapterView, because getPositionForView works on direct children.
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            // performItemClick calls the list's OnItemClickListener with the row's adapter
            // position and id.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        });
        AppFlow.settle();
    }

    static void tap(MainActivity main, int id) {
        // find returns null when no visible view has the id, and the call then throws a
        // NullPointerException.
        AppFlow.onMain(() -> find(main, id).performClick());
        AppFlow.settle();
    }

    static String text(MainActivity main, int id) {
        return AppFlow.onMain(() -> ((TextView) find(main, id)).getText().toString());
    }

    static void press(Dialog dialog, int id) {
        // dialog.findViewById searches the dialog's own window, not the activity's views.
        AppFlow.onMain(() -> dialog.findViewById(id).performClick());
        AppFlow.settle();
    }

    /** Confirms the date picker that the view opened, on the time it opens with (today, unless the screen presets one). */
    static void pickToday(MainActivity main, int id) {
        tap(main, id);
        // A shown 确定 button in the latest dialog marks the picker as open; it is confirmed without
        // touching any wheel, so it keeps the date it opened with.
        AppFlow.waitUntil("date picker", () -> ShadowDialog.getLatestDialog().isShowing()
                && AppFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        AppFlow.onMain(() -> AppFlow.withText(picker.getWindow().getDecorView(), "确定").performClick());
        AppFlow.settle();
    }

    /** Long-presses the row showing this text. */
    static void longPress(MainActivity main, String text) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(main.getWindow().getDecorView(), text);
            assertTrue("no row shows " + text, view != null);
            // Stops at the first long-clickable view or at the list item, whichever comes first
            // going up.
            while (!view.isLongClickable() && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        });
        AppFlow.settle();
    }

    static String dialogText(Dialog dialog, int id) {
        return AppFlow.onMain(() -> ((TextView) dialog.findViewById(id)).getText().toString());
    }

    static String today() {
        // Zero-padded year-month-day (month 3, day 5 gives "03-05" after the year), matching the
        // day strings the roster rows store under "tm".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

}
