/* Stand-in for the Topsec SSL VPN client's device feature code (not served by any registry): MD5 hex of the device's ANDROID_ID, model and the app's package name. */
package com.topsec.sslvpn.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

public class FeatureCodeHelper {

    public static String getPhoneFeatureCode(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + "|" + Build.MODEL + "|" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
