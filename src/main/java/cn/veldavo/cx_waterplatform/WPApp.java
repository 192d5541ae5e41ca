/*
 * Sets up process-wide services when the application starts: OkGo and OkHttpUtils with a
 * TokenInterceptor, the Hikvision player library, network-state listening, Baidu map, JPush, the
 * DPSDK video client and the small-video recorder cache. The created DPSDK handle is kept in
 * m_ReValue and the login state in m_loginHandle. getDpsdkHandle, Logout and onTerminate all read
 * these, so initVideo has to run before any of them. onCreate also keeps the main thread's message
 * loop running after a thrown exception and installs a default exception handler that only logs.
 * Static fields expose the instance and shared VPN state to other classes.
 */
package cn.veldavo.cx_waterplatform;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.archerlee.networkstate.NetworkStateReceiver;
import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.cache.CacheMode;
import cn.jpush.android.api.JPushInterface;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.utils.CrashHandler;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.TokenInterceptor;

import com.baidu.mapapi.SDKInitializer;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.InviteVtCallParam_t;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.RingInfo_t;
import com.dh.DpsdkCore.fDPSDKInviteVtCallParamCallBack;
import com.dh.DpsdkCore.fDPSDKRingInfoCallBack;
import com.dh.DpsdkCore.fDPSDKStatusCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.lzy.okgo.OkGo;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.topsec.sslvpn.IVPNHelper;
import com.topsec.sslvpn.datadef.BaseResourceInfo;
import com.topsec.sslvpn.datadef.ServiceAuthCfg;
import com.topsec.sslvpn.datadef.pf.ResourceInfoForConnect;
import com.topsec.sslvpn.lib.VPNService;
import com.topsec.sslvpn.util.Loger;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;

public class WPApp extends Application {

    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static WPApp instance;
    private static final String TAG = "AppApplication";

    /**
     * Both paths are built once, at class load, from the external storage root; a root of
     * /storage/emulated/0 gives /storage/emulated/0/shengtang/dpsdklog/DPSDKlog.txt.
     */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/shengtang/dpsdklog/DPSDKlog.txt"; // log path
    public static final String LAST_GPS_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/shengtang/dpsdklog/LastGPS.xml";
    public static boolean IS_VIDEOMONITORFM_DESTROYVIEW = false;
    /**
     * DPSDK_Create in initVideo fills this; its nReturnValue is the SDK handle passed to every
     * later DPSDK call in this class.
     */
    private Return_Value_Info_t m_ReValue = new Return_Value_Info_t();

    //topsec
    public static final boolean OPEN_VPN = true;
    /**
     * Filled by initTopsec; it stays null if that call throws or is never made.
     */
    public static IVPNHelper m_ihVPNService = null;
    public static ServiceAuthCfg m_sacAuthCfgInfo = null;
    public static BaseResourceInfo[] m_briArrayResInfo = null;
    public static ResourceInfoForConnect[] m_rifcpArrayConnectResInfo = null;

    public static Map<String, Long> map;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpUtils.init(this);
        // 初始化okgo
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same interceptor type is added to OkHttpUtils further down, so requests through
        // either client pass through a TokenInterceptor.
        builder.addInterceptor(new TokenInterceptor(getApplicationContext()));
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());

        //视频监控sdk
        HikVideoPlayerFactory.initLib(null, true);
        //网络监听
        NetworkStateReceiver.registerNetworkStateReceiver(this);
        //百度地图SDK初始化
        SDKInitializer.initialize(this);
        //实例化sharedprefrences.
        SharedPreferencesUtils spu = new SharedPreferencesUtils(getApplicationContext(), "WP");
        //sdk极光推送
        JPushInterface.init(this);

        // 视频监控初始化
        initVideo();

        // 拦截应用程序的crash
        CrashHandler.getInstance().init(this);
        //初始化小视频参数
        initSmallVideo();

        // If configuring OkHttpUtils throws, the exception is printed and start-up goes on.
        try {
            OkHttpUtils.getInstance()
                    .debug("OkHttpUtils")
                    .setConnectTimeout(60 * 1000)
                    .setReadTimeOut(60 * 1000)
                    .setWriteTimeOut(60 * 1000)
                    .addInterceptor(new TokenInterceptor(getApplicationContext()))
                    .setCacheMode(CacheMode.NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.os.Handler handler = new android.os.Handler(getMainLooper());
        // This runnable is posted to the main looper and re-enters Looper.loop() each time a
        // main-thread message throws, so the exception is logged and messages keep being handled
        // instead of the loop ending.
        handler.post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        Log.d("fdkjlfd", "Looper.loop(): "+e.getMessage());
                    }
                }
            }
        });
        // Any exception that reaches this handler is logged by message only. Setting it replaces
        // any default handler installed earlier in onCreate.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.d("fdkjlfd", "UncaughtExceptionHandler: "+e.getMessage());
            }
        });
    }

    /**
     * Chooses the recorder cache directory under the download catalog. On a ZTE device whose
     * directory does not exist, /sdcard/ is swapped for /sdcard-ext/, so /sdcard/DCIM becomes
     * /sdcard-ext/DCIM/video/. In every other case video/ is appended to the path unchanged.
     */
    public static void initSmallVideo() {

        File dcim = new File(DownLoadFile.getDownloadCatalog());

        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/video/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/video/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcim + "/video/");
        }
        JianXiCamera.initialize(false, null);
    }

    /**
     * Exceptions from logger setup or VPN creation are only logged, which leaves m_ihVPNService
     * null for callers to check.
     */
    public void initTopsec() {
        try {
            //	初始化日志
            Loger.Initialize(getBaseContext(), null, 0, 2 * 1024, 2 * 1024 * 1024, "yyyy-MM-dd HH:mm:ss", false);
            //	初始化一个VPN实例
            m_ihVPNService = VPNService.getVPNInstance(this.getApplicationContext());
        } catch (Exception ex) {
            Log.i("TopVPNSdkDemo", ex.toString());
        }
    }

    /**
     * 初始化视频监控
     */
    public void initVideo() {
        // Logs m_nLastError before creation; on the first call it is still 0.
        Log.d("initApp:", "" + m_nLastError);
        int nType = 1;
        // The returned code goes into m_nLastError. The handle itself is written into
        // m_ReValue.nReturnValue and is used to register the three callbacks below.
        m_nLastError = IDpsdkCore.DPSDK_Create(nType, m_ReValue); // 初始化
        Log.d("DpsdkCreate:", "" + m_nLastError);

        Log.d("DPSDK_SetLog:", "" + m_nLastError);

        // Status changes are only logged; no state in this class is updated from them.
        IDpsdkCore.DPSDK_SetDPSDKStatusCallback(m_ReValue.nReturnValue, new fDPSDKStatusCallback() {

            @Override
            public void invoke(int nPDLLHandle, int nStatus) {
                Log.v("fDPSDKStatusCallback", "nStatus = " + nStatus);
            }
        });

        // 服务器呼叫设备回调
        IDpsdkCore.DPSDK_SetRingCallback(m_ReValue.nReturnValue, new fDPSDKRingInfoCallBack() {
            @Override
            public void invoke(int nPDLLHandle, RingInfo_t info) {
                Log.e(TAG, "fDPSDKRingInfoCallBack RingInfo_t info      callId : " + info.callId);
            }
        });

        // Call invitations go to an empty callback, so they have no effect here.
        IDpsdkCore.DPSDK_SetVtCallInviteCallback(m_ReValue.nReturnValue, new fDPSDKInviteVtCallParamCallBack() {
            @Override
            public void invoke(int nPDLLHandle, InviteVtCallParam_t info) {
            }
        });
    }

    @Override
    public void onTerminate() {
        // Logout runs first because it uses the created handle, which DPSDK_Destroy then releases.
        Logout();
        // 释放SDK资源
        IDpsdkCore.DPSDK_Destroy(getDpsdkCreatHandle());
        super.onTerminate();
    }

    /**
     * Does nothing unless a login handle has been recorded; otherwise it logs out through the
     * created handle, passing 30000 as the timeout argument.
     */
    public void Logout() {
        if (getLoginHandler() == 0) {
            return;
        }
        // 登出服务器
        int nRet = IDpsdkCore.DPSDK_Logout(getDpsdkCreatHandle(), 30000);
        // Only a result of 0 clears the login handle; any other code leaves it set, so a later
        // Logout call tries again.
        switch (nRet) {
            case 0:
                setLoginHandler(0);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the created handle only while the login handle is exactly 1; a value of 0 or any
     * other number gives 0, so a login has to be recorded with setLoginHandler(1).
     */
    public int getDpsdkHandle() {
        if (m_loginHandle == 1) {
            return m_ReValue.nReturnValue;
        } else {
            return 0;
        }
    }

    public int getDpsdkCreatHandle() {
        return m_ReValue.nReturnValue;
    }

    /**
     * Only 0 and 1 have meaning in this class: at 0 Logout returns early, and at 1 getDpsdkHandle
     * hands out the handle.
     */
    private int m_loginHandle = 0;
    private int m_nLastError = 0;

    public void setLoginHandler(int loginhandler) {
        m_loginHandle = loginhandler;
    }

    public int getLoginHandler() {
        return m_loginHandle;
    }

}
