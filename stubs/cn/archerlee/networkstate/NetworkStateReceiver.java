/* Stand-in for the networkstate library's NetworkStateReceiver (not served by any registry): listens
   for connectivity changes and logs whether a network is connected and its kind. */
package cn.archerlee.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkStateReceiver extends BroadcastReceiver {

    public static void registerNetworkStateReceiver(Context context) {
        Context app = context.getApplicationContext();
        app.registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        update(app);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update(context);
    }

    private static void update(Context context) {
        boolean available = NetWorkUtil.isNetworkAvailable(context);
        Log.i("NetworkStateReceiver", (available ? "connected: " : "no network: ") + NetWorkUtil.getNetWorkName(context));
    }
}
