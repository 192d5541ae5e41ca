/* Stand-in for the Topsec SSL VPN client's login types (not served by any registry). */
package com.topsec.sslvpn.datadef;

public enum eLoginType {
    LOGIN_TYPE_CODEWORD(1);

    private final int value;

    eLoginType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
