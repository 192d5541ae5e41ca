/* Stand-in for the Topsec SSL VPN client's traffic counters (not served by any registry): no tunnel, so nothing is counted. */
package com.topsec.sslvpn.lib;

public class TrafficStatistic {

    public void syncTrafficStatisticData() {
    }

    public int getSendPacketCount() {
        return 0;
    }
}
