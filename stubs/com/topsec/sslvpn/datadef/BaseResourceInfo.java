/* Stand-in for the Topsec SSL VPN client's resource entry (not served by any registry). */
package com.topsec.sslvpn.datadef;

public class BaseResourceInfo {
    public String m_strModule;
}
