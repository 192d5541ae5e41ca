/* Stand-in for the Topsec SSL VPN client's log listener (not served by any registry). */
package com.topsec.sslvpn;

public interface OnAcceptSysLogListener {
    void onAcceptSysLogInfo(int iLevel, String strTag, String strMsg);
}
