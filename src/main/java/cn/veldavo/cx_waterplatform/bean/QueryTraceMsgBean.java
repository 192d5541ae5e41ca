/*
 * Pairs a user id with that user's track points from the Baidu trace library. It is built through
 * its two setters, and because the list is stored by reference, later changes to that list show
 * through the getter.
 */
package cn.veldavo.cx_waterplatform.bean;

import com.baidu.trace.api.track.TrackPoint;
import java.util.List;

/**
 * Track points of one user, posted to the map.
 */
public class QueryTraceMsgBean {
    private List<TrackPoint> trackPoints;
    private String userId;

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(List<TrackPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
