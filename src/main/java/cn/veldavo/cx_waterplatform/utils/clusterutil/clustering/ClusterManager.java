/*
 * Keeps a list of items filled by addItems and emptied by clearItems. On each onMapStatusChange it
 * projects the items to screen points, groups them greedily, removes the previous markers and adds
 * new ones. The markers map ties each added marker to the cluster it stands for, and onMarkerClick
 * uses it to route a tap. The methods that touch items and markers during regrouping are
 * synchronized on the manager, and added items are not drawn until the next onMapStatusChange.
 */
package cn.veldavo.cx_waterplatform.utils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups map items that lie within CLUSTER_DP of each other on screen at the current zoom and
 * draws one marker per group: the item's own icon for a single item, a circle with the count for
 * a group. Clicks on those markers go to the item or cluster listener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener {

    /**
     * Half-width, in dp, of the square around a cluster's seed point inside which further items
     * join that cluster.
     */
    private static final int CLUSTER_DP = 60;

    private final BaiduMap baiduMap;
    private final float density;
    private final List<T> items = new ArrayList<>();
    /**
     * Filled only by onMapStatusChange and cleared and refilled each time, so it holds just the
     * markers this manager has on the map.
     */
    private final Map<Marker, StaticCluster<T>> markers = new HashMap<>();
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public synchronized void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /**
     * Groups the items again for the map as it now stands and replaces the markers drawn before.
     */
    public synchronized void onMapStatusChange(MapStatus mapStatus) {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        for (StaticCluster<T> cluster : cluster()) {
            // A single item uses its own descriptor and larger clusters get a drawn count circle;
            // if the single item's descriptor is null, no marker is added and that item can't be
            // clicked.
            BitmapDescriptor icon = cluster.items.size() == 1
                    ? cluster.items.get(0).getBitmapDescriptor() : countIcon(cluster.items.size());
            if (icon == null) {
                continue;
            }
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
                    .position(cluster.position).icon(icon).zIndex(10));
            markers.put(marker, cluster);
        }
    }

    /**
     * Greedy pass in list order: each item joins the first cluster whose seed point lies within
     * radius on both axes (a square, not a circle), or else seeds a new cluster. At density 2 the
     * radius is 120px, so a seed at (100,100) takes an item at (200,210) because 100 and 110 are
     * both at most 120. The result depends on item order, and a cluster's position stays that of
     * its first item.
     */
    private List<StaticCluster<T>> cluster() {
        Projection projection = baiduMap.getProjection();
        double radius = CLUSTER_DP * density;
        List<StaticCluster<T>> clusters = new ArrayList<>();
        // Parallel to clusters: centres.get(i) is the screen point of the first item of
        // clusters.get(i).
        List<Point> centres = new ArrayList<>();
        for (T item : items) {
            Point point = projection.toScreenLocation(item.getPosition());
            StaticCluster<T> target = null;
            for (int i = 0; i < clusters.size(); i++) {
                Point centre = centres.get(i);
                if (Math.abs(point.x - centre.x) <= radius && Math.abs(point.y - centre.y) <= radius) {
                    target = clusters.get(i);
                    break;
                }
            }
            if (target == null) {
                clusters.add(new StaticCluster<T>(item));
                centres.add(point);
            } else {
                target.items.add(item);
            }
        }
        return clusters;
    }

    private BitmapDescriptor countIcon(int count) {
        // A 40dp square; at density 3 it is 120px, holding a circle of radius 60px.
        int size = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#CC18B4ED"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down and centres the digits vertically; ascent -26 and descent 7 put the
        // baseline 9.5px below the centre.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = markers.get(marker);
        // Markers this manager did not make return false, so other click handling may run.
        if (cluster == null) {
            return false;
        }
        // The listener's return value is passed back as whether the click was consumed; with no
        // listener set the result is false.
        if (cluster.items.size() == 1) {
            return onClusterItemClickListener != null
                    && onClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(T first) {
            position = first.getPosition();
            items.add(first);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }
    }
}
