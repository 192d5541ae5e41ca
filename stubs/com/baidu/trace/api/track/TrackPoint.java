/* Stand-in for the Baidu trace SDK's TrackPoint (not served by any registry): a recorded location
   and its time in seconds. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrackPoint {
    private final LatLng location;
    private final long locTime;

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }

    /** The point's time as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    public String getCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(locTime * 1000));
    }
}
