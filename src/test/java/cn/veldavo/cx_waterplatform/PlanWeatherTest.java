/*
 * Robolectric tests for the plan files, the weather forecast and the cloud and radar loops. setUp
 * resets the backend and clears DownLoadFile's maps before each test. The open helper is shared
 * with the other test classes: it opens a module by its name and waits for a given text. Plan
 * tests tap the state label beside a file to download it, then compare the saved bytes with the
 * stored content. Tapping a list row either opens the file through an ACTION_VIEW intent or shows
 * the "文件未下载" toast.
 */
package cn.veldavo.cx_waterplatform;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans with their files, the weather forecast, the cloud and radar loops. */
@RunWith(RobolectricTestRunner.class)
public class PlanWeatherTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
        // DownLoadFile's maps are cleared through a static call, so download state from an earlier
        // test cannot carry into this one.
        DownLoadFile.clearMaps();
    }

    /** Logs u001 in and opens the business-home module of that name. */
    static MainActivity open(String module, String shown) throws Exception {
        MainActivity main = AppFlow.openModule(module);
        // Waiting for the given text makes sure the module's first data is on screen before the
        // caller reads it.
        AppFlow.waitUntil(shown + " shown", () -> AppFlow.withText(main.getWindow().getDecorView(), shown) != null);
        return main;
    }

    /** The download state shown beside the plan file of this name. */
    private static TextView stateOf(MainActivity main, String file) {
        View name = AppFlow.withText(main.getWindow().getDecorView(), file);
        // Takes the state label to be the second child of the file name's parent view.
        return (TextView) ((ViewGroup) name.getParent()).getChildAt(1);
    }

    private static File planFile(String name) {
        // The catalog string and the name are joined directly, so the catalog must already end
        // with a path separator.
        return new File(DownLoadFile.getDownloadCatalog() + name);
    }

    @Test
    public void planTabListsItsFilesAndTappingDownloadsThenOpensOne() throws Exception {
        MainActivity main = open("防汛预案", "芙蓉区防汛应急预案.txt");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("浏阳河堤防抢险预案.txt"));
        // The drought plan belongs to the other tab and must not show on the default one.
        assertFalse(texts.contains("宁乡市抗旱预案.txt"));

        AppFlow.onMain(() -> stateOf(main, "芙蓉区防汛应急预案.txt").performClick());
        AppFlow.waitUntil("downloaded", () -> "已下载".equals(stateOf(main, "芙蓉区防汛应急预案.txt").getText().toString()));
        File file = planFile("芙蓉区防汛应急预案.txt");
        // The saved file must hold exactly the UTF-8 bytes of plan p1's stored content.
        assertArrayEquals(backend.store.find("plans", "id", "p1").get("content").getAsString().getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(file.toPath()));

        AppFlow.onMain(() -> {
            ListView list = (ListView) main.findViewById(R.id.pullListView);
            // Clicks position 0 with no view and id 0; that row is the plan that was just
            // downloaded.
            list.performItemClick(null, 0, 0);
        });
        Intent open = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opening intent must point at the downloaded file's path.
        assertEquals(file.getAbsolutePath(), open.getData().getPath());
    }

    @Test
    public void otherTabListsOnlyItsTypeAndAnUndownloadedFileIsNotOpened() throws Exception {
        MainActivity main = open("防汛预案", "芙蓉区防汛应急预案.txt");
        AppFlow.onMain(() -> ((RadioButton) AppFlow.withText(main.getWindow().getDecorView(), "抗旱预案")).setChecked(true));
        AppFlow.waitUntil("drought plans", () -> AppFlow.withText(main.getWindow().getDecorView(), "宁乡市抗旱预案.txt") != null);
        assertFalse(AppFlow.texts(main).contains("芙蓉区防汛应急预案.txt"));

        AppFlow.onMain(() -> ((ListView) main.findViewById(R.id.pullListView)).performItemClick(null, 0, 0));
        // None of the drought plans has been downloaded, so opening the first one gives the toast
        // and no activity.
        assertEquals("文件未下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planWhoseFileTheServerLacksStaysUndownloaded() throws Exception {
        MainActivity main = open("防汛预案", "望城区城区排涝预案.txt");
        AppFlow.onMain(() -> stateOf(main, "望城区城区排涝预案.txt").performClick());
        // Waits until the backend has logged the request for the file, then settles so the app
        // handles the response before the label is read.
        AppFlow.waitUntil("file asked", () -> backend.requests().contains("/csxswms/upload/yaxx/望城区城区排涝预案.txt"));
        AppFlow.settle();
        assertEquals("未下载", AppFlow.onMain(() -> stateOf(main, "望城区城区排涝预案.txt").getText().toString()));
        assertFalse(planFile("望城区城区排涝预案.txt").exists());
    }

    @Test
    public void weatherShowsTheForecastOfEachPlace() throws Exception {
        MainActivity main = open("天气预报", "东风3级");
        List<String> texts = AppFlow.texts(main);
        assertTrue(texts.contains("宁乡"));
        assertTrue(texts.contains("19℃"));
        assertTrue(texts.contains("多云 18~25℃"));
    }

    @Test
    public void cloudLoopStepsThroughItsFramesAndOpensOneLarge() throws Exception {
        // The first cloud frame is 05:00, and one press of down_img moves to the frame stamped
        // 05:30.
        MainActivity main = open("卫星云图", "时间: 2026-12-17 05:00");
        AppFlow.onMain(() -> main.findViewById(R.id.down_img).performClick());
        assertTrue(AppFlow.texts(main).contains("时间: 2026-12-17 05:30"));
        AppFlow.onMain(() -> main.findViewById(R.id.qxyt_img).performClick());
        Intent look = AppFlow.onMain(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LookImageActivity.class.getName(), look.getComponent().getClassName());
        String url = look.getStringExtra("image_uri");
        // The image_uri extra holds "/upload/"; the part after it (indexOf plus 8, the length of
        // "/upload/") must be a key in the backend's uploads.
        assertTrue(url, backend.store.uploads.containsKey(url.substring(url.indexOf("/upload/") + 8)));
    }

    @Test
    public void radarLoopShowsTheFramesOfTheFirstRadar() throws Exception {
        MainActivity main = open("卫星云图", "雷达图");
        AppFlow.click(main, "雷达图");
        AppFlow.waitUntil("radar frames", () -> AppFlow.withText(main.getWindow().getDecorView(), "时间: 2026-12-17 05:06") != null);
        AppFlow.onMain(() -> main.findViewById(R.id.down_img).performClick());
        assertTrue(AppFlow.texts(main).contains("时间: 2026-12-17 05:12"));
        // A second step also leaves 05:12 on screen, and the test asserts that the loop still
        // shows it.
        AppFlow.onMain(() -> main.findViewById(R.id.down_img).performClick());
        assertTrue(AppFlow.texts(main).contains("时间: 2026-12-17 05:12"));
    }
}
