/* Stand-in for the Baidu map SDK's PolylineOptions (not served by any registry): builds a
   Polyline. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private int color = 0xFF000000;
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * This stub accepts any list, even null or one with fewer than two points, where the Baidu SDK
     * throws IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline polyline = new Polyline();
        polyline.width = width;
        polyline.color = color;
        polyline.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        return polyline;
    }
}
