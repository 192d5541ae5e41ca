/* Stand-in for the Topsec SSL VPN client's operation ids (not served by any registry). */
package com.topsec.sslvpn.datadef;

public enum eOperateType {
    OPERATION_GET_SERVERCFG(1),
    OPERATION_GET_RESOURCE(2),
    OPERATION_AUTH_LOGININFO(3),
    OPERATION_LOGIN_SYSTEM(4),
    OPERATION_START_SERVICE(5),
    OPERATION_CLOSE_SERVICE(6),
    OPERATION_LOGOUT_SYSTEM(7),
    OPERATION_GET_KEEPSTATUS(8);

    private final int value;

    eOperateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * An id with no matching constant gives null, not an exception.
     */
    public static eOperateType valueOf(int value) {
        for (eOperateType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
