/*
 * Both public methods build a view intent locked to one app package and pass it to start. start
 * launches the intent only when some activity resolves it, and otherwise shows the given toast.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a route to an installed map app: Baidu Map (BD-09 coordinates) or Amap (GCJ-02, converted
 * from the BD-09 point given).
 */
public class MapNavigationUtils {

    public static void toBaiDuMap(Activity activity, double fromLat, double fromLon, double toLat, double toLon) {
        // Coordinates go in lat,lon order, and coord_type=bd09ll tells the app which system they
        // are in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + fromLat + "," + fromLon + "&destination=" + toLat + "," + toLon
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName()));
        intent.setPackage("com.baidu.BaiduMap");
        start(activity, intent, "未安装百度地图");
    }

    public static void toGaode(Activity activity, double lat, double lon) {
        // gcj[0] is latitude and gcj[1] is longitude, matching the order MapOrdinTansformUtil
        // uses.
        double[] gcj = MapOrdinTansformUtil.bd2gcj(lat, lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + activity.getPackageName() + "&lat=" + gcj[0] + "&lon=" + gcj[1] + "&dev=0&style=2"));
        intent.setPackage("com.autonavi.minimap");
        start(activity, intent, "未安装高德地图");
    }

    private static void start(Activity activity, Intent intent, String notInstalled) {
        // resolveActivity returns null when no installed app handles the intent, so startActivity
        // can't throw ActivityNotFoundException here.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
