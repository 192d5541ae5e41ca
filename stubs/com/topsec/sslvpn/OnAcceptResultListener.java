/* Stand-in for the Topsec SSL VPN client's result listener (not served by any registry). */
package com.topsec.sslvpn;

public interface OnAcceptResultListener {
    void onAcceptExecResultListener(int iOperationID, int iRetValue, Object objExtralInfo, Object objReserved);
}
