/* Stand-in for the small video recorder's device helper (not served by any registry): tells a ZTE device from Build. */
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {

    public static boolean isZte() {
        return String.valueOf(Build.MANUFACTURER).toLowerCase().contains("zte")
                || String.valueOf(Build.MODEL).toLowerCase().contains("zte");
    }
}
