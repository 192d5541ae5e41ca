/*
 * Two static checks: whether a string is made only of allowed characters, and whether the device
 * currently has a connected network.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * Checks used around the push alias and tags.
 */
public class ExampleUtil {
    /**
     * Matches one or more characters from the CJK range, ASCII letters and digits, and _!@#$&*+=.|
     * ; an empty string does not match.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
