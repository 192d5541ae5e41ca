package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.utils.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A text label placed on the map and clustered with the others.
 */
public class TextOverlayItem implements ClusterItem {
    private String name;
    private LatLng position;

    public String getName() {
        return name;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return null;
    }
}
