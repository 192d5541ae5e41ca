/*
 * Turns one driving route into map options that OverlayManager adds, removes and frames as a
 * group. setData must be called before addToMap; with no route the option list is empty and
 * nothing is drawn. The way points of all steps are joined in step order into a single polyline,
 * and the start and terminal locations get markers above it.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingStep;

import java.util.ArrayList;
import java.util.List;

import cn.veldavo.cx_waterplatform.R;

/**
 * Draws a driving route: the road as one line through the way points of every step, with start
 * and end markers.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Only stores the route; the map does not change until addToMap runs.
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        // A null step list or null way points are skipped instead of failing, so a route with no
        // usable steps still gets its markers.
        if (mRouteLine.getAllStep() != null) {
            for (DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A polyline needs at least two points, so a route with zero or one point draws only
        // markers.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().width(10).color(getLineColor()).points(points));
        }
        if (mRouteLine.getStarting() != null) {
            // zIndex 10 puts the markers above the line, which sets no zIndex.
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker()).zIndex(10));
        }
        if (mRouteLine.getTerminal() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker()).zIndex(10));
        }
        return options;
    }

    /**
     * A new descriptor on each call; subclasses can return other icons.
     */
    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
    }

    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
    }

    /**
     * Passed as the polyline colour in ARGB form; override to change it.
     */
    public int getLineColor() {
        return 0xAA3E8EF7;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true only for markers this overlay put on the map; for any other marker it
        // returns false.
        return mOverlayList.contains(marker);
    }
}
