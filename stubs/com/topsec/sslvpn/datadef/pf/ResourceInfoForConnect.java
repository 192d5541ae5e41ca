/* Stand-in for the Topsec SSL VPN client's connectable resource entry (not served by any registry); the app only counts them. */
package com.topsec.sslvpn.datadef.pf;

public class ResourceInfoForConnect {
}
