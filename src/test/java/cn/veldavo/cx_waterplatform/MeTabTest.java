package cn.veldavo.cx_waterplatform;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J64–J69, J73: the Me tab, its profile, settings, QR codes, agreement, privacy and log out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** Logs u001 in and opens the Me tab; waits for the profile the server gives. */
    static MainActivity openMeTab() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AppFlow.click(main, "我的");
        AppFlow.waitUntil("department shown", () -> AppFlow.withText(main.getWindow().getDecorView(), "长沙市水利局") != null);
        return main;
    }

    @Test
    public void profileShowsTheStoredUser() throws Exception {
        MainActivity main = openMeTab();
        assertTrue(AppFlow.texts(main).contains("张伟"));
        assertTrue(AppFlow.texts(main).contains("13800000001"));
    }

    @Test
    public void logOutClearsTheSavedUserAndLeaves() throws Exception {
        MainActivity main = openMeTab();
        AppFlow.onMain(() -> main.findViewById(R.id.outbtn).performClick());
        assertNull(AppFlow.onMain(() -> SharedPreferencesUtils.getObject("USER", UserBean.class)));
        assertTrue(main.isFinishing());
    }
}
