package cn.veldavo.cx_waterplatform.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;
import com.dh.DpsdkCore.Return_Value_Info_t;

import java.nio.charset.Charset;

import cn.veldavo.cx_waterplatform.WPApp;

/**
 * Logs in to the Dahua video platform with the DPSDK handle WPApp created, off the main thread,
 * and reports the outcome on the main thread. The login state is kept in WPApp's login handle and
 * the address of the platform logged in to in loginIP.
 */
public class VideoCoreLoginUtils {

    public static String loginIP;

    private static final int TIMEOUT = 10000;
    private static final int PROTOCOL_DPSDK = 2;

    private final VideoLoginListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoCoreLoginUtils(Context context, VideoLoginListener listener) {
        this.listener = listener;
    }

    public void login(final String ip, final int port, final String user, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Login_Info_t info = new Login_Info_t();
                copy(ip, info.szIp);
                info.nPort = port;
                copy(user, info.szUsername);
                copy(password, info.szPassword);
                info.nProtocol = PROTOCOL_DPSDK;
                final int result = IDpsdkCore.DPSDK_Login(WPApp.instance.getDpsdkCreatHandle(), info, TIMEOUT);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            WPApp.instance.setLoginHandler(1);
                            loginIP = ip;
                            listener.onSeccuss();
                        } else {
                            WPApp.instance.setLoginHandler(0);
                            listener.onFail(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static void copy(String text, byte[] target) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length - 1));
    }

    /** Loads the device tree of the platform just logged in to. */
    public static void initIDpsdkCore() {
        IDpsdkCore.DPSDK_LoadDGroupInfo(WPApp.instance.getDpsdkCreatHandle(), new Return_Value_Info_t(), TIMEOUT);
    }

    public static void logOut() {
        WPApp.instance.Logout();
        loginIP = null;
    }

    public interface VideoLoginListener {
        void onSeccuss();

        void onFail(int result);
    }
}
