/*
 * Owns one LocationClient, built and configured in the constructor. startLocation and stopLocation
 * only start and stop it, and every position goes to the listener registered there. A static
 * helper shows a dialog whose positive button opens the system location settings.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps a Baidu LocationClient set up for high-accuracy bd09ll positions with an address, handing
 * every fix to the given listener.
 */
public class LocationOption {

    private LocationClient locationClient;

    public LocationOption(Context context, BDLocationListener listener) {
        // The application context keeps the client from holding on to an activity.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        // Delivers a fix every 1000 ms while started, so stopLocation must be called to end the
        // updates.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
    }

    public void startLocation() {
        locationClient.start();
    }

    public void stopLocation() {
        locationClient.stop();
    }

    /**
     * Needs a context that can show a dialog, such as an activity. The negative button only closes
     * it.
     */
    public static void showLocationDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("定位失败")
                .setMessage("请打开手机的定位服务和网络后重试")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show();
    }
}
