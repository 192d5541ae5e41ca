/* Stand-in for the Baidu trace SDK's LBSTraceClient (not served by any registry): there is no
   trace server, so the service and gather calls answer success on the main thread, and while
   gathering the client records the location setting (system properties baidu.location.lat /
   baidu.location.lng, defaults 27.83, 113.13) once at the start, every gather interval and once
   at the stop, per entity name, in a static in-memory store; history queries answer from it. */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    private static final int SUCCESS = 0;
    private static final int NOT_STARTED = 1;
    private static final Map<String, List<TrackPoint>> STORE = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;
    private LocationMode locationMode = LocationMode.High_Accuracy;
    private Trace trace;
    private boolean gathering;

    private final Runnable gatherTick = new Runnable() {
        @Override
        public void run() {
            if (gathering) {
                recordPoint();
                handler.postDelayed(this, gatherInterval * 1000L);
            }
        }
    };

    /**
     * The context is ignored here, while the real client needs it to bind its trace service.
     */
    public LBSTraceClient(Context context) {
    }

    /**
     * Only the gather interval is used, as the recording period in seconds; the pack interval,
     * which the real client uses to batch uploads, is never read.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /**
     * The mode is stored and never read; points always come from the location setting.
     */
    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * Start always answers success here, with no server to reject the service id or entity name.
     */
    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(SUCCESS, "success");
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        endGather();
        this.trace = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(SUCCESS, "success");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        final boolean started = trace != null;
        if (started && !gathering) {
            gathering = true;
            recordPoint();
            handler.postDelayed(gatherTick, gatherInterval * 1000L);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    listener.onStartGatherCallback(SUCCESS, "success");
                } else {
                    listener.onStartGatherCallback(NOT_STARTED, "trace not started");
                }
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        endGather();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(SUCCESS, "success");
            }
        });
    }

    /**
     * The request's service id and process option are ignored, so points come back unprocessed,
     * unlike the real query.
     */
    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        List<TrackPoint> matching = new ArrayList<>();
        synchronized (STORE) {
            List<TrackPoint> points = STORE.get(request.getEntityName());
            if (points != null) {
                for (TrackPoint point : points) {
                    if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                        matching.add(point);
                    }
                }
            }
        }
        Collections.sort(matching, new Comparator<TrackPoint>() {
            @Override
            public int compare(TrackPoint a, TrackPoint b) {
                return Long.compare(a.getLocTime(), b.getLocTime());
            }
        });
        int from = Math.min(matching.size(), Math.max(0, (request.getPageIndex() - 1) * request.getPageSize()));
        int to = Math.min(matching.size(), from + request.getPageSize());
        final HistoryTrackResponse response = new HistoryTrackResponse(SUCCESS, "success",
                request.getEntityName(), matching.size(), new ArrayList<>(matching.subList(from, to)));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    /** Stand-in hook: stores a point for the entity as if it had been gathered at locTime (s). */
    public static void addStandInPoint(String entityName, double latitude, double longitude, long locTime) {
        synchronized (STORE) {
            List<TrackPoint> points = STORE.get(entityName);
            if (points == null) {
                points = new ArrayList<>();
                STORE.put(entityName, points);
            }
            points.add(new TrackPoint(new LatLng(latitude, longitude), locTime));
        }
    }

    /** Stand-in hook: the points stored for the entity, in the order recorded. */
    public static List<TrackPoint> getStandInPoints(String entityName) {
        synchronized (STORE) {
            List<TrackPoint> points = STORE.get(entityName);
            return points == null ? new ArrayList<TrackPoint>() : new ArrayList<>(points);
        }
    }

    /** Stand-in hook: forgets every stored point. */
    public static void clearStandInPoints() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    private void endGather() {
        if (gathering) {
            gathering = false;
            handler.removeCallbacks(gatherTick);
            recordPoint();
        }
    }

    private void recordPoint() {
        addStandInPoint(trace.getEntityName(),
                Double.parseDouble(System.getProperty("baidu.location.lat", "27.83")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "113.13")),
                System.currentTimeMillis() / 1000);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
