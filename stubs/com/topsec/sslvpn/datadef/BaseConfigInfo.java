/* Stand-in for the Topsec SSL VPN client's gateway settings (not served by any registry). */
package com.topsec.sslvpn.datadef;

public class BaseConfigInfo {
    public int m_iLogLevel;
    public boolean m_blAutoReConnect;
    public int m_iRetryCount;
    public int m_iTimeOut;
    public int m_iEnableModule;
    public String m_strVPNIP;
    public int m_iServerPort;
    public int m_iWorkMode;
}
