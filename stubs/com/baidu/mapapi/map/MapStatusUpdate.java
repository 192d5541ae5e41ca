/* Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any registry): a change to the
   map status, applied by BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private LatLng target;
    private float zoom = Float.NaN;
    private LatLngBounds bounds;
    private MapStatus status;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The new status (bound not yet computed) for a map of the given size in pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom;
        float newRotate = current.rotate;
        float newOverlook = current.overlook;
        if (status != null) {
            if (status.target != null) {
                newTarget = status.target;
            }
            if (!Float.isNaN(status.zoom)) {
                newZoom = status.zoom;
            }
            if (!Float.isNaN(status.rotate)) {
                newRotate = status.rotate;
            }
            if (!Float.isNaN(status.overlook)) {
                newOverlook = status.overlook;
            }
        } else if (bounds != null) {
            newTarget = bounds.getCenter();
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            // The box is fitted linearly in degrees, with 256 px spanning 360 degrees at zoom 0,
            // whereas the SDK fits it in its Mercator projection, so fits far from the equator
            // give a different zoom.
            double zoomX = log2(360.0 * width / 256.0 / lngSpan);
            double zoomY = log2(360.0 * height / 256.0 / latSpan);
            newZoom = (float) Math.min(zoomX, zoomY);
        } else {
            if (target != null) {
                newTarget = target;
            }
            if (!Float.isNaN(zoom)) {
                newZoom = zoom;
            }
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new MapStatus(newTarget, newZoom, newRotate, newOverlook, null);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
