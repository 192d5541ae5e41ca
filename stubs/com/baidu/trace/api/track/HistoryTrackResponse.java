/* Stand-in for the Baidu trace SDK's HistoryTrackResponse (not served by any registry): one page
   of an entity's recorded points and the total in the range. */
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {
    private final int status;
    private final String message;
    private final String entityName;
    private final int total;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int status, String message, String entityName, int total,
                                List<TrackPoint> trackPoints) {
        this.status = status;
        this.message = message;
        this.entityName = entityName;
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return trackPoints.size();
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
