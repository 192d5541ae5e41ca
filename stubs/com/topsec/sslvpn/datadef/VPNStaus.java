/* Stand-in for the Topsec SSL VPN client's state reader (not served by any registry): the state is a bit set, 1 = user logged in, 2 = service running; negative values are error codes. */
package com.topsec.sslvpn.datadef;

public class VPNStaus {
    public static final int LOGGED_IN = 1;
    public static final int SERVICE_RUNNING = 2;

    public static boolean IsUserLoggedin(int state) {
        return state > 0 && (state & LOGGED_IN) != 0;
    }

    public static boolean IsVPNServiceRunning(int state) {
        return state > 0 && (state & SERVICE_RUNNING) != 0;
    }
}
