/* Stand-in for okhttputils' OkLogger (not served by any registry): writes to logcat once debug(tag)
   has turned logging on. */
package cn.archerlee.okhttputils.utils;

import android.util.Log;

public class OkLogger {

    private static boolean enabled = false;
    private static String tag = "OkHttpUtils";

    public static void debug(boolean on, String logTag) {
        enabled = on;
        tag = logTag;
    }

    public static void e(String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
