/* Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): keeps the map status,
   the overlays, the info window, the layer and my-location settings and the listeners in memory;
   status changes call the status listener at once. Nothing is drawn; a map not yet laid out
   takes the screen's size. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final TextureMapView view;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus status;
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
        // The map opens on the location setting that the location stand-in reports.
        LatLng start = new LatLng(Double.parseDouble(System.getProperty("baidu.location.lat", "27.83")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "113.13")));
        status = new MapStatus(start, 12f, 0f, 0f, null);
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / Math.pow(2, zoom) / 256.0;
    }

    int viewWidth() {
        return view.getWidth() > 0 && view.getHeight() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view.getWidth() > 0 && view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Stand-in hook: the overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** Stand-in hook: the info window now shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = getMapStatus();
        status = update.apply(status, viewWidth(), viewHeight());
        if (mapStatusChangeListener != null) {
            MapStatus now = getMapStatus();
            mapStatusChangeListener.onMapStatusChangeStart(old);
            mapStatusChangeListener.onMapStatusChange(now);
            mapStatusChangeListener.onMapStatusChangeFinish(now);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // There is no animation. The new status is set and reported at once, as in setMapStatus,
        // whereas the SDK moves the map over a duration.
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        // The bound is a flat box around the target. For example, at zoom 12 one pixel spans
        // 360/4096/256 ≈ 0.000343°, so a 1080-px-wide view reaches about ±0.185° of longitude.
        // Latitude uses the same linear scale, unlike the SDK's Mercator map, and is only clipped
        // to ±90. Longitude is neither wrapped nor clipped.
        double degPerPx = degreesPerPixel(status.zoom);
        double halfLat = viewHeight() / 2.0 * degPerPx;
        double halfLng = viewWidth() / 2.0 * degPerPx;
        LatLng target = status.target;
        LatLngBounds bound = new LatLngBounds(
                new LatLng(Math.min(90, target.latitude + halfLat), target.longitude + halfLng),
                new LatLng(Math.max(-90, target.latitude - halfLat), target.longitude - halfLng));
        return new MapStatus(target, status.zoom, status.rotate, status.overlook, bound);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Stand-in hook: a tap on the marker, handed to the marker click listener. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
