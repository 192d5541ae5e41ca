/* Stand-in for the Topsec SSL VPN client's gateway auth settings (not served by any registry). */
package com.topsec.sslvpn.datadef;

public class ServiceAuthCfg {

    public enum eCaptchaType {
        GID_TYPE_OFF
    }

    public eCaptchaType m_ectCaptchaType = eCaptchaType.GID_TYPE_OFF;
}
