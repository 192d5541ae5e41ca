/*
 * Keeps the overlays that one addToMap call placed on a BaiduMap, so the same set can be taken off
 * or framed later. Subclasses only supply the options. addToMap always removes the previous set
 * first, so repeated calls replace the drawing rather than stack it. zoomToSpan reads what is on
 * the map now, so it only has an effect after addToMap.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of overlays put on and taken off the map together; clicks on its markers come here.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    /**
     * Holds the Overlay objects returned by addOverlay, in option order; subclasses check it to
     * recognise their own markers.
     */
    protected List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Removing first means a second call replaces the drawing instead of doubling it.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        // With a null option list the map ends up without this overlay, since the old set was
        // already removed.
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared after removal so a later removeFromMap or zoomToSpan finds nothing left over.
        mOverlayList.clear();
    }

    /** Moves the map so that every marker and line of this overlay is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Tracks whether any point went into the builder; with none, the map is left as it is.
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    any = true;
                }
            }
        }
        if (any) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
