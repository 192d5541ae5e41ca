/* Stand-in for the Baidu map SDK's Projection (not served by any registry): a linear mapping
   between view pixels and degrees around the map centre (360 / 2^zoom degrees per 256 px). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double degPerPx = BaiduMap.degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (point.y - map.viewHeight() / 2.0) * degPerPx,
                status.target.longitude + (point.x - map.viewWidth() / 2.0) * degPerPx);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double degPerPx = BaiduMap.degreesPerPixel(status.zoom);
        int x = (int) Math.round(map.viewWidth() / 2.0 + (latLng.longitude - status.target.longitude) / degPerPx);
        int y = (int) Math.round(map.viewHeight() / 2.0 - (latLng.latitude - status.target.latitude) / degPerPx);
        return new Point(x, y);
    }
}
