/* Stand-in for the Topsec SSL VPN client (com.topsec.sslvpn.lib.VPNService; not served by any registry).
 * There is no VPN gateway to reach, and the app never starts the client. Every request that needs
 * the gateway (config, login, logout, resources, service start) answers ERR_NO_GATEWAY through
 * OnAcceptResultListener on the main looper, with a log line through OnAcceptSysLogListener; the
 * running state is 0 (not logged in, no service), there is no certificate and no traffic. */
package com.topsec.sslvpn.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.topsec.sslvpn.IVPNHelper;
import com.topsec.sslvpn.OnAcceptResultListener;
import com.topsec.sslvpn.OnAcceptSysLogListener;
import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.datadef.eOperateType;

public class VPNService implements IVPNHelper {
    public static final int ERR_NO_GATEWAY = -1;
    public static final int ERR_NOT_CONFIGURED = -2;

    private static VPNService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TrafficStatistic trafficStatistic = new TrafficStatistic();
    private OnAcceptResultListener resultListener;
    private OnAcceptSysLogListener logListener;
    private BaseConfigInfo config;

    public static synchronized IVPNHelper getVPNInstance(Context context) {
        if (instance == null) {
            instance = new VPNService();
        }
        return instance;
    }

    /**
     * Every gateway request in this stub ends here and no gateway is contacted: the code is
     * ERR_NOT_CONFIGURED until setConfigInfo has stored a config and ERR_NO_GATEWAY after that,
     * and the same code is both returned at once and posted later to the listeners, so a caller
     * sees it twice.
     */
    private int answer(final eOperateType operation) {
        final int code = config == null ? ERR_NOT_CONFIGURED : ERR_NO_GATEWAY;
        final String message = operation + ": " + getErrorInfoByCode(code)
                + (config == null ? "" : " " + config.m_strVPNIP + ":" + config.m_iServerPort);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("VPNService", message);
                if (logListener != null) {
                    logListener.onAcceptSysLogInfo(Log.INFO, "VPNService", message);
                }
                if (resultListener != null) {
                    resultListener.onAcceptExecResultListener(operation.value(), code, null, null);
                }
            }
        });
        return code;
    }

    @Override
    public void setOnAcceptResultListener(OnAcceptResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void setOnAcceptSysLogListener(OnAcceptSysLogListener listener) {
        logListener = listener;
    }

    @Override
    public int setConfigInfo(BaseConfigInfo info) {
        config = info;
        return answer(eOperateType.OPERATION_GET_SERVERCFG);
    }

    @Override
    public int loginVOne(BaseAccountInfo info) {
        return answer(eOperateType.OPERATION_LOGIN_SYSTEM);
    }

    @Override
    public int logoutVOne() {
        return answer(eOperateType.OPERATION_LOGOUT_SYSTEM);
    }

    @Override
    public int requestVPNResInfo() {
        return answer(eOperateType.OPERATION_GET_RESOURCE);
    }

    /**
     * Unlike the other requests, nothing is posted to the listeners here; only the return value
     * carries the code.
     */
    @Override
    public int requestCaptcha() {
        return config == null ? ERR_NOT_CONFIGURED : ERR_NO_GATEWAY;
    }

    @Override
    public String getCertificateContentInSyncMode() {
        return "";
    }

    @Override
    public String getErrorInfoByCode(int code) {
        switch (code) {
            case 0:
                return "成功";
            case ERR_NO_GATEWAY:
                return "无法连接VPN网关";
            case ERR_NOT_CONFIGURED:
                return "未设置VPN网关";
            default:
                return "未知错误(" + code + ")";
        }
    }

    @Override
    public int getVPNRunningStateInSyncMode() {
        return 0;
    }

    @Override
    public int getExchangeDataFromMode(int mode) {
        return ERR_NO_GATEWAY;
    }

    @Override
    public TrafficStatistic getTrafficStatisticInstance() {
        return trafficStatistic;
    }

    @Override
    public void recycle() {
        handler.removeCallbacksAndMessages(null);
        resultListener = null;
        logListener = null;
    }

    @Override
    public int startService() {
        return answer(eOperateType.OPERATION_START_SERVICE);
    }

    @Override
    public int startService(Activity activity, Object reserved) {
        return answer(eOperateType.OPERATION_START_SERVICE);
    }

    @Override
    public int toGrantStartVpnService(int resultCode) {
        return answer(eOperateType.OPERATION_START_SERVICE);
    }
}
