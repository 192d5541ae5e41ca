/* Stand-in for the Baidu map SDK's CoordinateConverter (not served by any registry): the
   conversion is the identity, so the map, the location setting and the stored coordinates all
   share one system. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        return new LatLng(coord.latitude, coord.longitude);
    }

    public enum CoordType {
        GPS
    }
}
