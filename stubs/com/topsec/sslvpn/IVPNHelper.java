/* Stand-in for the Topsec SSL VPN client interface (not served by any registry); lib.VPNService gives the plain implementation. */
package com.topsec.sslvpn;

import android.app.Activity;

import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.lib.TrafficStatistic;

public interface IVPNHelper {
    void setOnAcceptResultListener(OnAcceptResultListener listener);

    void setOnAcceptSysLogListener(OnAcceptSysLogListener listener);

    int setConfigInfo(BaseConfigInfo info);

    int loginVOne(BaseAccountInfo info);

    int logoutVOne();

    int requestVPNResInfo();

    int requestCaptcha();

    String getCertificateContentInSyncMode();

    String getErrorInfoByCode(int code);

    int getVPNRunningStateInSyncMode();

    int getExchangeDataFromMode(int mode);

    TrafficStatistic getTrafficStatisticInstance();

    void recycle();

    int startService();

    int startService(Activity activity, Object reserved);

    int toGrantStartVpnService(int resultCode);
}
