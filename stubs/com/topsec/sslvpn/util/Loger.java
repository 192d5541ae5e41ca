/* Stand-in for the Topsec SSL VPN client's logger setup (not served by any registry): the client's log lines go to OnAcceptSysLogListener and logcat, so no log file is set up. */
package com.topsec.sslvpn.util;

import android.content.Context;

public class Loger {

    public static void Initialize(Context context, String path, int level, int bufferSize, int fileSize,
                                  String dateFormat, boolean toConsole) {
    }
}
