/* Stand-in for the Baidu trace SDK's ProcessOption (not served by any registry): keeps the track
   processing options; the stand-in returns the recorded points as they are. */
package com.baidu.trace.model;

public class ProcessOption {
    private int radiusThreshold;
    private TransportMode transportMode;

    public void setRadiusThreshold(int radiusThreshold) {
        this.radiusThreshold = radiusThreshold;
    }

    public void setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
    }
}
