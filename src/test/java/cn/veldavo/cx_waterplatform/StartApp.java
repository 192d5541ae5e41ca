/*
 * Walks the app once from its launcher start through the first-run page and password login to the
 * main screen, then opens three bottom tabs in turn. Each screen gets a numbered PNG and a text
 * dump. Native graphics mode makes drawing produce real pixels. The counter in shot numbers the
 * files in the order shot is called.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.LGActivity;
import cn.veldavo.cx_waterplatform.ui.activity.LinkPageActivity;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.activity.SPActivity;

/**
 * The start command (mvn test -Dtest=StartApp): the app from its launcher start to the main
 * screen and its tabs, as a new user sees it, with a screenshot and the visible texts of each
 * screen written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * A path relative to the working directory, created at the start of the test.
     */
    private final File dir = new File("target/screens");
    /**
     * Raised before each shot, so the first file gets 01.
     */
    private int count = 0;

    @Test
    public void startToMainScreen() throws Exception {
        dir.mkdirs();
        // Resets the backend; the returned server is not needed here.
        BackendServer.fresh();
        SPActivity splash = AppFlow.launch();
        shot(splash, "splash");
        LinkPageActivity link = AppFlow.follow(splash, LinkPageActivity.class);
        shot(link, "first-run");
        // The first-run page's login link leads to LGActivity.
        AppFlow.onMain(() -> link.findViewById(R.id.link_login).performClick());
        LGActivity login = AppFlow.follow(link, LGActivity.class);
        shot(login, "login");
        MainActivity main = AppFlow.loginWithPassword(login, "13800000001", "123456");
        shot(main, "business-home");
        String[] tabs = {"地图", "关注", "我的"};
        for (String tab : tabs) {
            AppFlow.click(main, tab);
            shot(main, "tab-" + tab);
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        AppFlow.settle();
        View root = activity.getWindow().getDecorView();
        // %02d pads the count to two digits, so the third shot, login, becomes 03-login.
        String base = String.format("%02d-%s", ++count, name);
        Bitmap bitmap = AppFlow.onMain(() -> {
            // Both sizes are kept at 1 or more because Bitmap.createBitmap rejects zero sizes,
            // which a root that has not been laid out would report.
            Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // A white fill first makes transparent areas come out white in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            return b;
        });
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Writes the activity's visible texts, one per line, in UTF-8.
        Files.write(new File(dir, base + ".txt").toPath(),
                String.join("\n", AppFlow.texts(activity)).getBytes(StandardCharsets.UTF_8));
    }
}
