/*
 * Robolectric tests for the responsibility directories: zones, reservoirs, towns and
 * mountain-flood villages. Each test opens a module and waits for a known name. It then switches a
 * radio choice, taps a table row or taps a person, and checks the texts or the popup that opens.
 * dial presses the dial part of a contact view and returns the number taken from the ACTION_DIAL
 * intent. popup is the latest PopupWindow recorded by the application's shadow.
 */
package cn.veldavo.cx_waterplatform;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr.ReservoirFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The responsibility directories (zones, reservoirs, towns) and the mountain-flood villages; a contact dials its number. */
@RunWith(RobolectricTestRunner.class)
public class ResponsibilityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /**
     * Returns the most recent PopupWindow, which the contact screens use to show a person.
     */
    private static PopupWindow popup() {
        return AppFlow.onMain(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Presses the dial part of a contact view in the open popup and returns the number the dialer got. */
    private static String dial(MainActivity main, View contact) {
        AppFlow.onMain(() -> contact.findViewById(R.id.lll).performClick());
        Intent intent = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The intent's data is a dial URI, and its scheme-specific part is the phone number alone.
        return intent.getData().getSchemeSpecificPart();
    }

    private static boolean showing(MainActivity main, String text) {
        return AppFlow.withText(main.getWindow().getDecorView(), text) != null;
    }

    /** Presses the radio button showing this text. */
    private static void choose(MainActivity main, String text) {
        // Uses performClick instead of setChecked, so the button's click listener runs.
        AppFlow.onMain(() -> AppFlow.withText(main.getWindow().getDecorView(), text).performClick());
        AppFlow.settle();
    }

    @Test
    public void aZoneListsItsTownsLeadersAndUnits() throws Exception {
        MainActivity main = AppFlow.openModule("责任区");
        AppFlow.waitUntil("zones", () -> showing(main, "东湖街道"));
        choose(main, "青龙河责任区");
        AppFlow.waitUntil("second zone", () -> showing(main, "青龙镇"));
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("赵强"));
        assertTrue(texts.contains("区住建局"));
        assertTrue(texts.contains("青龙镇政府"));
        assertFalse(texts.contains("东湖街道"));
    }

    @Test
    public void aReservoirRowDialsTheStoredNumbers() throws Exception {
        MainActivity main = AppFlow.openModule("水库责任人");
        // Touch coordinates only make sense after layout, so the test waits for the fragment to
        // show and the table to have a height.
        AppFlow.waitUntil("table", () -> HomeModules.shown(main, ReservoirFM.class)
                && ((SmartTable<?>) HomeModules.<View>view(main, ReservoirFM.class, R.id.rf_table)).getHeight() > 0);
        SmartTable<?> table = HomeModules.view(main, ReservoirFM.class, R.id.rf_table);
        int rowHeight = (Integer) HomeModules.field(table, "rowHeight");
        // Targets the middle of the second row below headerBottom; for example, headerBottom 100
        // and rowHeight 40 give y = 160.
        float y = (Integer) HomeModules.field(table, "headerBottom") + rowHeight * 1.5f;
        AppFlow.onMain(() -> {
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make the table see a tap at x = 5.
            table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
            table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        });
        AppFlow.settle();
        ListView list = (ListView) popup().getContentView().findViewById(R.id.list);
        // The contacts load into the popup's list, and the test waits until it has three rows
        // before reading the first and dialing the third.
        AppFlow.waitUntil("contacts", () -> list.getChildCount() == 3);
        assertEquals("周平", AppFlow.onMain(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_person)).getText().toString()));
        assertEquals("13900000041", dial(main, AppFlow.onMain(() -> list.getChildAt(2))));
    }

    @Test
    public void aTownShowsItsReservoirsAndDialsItsPeople() throws Exception {
        MainActivity main = AppFlow.openModule("乡镇责任人");
        AppFlow.waitUntil("towns", () -> showing(main, "对应水库：青龙水库、石门水库"));
        choose(main, "湖滨镇");
        AppFlow.waitUntil("second town", () -> showing(main, "对应水库：月湖水库"));
        assertTrue(AppFlow.texts(main).contains("郑洁"));
        AppFlow.click(main, "郑洁");
        // Tapping a person opens a popup that shows that person's name and dial part.
        assertEquals("郑洁", AppFlow.onMain(() -> ((TextView) popup().getContentView().findViewById(R.id.tv_person)).getText().toString()));
        assertEquals("13900000023", dial(main, popup().getContentView()));
    }

    @Test
    public void aMountainFloodVillageDialsItsPeople() throws Exception {
        MainActivity main = AppFlow.openModule("山洪村组");
        AppFlow.waitUntil("villages", () -> showing(main, "月湖村三组"));
        assertTrue(AppFlow.texts(main).contains("石门村一组"));
        // Tapping the person's name opens the popup directly, with no row lookup.
        AppFlow.click(main, "何静");
        assertEquals("13900000061", dial(main, popup().getContentView()));
    }
}
