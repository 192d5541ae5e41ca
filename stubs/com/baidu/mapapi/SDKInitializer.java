/* Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): keeps the
   application context for the other stand-ins; there is no native engine to start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Stand-in only: the context given to initialize, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
