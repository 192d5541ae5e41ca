/*
 * Robolectric tests for the OA document inbox. The backend is reset before each test, and the
 * documents F01 and F02 get a send time of the current minute. openInbox opens the module and
 * waits until an attachment name appears. sections reads the inbox adapter's header entries as
 * "title:read state", and chooseTab switches the filter tab. The download test taps an attachment
 * twice. The first tap saves the file, and the second opens it and adds the user to the document's
 * readers in the store.
 */
package cn.veldavo.cx_waterplatform;

import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.OaFileSection;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.OaFileFM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The OA document inbox: sections by read state, attachment download, marking read. */
@RunWith(RobolectricTestRunner.class)
public class OaFileTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // Formats the current time to the minute, and both documents take it as their fwsj.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        backend.store.find("oadocuments", "fwid", "F01").addProperty("fwsj", now);
        backend.store.find("oadocuments", "fwid", "F02").addProperty("fwsj", now);
    }

    private static MainActivity openInbox() throws Exception {
        // The attachment name appearing is the signal that the document list has loaded.
        MainActivity main = AppFlow.openModule("OA公文");
        AppFlow.waitUntil("documents", () -> AppFlow.texts(main).contains("汛前检查通知.txt"));
        return main;
    }

    private static void chooseTab(MainActivity main, int index) {
        // Tab 1 is used for read documents and tab 2 for unread ones; settle lets the list refresh
        // before the caller checks it.
        TabLayout tabs = HomeModules.view(main, OaFileFM.class, R.id.tab_opt);
        AppFlow.onMain(() -> tabs.getTabAt(index).select());
        AppFlow.settle();
    }

    /** The documents listed, as "name:read state", in the list's order. */
    private static List<String> sections(MainActivity main) {
        RecyclerView list = HomeModules.view(main, OaFileFM.class, R.id.pv_oa_file);
        return AppFlow.onMain(() -> {
            List<String> out = new ArrayList<>();
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                OaFileSection section = (OaFileSection) item;
                // Only header entries stand for documents and are given as "title:read state";
                // every other entry is skipped.
                if (section.isHeader) {
                    out.add(section.header + ":" + section.getSfck());
                }
            }
            return out;
        });
    }

    @Test
    public void theInboxSectionsShowEachDocumentsReadStateAndTheTabsFilterByIt() throws Exception {
        MainActivity main = openInbox();
        assertEquals(Arrays.asList("关于做好汛前检查工作的通知:未查看", "防汛物资储备情况报告:已查看"), sections(main));
        chooseTab(main, 2);
        AppFlow.waitUntil("unread only", () -> sections(main).size() == 1);
        assertEquals("关于做好汛前检查工作的通知:未查看", sections(main).get(0));
    }

    @Test
    public void anAttachmentDownloadsThenOpensAndMarksTheDocumentRead() throws Exception {
        MainActivity main = openInbox();
        // The download is expected at oafiles/xqjc-tz.txt under the external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), "oafiles/xqjc-tz.txt");
        // The first tap only downloads; the test waits for the file and the "已下载" label before
        // tapping again.
        AppFlow.click(main, "汛前检查通知.txt");
        AppFlow.waitUntil("downloaded", file::exists);
        assertEquals("各单位：请于汛前完成堤防、水库、泵站的检查。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        AppFlow.waitUntil("shown as downloaded", () -> AppFlow.texts(main).contains("已下载"));
        AppFlow.click(main, "汛前检查通知.txt");
        // The second tap must add u001 to F01's readers array in the store.
        AppFlow.waitUntil("marked read", () -> backend.store.find("oadocuments", "fwid", "F01")
                .getAsJsonArray("readers").contains(new JsonPrimitive("u001")));
        // peek is used while waiting so the intent is not taken off the queue;
        // getNextStartedActivity then takes it.
        AppFlow.waitUntil("opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // After being marked read, the document must also appear as read under the read tab.
        chooseTab(main, 1);
        AppFlow.waitUntil("read tab", () -> sections(main).contains("关于做好汛前检查工作的通知:已查看"));
    }
}
