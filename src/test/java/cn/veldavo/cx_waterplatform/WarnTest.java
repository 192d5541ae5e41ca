package cn.veldavo.cx_waterplatform;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.YJGBMenuBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.PhoneClickDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Warning broadcast stations, warning messages and the persons liable. */
@RunWith(RobolectricTestRunner.class)
public class WarnTest {
    /**
     * Reset in setUp; some tests read expected values, such as a station's phone number or a
     * warning's text, from its store.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Long-presses the table row holding this text and picks the option of the dialog it opens. */
    private static void longPressAndPick(MainActivity main, String cell, String option) {
        AppFlow.onMain(() -> {
            View view = AppFlow.withText(main.getWindow().getDecorView(), cell);
            // withText may return a view nested inside the row, so this climbs parents until one
            // accepts long clicks. The loop assumes some ancestor is long-clickable.
            while (!view.isLongClickable()) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        });
        // Waits until Robolectric's latest dialog is a PhoneClickDialog, so the option is not
        // looked up in an older dialog.
        AppFlow.waitUntil("choices", () -> ShadowDialog.getLatestDialog() instanceof PhoneClickDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppFlow.onMain(() -> AppFlow.withText(dialog.getWindow().getDecorView(), option).performClick());
    }

    @Test
    public void broadcastStationCallDialsItsStoredNumber() throws Exception {
        MainActivity main = PlanWeatherTest.open("预警广播", "浏阳市张坊镇");
        longPressAndPick(main, "浏阳市张坊镇", "喊话");
        // The 喊话 option is expected to start a dial intent; getNextStartedActivity returns the
        // intent the activity launched.
        Intent dial = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is read from the broadcasts record with id g2, so the shown row must
        // belong to that record.
        assertEquals("tel:" + backend.store.find("broadcasts", "id", "g2").get("phone").getAsString(), dial.getDataString());
    }

    @Test
    public void broadcastStationMessageGoesToItsNumber() throws Exception {
        MainActivity main = PlanWeatherTest.open("预警广播", "宁乡市黄材镇");
        longPressAndPick(main, "宁乡市黄材镇", "短信");
        Intent sms = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        // An SMS compose intent is recognised by the mms-sms MIME type, and the recipient travels
        // in the address extra.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("13900000013", sms.getStringExtra("address"));
    }

    @Test
    public void regionMenuListsOnlyThatRegionsStations() throws Exception {
        MainActivity main = PlanWeatherTest.open("预警广播", "宁乡市黄材镇");
        AppFlow.onMain(() -> {
            ListView regions = (ListView) main.findViewById(R.id.warnListView);
            // Clicks every row whose adnm is 浏阳市. The cast assumes each item is a
            // YJGBMenuBean.RowsBean; any other item type throws.
            for (int i = 0; i < regions.getCount(); i++) {
                if ("浏阳市".equals(((YJGBMenuBean.RowsBean) regions.getItemAtPosition(i)).getAdnm())) {
                    regions.performItemClick(null, i, i);
                }
            }
        });
        // The list has switched once the station of the first region is gone; only then is the 浏阳市
        // station checked.
        AppFlow.waitUntil("region's stations", () -> AppFlow.withText(main.getWindow().getDecorView(), "宁乡市黄材镇") == null);
        assertTrue(AppFlow.texts(main).contains("浏阳市张坊镇"));
    }

    @Test
    public void stationDetailShowsItsRecordAndOpensTheMap() throws Exception {
        MainActivity main = PlanWeatherTest.open("预警广播", "YJ003");
        AppFlow.click(main, "YJ003");
        AppFlow.waitUntil("detail", () -> AppFlow.withText(main.getWindow().getDecorView(), "预警大喇叭") != null);
        assertTrue(AppFlow.texts(main).contains("黄材镇"));
        AppFlow.onMain(() -> main.findViewById(R.id.location).performClick());
        // Passes once a SkipMapFM is attached anywhere in the activity's fragment tree.
        AppFlow.waitUntil("map opened", () -> holdsMap(main.getSupportFragmentManager()));
    }

    /**
     * Depth-first search: checks each fragment at this level, then recurses into its child
     * fragment manager, and returns true at the first SkipMapFM.
     */
    private static boolean holdsMap(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SkipMapFM || holdsMap(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void warningsSplitIntoFloodAndDroughtAndTheFirstColumnShowsTheText() throws Exception {
        MainActivity main = PlanWeatherTest.open("预警信息", "浏阳河洪水蓝色预警");
        // Flood warnings are listed first, so a drought warning must not be shown yet.
        assertFalse(AppFlow.texts(main).contains("宁乡市干旱黄色预警"));
        // Checking the kangHanGoods radio button switches the list to drought warnings.
        AppFlow.onMain(() -> ((RadioButton) main.findViewById(R.id.kangHanGoods)).setChecked(true));
        AppFlow.waitUntil("drought", () -> AppFlow.withText(main.getWindow().getDecorView(), "宁乡市干旱黄色预警") != null);
        assertFalse(AppFlow.texts(main).contains("浏阳河洪水蓝色预警"));
        AppFlow.click(main, "宁乡市干旱黄色预警");
        // Clicking the first column must open a dialog holding the full content of warning w3, as
        // read from the store.
        AppFlow.waitUntil("text shown", () -> ShadowDialog.getLatestDialog() != null
                && AppFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                backend.store.find("warnings", "id", "w3").get("content").getAsString()) != null);
    }

    @Test
    public void personsLiableShowZonesOfTheFirstRegionAndTheReservoirList() throws Exception {
        MainActivity main = PlanWeatherTest.open("防汛责任人", "浏阳河浏阳段");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("防汛责任区安排"));
        // A zone of another region must not appear on the first tab.
        assertFalse(texts.contains("沩水宁乡段"));
        // Tab index 1 is the reservoir list.
        AppFlow.onMain(() -> ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select());
        AppFlow.waitUntil("reservoirs", () -> AppFlow.withText(main.getWindow().getDecorView(), "洞庭水库") != null);
        assertTrue(AppFlow.texts(main).contains("宁乡市水利局"));
    }
}
