/* Stand-in for the Topsec SSL VPN client's account data (not served by any registry). */
package com.topsec.sslvpn.datadef;

public class BaseAccountInfo {
    public int m_iLoginType;
    public int m_iExtraCodeType;
    public String m_strAccount;
    public String m_strLoginPasswd;
    public String m_strCerPasswd;
    public String m_strExtraCode;
    public String m_strPhoneFeatureCode = null;
}
