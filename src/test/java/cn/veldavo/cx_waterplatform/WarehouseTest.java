/*
 * Tests on the warehouse module that check the screens and the backend's "stock" and
 * "stockrecords" rows after each operation. openWarehouse opens the module with its first depot
 * chosen; openMaterial switches to a tab and opens a material's edit screen. type and
 * HomeModules.press act on views of a named fragment class, so views on hidden screens are never
 * used. stock and lastRecord read the store back, and every test starts with fresh data, so each
 * expected figure follows from a seeded one, e.g. 500 stocked plus 20 in gives 520.
 */
package cn.veldavo.cx_waterplatform;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsAddFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsCheckAddFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsCheckUpdataFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsDetialsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsOutUpdataFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsStatisticsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.MaterialsUpdataFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.OptRecordFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.WarehouseCheckFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.WarehouseHomeFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.WarehouseInFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The warehouse home, stock-in, stock-out, stock-take, statistics and operation records. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    /**
     * Replaced before each test, so the seeded quantities the assertions start from are the same
     * every time.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** The warehouse home with its first depot chosen. */
    private static MainActivity openWarehouse() throws Exception {
        // A keeper of the first depot being shown marks that depot's details as loaded.
        MainActivity main = AppFlow.openModule("仓库管理");
        AppFlow.waitUntil("depot shown", () -> showing(main, "刘洋"));
        return main;
    }

    /** The warehouse tab of this name with the material's row listed, then that row pressed. */
    private static void openMaterial(MainActivity main, String tab, String material) {
        AppFlow.click(main, tab);
        AppFlow.waitUntil(material + " listed", () -> showing(main, material));
        AppFlow.click(main, material);
    }

    private static boolean showing(MainActivity main, String text) {
        return AppFlow.withText(main.getWindow().getDecorView(), text) != null;
    }

    /**
     * HomeModules.view looks the view up inside the given fragment's screen; the text is only set,
     * with no settle, and the following press reads it.
     */
    private static void type(MainActivity main, Class<? extends Fragment> screen, int id, String text) {
        TextView field = HomeModules.view(main, screen, id);
        AppFlow.onMain(() -> field.setText(text));
    }

    /**
     * Returns the quantity as stored, as a string, for the first row matching both depot and
     * material ids, or null when the depot has no stock of that material; the comparison is on
     * strings, so "10.5" would not equal "10.50".
     */
    private String stock(String ckid, String clid) {
        for (JsonObject stock : backend.store.all("stock")) {
            if (stock.get("ckid").getAsString().equals(ckid) && stock.get("clid").getAsString().equals(clid)) {
                return stock.get("clsl").getAsString();
            }
        }
        return null;
    }

    /**
     * The most recent operation record; an empty list makes get(-1) throw.
     */
    private JsonObject lastRecord() {
        List<JsonObject> records = backend.store.all("stockrecords");
        return records.get(records.size() - 1);
    }

    @Test
    public void theChosenDepotsPeopleAndStockAreShown() throws Exception {
        MainActivity main = openWarehouse();
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("城区防汛仓库"));
        assertTrue(texts.contains("13900000041"));
        Spinner depots = HomeModules.view(main, WarehouseHomeFragment.class, R.id.sp_ck);
        // Index 1 chooses the second depot; its own keeper and its own stock of the same material
        // (200 instead of 500) then show.
        AppFlow.onMain(() -> depots.setSelection(1));
        AppFlow.waitUntil("second depot", () -> showing(main, "孙伟"));
        openMaterial(main, "入库", "编织袋");
        AppFlow.waitUntil("its stock", () -> showing(main, "200条"));
    }

    @Test
    public void stockInRaisesTheStoredQuantity() throws Exception {
        MainActivity main = openWarehouse();
        openMaterial(main, "入库", "编织袋");
        AppFlow.waitUntil("stock read", () -> showing(main, "500条"));
        // 500 in stock plus 20 entered gives 520, and the new 入库 record keeps the amount added,
        // not the total.
        type(main, MaterialsUpdataFM.class, R.id.tv_number, "20");
        HomeModules.press(main, MaterialsUpdataFM.class, R.id.tv_save);
        AppFlow.waitUntil("list refreshed", () -> showing(main, "当前库存：520条"));
        assertEquals("520", stock("CK01", "M01"));
        assertEquals("入库", lastRecord().get("opttype").getAsString());
        assertEquals("20", lastRecord().get("rksl").getAsString());
    }

    @Test
    public void stockOutLowersTheQuantityAndIsRefusedPastTheStock() throws Exception {
        MainActivity main = openWarehouse();
        openMaterial(main, "出库", "救生衣");
        AppFlow.waitUntil("stock read", () -> showing(main, "80件"));
        type(main, MaterialsOutUpdataFM.class, R.id.tv_number, "100");
        type(main, MaterialsOutUpdataFM.class, R.id.et_jieshour, "马超");
        type(main, MaterialsOutUpdataFM.class, R.id.et_phone, "13900000051");
        // 100 exceeds the 80 in stock, so the save is refused at once with a toast and the stored
        // quantity is unchanged.
        HomeModules.press(main, MaterialsOutUpdataFM.class, R.id.tv_save);
        assertEquals("出库数量不能大于当前库存量", ShadowToast.getTextOfLatestToast());
        assertEquals("80", stock("CK01", "M02"));
        type(main, MaterialsOutUpdataFM.class, R.id.tv_number, "30");
        // 80 minus 30 leaves 50, and the record keeps the receiver typed above.
        HomeModules.press(main, MaterialsOutUpdataFM.class, R.id.tv_save);
        AppFlow.waitUntil("list refreshed", () -> showing(main, "当前库存：50件"));
        assertEquals("50", stock("CK01", "M02"));
        assertEquals("马超", lastRecord().get("jsr").getAsString());
    }

    @Test
    public void stockTakeSetsTheQuantity() throws Exception {
        MainActivity main = openWarehouse();
        openMaterial(main, "库存盘点", "砂石料");
        AppFlow.waitUntil("stock read", () -> showing(main, "12.5吨"));
        // A stock-take sets the quantity rather than adding to it: 12.5 becomes 10.5, and the
        // record keeps the count before the take, 12.5, in pdqsl.
        type(main, MaterialsCheckUpdataFM.class, R.id.tv_number, "10.5");
        HomeModules.press(main, MaterialsCheckUpdataFM.class, R.id.tv_save);
        AppFlow.waitUntil("list refreshed", () -> showing(main, "当前库存：10.5吨"));
        assertEquals("10.5", stock("CK01", "M03"));
        assertEquals("12.5", lastRecord().get("pdqsl").getAsString());
    }

    @Test
    public void aStockTakeAddsACountedItemTheDepotLacked() throws Exception {
        MainActivity main = openWarehouse();
        AppFlow.click(main, "库存盘点");
        // A search that finds nothing in the depot shows rl_add, which leads to the add screen for
        // a counted item.
        type(main, WarehouseCheckFragment.class, R.id.reservoir_et, "雨靴");
        View add = HomeModules.view(main, WarehouseCheckFragment.class, R.id.rl_add);
        AppFlow.waitUntil("nothing found", add::isShown);
        HomeModules.press(main, WarehouseCheckFragment.class, R.id.rl_add);
        AppFlow.waitUntil("add screen", () -> HomeModules.shown(main, MaterialsCheckAddFM.class));
        Spinner materials = HomeModules.view(main, MaterialsCheckAddFM.class, R.id.sp_material);
        // The spinner is filled from the backend; once it holds four materials, index 3 is chosen
        // and its unit label shows.
        AppFlow.waitUntil("materials listed", () -> materials.getCount() == 4);
        AppFlow.onMain(() -> materials.setSelection(3));
        AppFlow.waitUntil("pump chosen", () -> showing(main, "盘点后库存(台)"));
        type(main, MaterialsCheckAddFM.class, R.id.tv_number, "4");
        HomeModules.press(main, MaterialsCheckAddFM.class, R.id.tv_save);
        // Saving creates a stock row for material M04 in depot CK01 with the counted 4, logged as
        // a 盘点 record.
        AppFlow.waitUntil("saved", () -> "4".equals(stock("CK01", "M04")));
        assertEquals("盘点", lastRecord().get("opttype").getAsString());
    }

    @Test
    public void aNewMaterialTypeJoinsTheStockInList() throws Exception {
        MainActivity main = openWarehouse();
        AppFlow.click(main, "入库");
        type(main, WarehouseInFragment.class, R.id.reservoir_et, "雨衣");
        View add = HomeModules.view(main, WarehouseInFragment.class, R.id.rl_add);
        AppFlow.waitUntil("nothing found", add::isShown);
        HomeModules.press(main, WarehouseInFragment.class, R.id.rl_add);
        // The add screen is ready once the stored material types are listed; the new material is
        // saved under the seeded type T01 and shows with zero stock.
        AppFlow.waitUntil("types listed", () -> HomeModules.shown(main, MaterialsAddFM.class) && showing(main, "抢险器材"));
        type(main, MaterialsAddFM.class, R.id.et_name, "雨衣");
        type(main, MaterialsAddFM.class, R.id.et_jiliang, "件");
        HomeModules.press(main, MaterialsAddFM.class, R.id.tv_save);
        AppFlow.waitUntil("listed", () -> showing(main, "当前库存：0件"));
        JsonObject added = backend.store.find("materials", "lbmc", "雨衣");
        assertEquals("T01", added.get("pid").getAsString());
    }

    @Test
    public void theStatisticsListTheDepotsStockAndAMaterialsRecords() throws Exception {
        MainActivity main = openWarehouse();
        AppFlow.click(main, "物资统计");
        // The statistics list shows each material's stock in the chosen depot.
        AppFlow.waitUntil("stock listed", () -> HomeModules.shown(main, MaterialsStatisticsFM.class) && showing(main, "12.5"));
        assertTrue(AppFlow.texts(main).contains("500"));
        AppFlow.click(main, "编织袋");
        // A material's detail list shows its seeded record amount and no row reading 20.
        AppFlow.waitUntil("records", () -> HomeModules.shown(main, MaterialsDetialsFM.class) && showing(main, "300"));
        assertFalse(AppFlow.texts(main).contains("20"));
    }

    @Test
    public void theRecordsListEachOperationInTheDateRange() throws Exception {
        // Three records are seeded before the app starts: a stock-in dated today, a stock-in dated
        // three months back and a stock-out dated today. The default view lists stock-in records
        // within its date range only, so just 45 shows; tab 1 lists stock-out records, so 47 shows
        // and 45 does not.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -3);
        addRecord("R10", "入库", "rksl", "45", day.format(new Date()));
        addRecord("R11", "入库", "rksl", "46", day.format(old.getTime()));
        addRecord("R12", "出库", "cksl", "47", day.format(new Date()));
        MainActivity main = openWarehouse();
        AppFlow.click(main, "操作记录");
        AppFlow.waitUntil("records", () -> HomeModules.shown(main, OptRecordFM.class) && showing(main, "45"));
        assertFalse(AppFlow.texts(main).contains("46"));
        assertFalse(AppFlow.texts(main).contains("47"));
        TabLayout tabs = HomeModules.view(main, OptRecordFM.class, R.id.tab_opt);
        AppFlow.onMain(() -> tabs.getTabAt(1).select());
        AppFlow.waitUntil("stock-out records", () -> showing(main, "47"));
        assertFalse(AppFlow.texts(main).contains("45"));
    }

    /**
     * Builds a record for material M01 in depot CK01; the quantity goes under the field named by
     * the caller, rksl for stock-in and cksl for stock-out.
     */
    private void addRecord(String id, String type, String field, String amount, String day) {
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("ckid", "CK01");
        record.addProperty("clid", "M01");
        record.addProperty("lbmc", "编织袋");
        record.addProperty("opttype", type);
        record.addProperty(field, amount);
        record.addProperty("updaterq", day);
        record.addProperty("updateuser", "13800000001");
        backend.store.all("stockrecords").add(record);
    }
}
