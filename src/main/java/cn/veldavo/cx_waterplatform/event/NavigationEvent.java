package cn.veldavo.cx_waterplatform.event;

import com.baidu.mapapi.model.LatLng;

/**
 * EventBus event asking the map to navigate to a point.
 */
public class NavigationEvent {
    private LatLng latLng;

    public NavigationEvent(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
