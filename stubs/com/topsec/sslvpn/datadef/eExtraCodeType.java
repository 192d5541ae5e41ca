/* Stand-in for the Topsec SSL VPN client's extra code types (not served by any registry). */
package com.topsec.sslvpn.datadef;

public enum eExtraCodeType {
    EXTRA_CODE_CAPTCHA(1);

    private final int value;

    eExtraCodeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
