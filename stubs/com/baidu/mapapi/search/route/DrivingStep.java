/* Stand-in for the Baidu map SDK's DrivingStep (not served by any registry): one leg of a driving
   route with its way points. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingStep {
    private final List<LatLng> wayPoints;
    private final int distance;
    private final int duration;

    DrivingStep(List<LatLng> wayPoints, int distance, int duration) {
        this.wayPoints = wayPoints;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public RouteNode getEntrance() {
        return new RouteNode(wayPoints.get(0));
    }

    public RouteNode getExit() {
        return new RouteNode(wayPoints.get(wayPoints.size() - 1));
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
