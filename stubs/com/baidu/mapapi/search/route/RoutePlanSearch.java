/* Stand-in for the Baidu map SDK's RoutePlanSearch (not served by any registry): there is no route
   server, so a driving search answers, on the main thread, one straight line between the two
   ends, its length computed and its time taken at 40 km/h. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private static final double METRES_PER_SECOND = 40000.0 / 3600.0;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng from = option.from == null ? null : option.from.getLocation();
        LatLng to = option.to == null ? null : option.to.getLocation();
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            int distance = (int) Math.round(DistanceUtil.getDistance(from, to));
            int duration = (int) Math.round(distance / METRES_PER_SECOND);
            List<DrivingStep> steps = new ArrayList<>();
            steps.add(new DrivingStep(new ArrayList<>(Arrays.asList(from, to)), distance, duration));
            result.getRouteLines().add(new DrivingRouteLine(new RouteNode(from), new RouteNode(to), steps,
                    distance, duration));
        }
        final OnGetRoutePlanResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
