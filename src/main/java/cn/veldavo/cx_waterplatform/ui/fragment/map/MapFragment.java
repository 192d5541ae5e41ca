/*
 * Runs the main map screen. Each finished pan or zoom requests the stations inside the visible
 * screen corners, and addOverlay turns the returned rows into clustered markers together with any
 * patrol records already loaded. A tap on a marker, a cluster or a search row fills the selection
 * panel and stores rowsBean, which the detail and navigate buttons then use to open a detail
 * screen or plan a driving route. MyLocationListener keeps the static device position that
 * distance labels and routes start from. Patrol recording runs through the trace client callbacks.
 * History replay, from a trace query or a posted event, draws start, end and polyline overlays
 * that clearTraceQueryLine later removes.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.model.HttpParams;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.archerlee.okhttputils.utils.OkToast;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.adapter.MapSearchAdapter;
import cn.veldavo.cx_waterplatform.adapter.OnTraceDutyAdapter;
import cn.veldavo.cx_waterplatform.base.BaseFragment;
import cn.veldavo.cx_waterplatform.bean.GCLBBean;
import cn.veldavo.cx_waterplatform.bean.LayerBean;
import cn.veldavo.cx_waterplatform.bean.LayerListBean;
import cn.veldavo.cx_waterplatform.bean.MapImgBean;
import cn.veldavo.cx_waterplatform.bean.OveryBean;
import cn.veldavo.cx_waterplatform.bean.OveryMutiPointsBean;
import cn.veldavo.cx_waterplatform.bean.OveryPolyLineBean;
import cn.veldavo.cx_waterplatform.bean.OveryPolygonBean;
import cn.veldavo.cx_waterplatform.bean.QueryTraceMsgBean;
import cn.veldavo.cx_waterplatform.bean.TextOverlayItem;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.VideoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.event.MessageEvent;
import cn.veldavo.cx_waterplatform.event.NavigationEvent;
import cn.veldavo.cx_waterplatform.listener.MyOrientationListener;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.RainWaterMsgFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorDaHuaDetailsUrlFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.ReportWaterLevelFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.LookTraceMessageDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.NavigationSettingFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SearchFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SelectMapIconUtils;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SelectTraceTimeFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SiteDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SzDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.TracePopWindow;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.UploadTraceMessageFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.BitmapUtil;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.CommonUtil;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.DrivingRouteOverlay;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.OverlayManager;
import cn.veldavo.cx_waterplatform.utils.JsonParser;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.utils.MapNavigationUtils;
import cn.veldavo.cx_waterplatform.utils.MapOrdinTansformUtil;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.TheadPoolMannger;
import cn.veldavo.cx_waterplatform.utils.Urls;
import cn.veldavo.cx_waterplatform.utils.clusterutil.clustering.Cluster;
import cn.veldavo.cx_waterplatform.utils.clusterutil.clustering.ClusterItem;
import cn.veldavo.cx_waterplatform.utils.clusterutil.clustering.ClusterManager;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.view.SelectLayerWindow;
import cn.veldavo.cx_waterplatform.view.SelectPopWindow;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Registered as its own map status listener in initview, so every finished pan or zoom reloads
 * stations for the new visible area. It also receives EventBus events from initview until
 * onDestroyView unregisters it.
 */
public class MapFragment extends BaseFragment implements BaiduMap.OnMapStatusChangeListener {

    /**
     * Request code sent with authBaseArr when initNavi asks for storage and fine-location
     * permission before starting the navigation engine.
     */
    private static final int authBaseRequestCode = 1;
    /**
     * Name of a platform dimension resource, looked up through Resources.getSystem(), so the
     * status bar height comes from the system rather than from this app's resources.
     */
    private static final String STATUS_HEIGHT = "status_bar_height";
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Latest device position in bd09ll, written by MyLocationListener. Because the fields are
     * static, all instances share them. Before the first fix both are 0.0, so any distance label
     * or route made then starts from latitude 0, longitude 0.
     */
    public static double mCurrentLantitude;
    public static double mCurrentLongitude;
    /**
     * Track options built by drawHistoryTrack. drawTraceQueryLine turns each one into an overlay
     * held in the matching list below, and clearTraceQueryLine removes those overlays and empties
     * both lists.
     */
    List<OverlayOptions> startOptions = new ArrayList<>();
    List<OverlayOptions> endOptions = new ArrayList<>();
    List<OverlayOptions> polylineOptions = new ArrayList<>();
    /**
     * Handles of the track overlays now on the map. They are kept because removing an overlay
     * needs the Overlay that addOverlay returned, not its options.
     */
    public List<Overlay> startOverlays = new ArrayList<>();
    public List<Overlay> endOverlays = new ArrayList<>();
    public List<Overlay> polylineOverlays = new ArrayList<>();
    @Bind(R.id.seatch_result)
    LinearLayout seatchResult;
    @Bind(R.id.map_lukuang)
    ImageView mapLukuang;
    @Bind(R.id.map_wxyt)
    ImageView mapWxyt;
    @Bind(R.id.open_trace_btn)
    View openTraceBtn;
    @Bind(R.id.open_layer_btn)
    View openLayerBtn;
    @Bind(R.id.map_jt_down)
    ImageView mapJtDown;
    @Bind(R.id.bmapView)
    TextureMapView bmapView;
    @Bind(R.id.map_listview)
    PullListView mapListview;
    @Bind(R.id.fl_map_container)
    RelativeLayout flMapContainer;
    @Bind(R.id.map_close)
    ImageView mapClose;
    @Bind(R.id.map_pullLayout)
    PullToRefreshLayout map_pullLayout;
    @Bind(R.id.naviTime)
    TextView naviTime;
    @Bind(R.id.naviDistance)
    TextView naviDistance;
    @Bind(R.id.navigationInclude)
    View navigationInclude;
    @Bind(R.id.selectInclude)
    View selectInclude;
    @Bind(R.id.proAddress)
    TextView proAddress;
    @Bind(R.id.proName)
    TextView proName;
    @Bind(R.id.proType)
    TextView proType;
    @Bind(R.id.proDistance)
    TextView proDistance;
    @Bind(R.id.startNavigate)
    View startNavigate;
    @Bind(R.id.centerView)
    View centerView;
    @Bind(R.id.topView)
    View markerTopView;
    @Bind(R.id.map_cet)
    TextView mapCet;
    @Bind(R.id.map_voice)
    ImageView mapVoice;
    @Bind(R.id.map_query_pro)
    ImageView map_query_pro;
    @Bind(R.id.map_select_pro)
    View map_select_pro;
    @Bind(R.id.map_trace_pro)
    ImageView map_trace_pro;
    @Bind(R.id.map_send_message_pro)
    ImageView map_send_message_pro;
    @Bind(R.id.map_upload_water_pro)
    View map_upload_water_pro;
    @Bind(R.id.top_view)
    View topView;
    @Bind(R.id.trace_menu)
    View trace_menu;
    /**
     * Mirrors onHiddenChanged. Navigation and LatLng events are ignored while the fragment is
     * hidden.
     */
    boolean isHidden;
    BitmapDescriptor mCurrentMarker;
    InfoWindow mInfoWindow;
    /**
     * Station behind the current selection panel. centerView and startNavigate check it before
     * linesBean. A cluster item tap overwrites it, and sets it to null when the tapped item is a
     * patrol record.
     */
    MapImgBean.RowsBean rowsBean;
    MapImgBean.LinesBean linesBean;
    MapSearchAdapter searchAdapter;
    GCLBBean gclbBean;
    DrivingRouteOverlay overlay;
    TracePopWindow tracePopWindow;
    Date oldDate;
    WaitingDialog startDialog, stopDialog;
    Date startTraceDate, endTraceDate;
    MessageEvent selectMessageEvent;
    /**
     * Layer type codes joined by '-' and sent as the layouts filter on every station request. The
     * layer window leaves a trailing dash. An empty value makes showImgMap fall back to its
     * default list.
     */
    String showType = "";
    private SelectPopWindow popWindow;
    /**
     * Map status from the last finished camera move. It is replayed into the cluster managers
     * whenever their items change, so markers regroup for the current zoom without waiting for
     * another move.
     */
    private MapStatus finishMapStatus;
    private ClusterManager<TextOverlayItem> mTextClusterManager;
    private List<TextOverlayItem> textOverlayItems;
    private ClusterManager<MyItem> mClusterManager;
    private Set<Integer> mCodes;
    private MessageEvent messageEvent;
    /**
     * Patrol-record items from the last queryHistoryTraceMessage response. addOverlay appends them
     * after every station reload, so the records stay on the map when stations are replaced.
     */
    private List<MyItem> messageItemList;
    String entityName;
    boolean isNeedObjectStorage = false;
    /**
     * Passed into mTrace once, in initTrace. The Trace object receives the value when it is built,
     * so changing this field afterwards does not change the existing Trace.
     */
    long serviceId = 219269L;
    Trace mTrace;
    LBSTraceClient mTraceClient;
    /**
     * Passed to mTraceClient.setInterval in initTrace as the gather interval and the pack
     * interval.
     */
    private final int gatherInterval = 4;
    private final int packInterval = 20;
    /**
     * Order assumed for the track point lists. With asc, drawHistoryTrack treats the first point
     * as the start and the last point as the end.
     */
    private SortType sortType = SortType.asc;
    /**
     * Paging state for the history query. The track callback moves to the next page while total is
     * greater than pageIndex * pageSize. With 12000 points and a page size of 5000, pages 1, 2 and
     * 3 are fetched, because 12000 > 5000 and 12000 > 10000 but 12000 is not greater than 15000.
     */
    private int pageIndex = 1;
    private final int pageSize = 5000;
    /**
     * Query window as yyyy-MM-dd HH:mm:ss strings. initTrace assigns them and queryHistoryTrack
     * parses them into epoch seconds.
     */
    private String startTime, endTime;
    private MapStatus mapStatus = null;
    private Marker mMoveMarker = null;
    /**
     * 目标位置
     */
    LatLng mapLatLng;
    /**
     * 当前地址
     */
    String currentAddress;
    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    /**
     * Cleared by the first location fix, so only that fix recenters the map. Later fixes only move
     * the location dot.
     */
    private volatile boolean isFristLocation = true;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Last compass heading from the orientation listener. MyLocationListener reuses it so each
     * position update keeps the arrow's direction.
     */
    private float mXDirection;
    /**
     * 方向传感器管理
     */
    private MyOrientationListener myOrientationListener;
    BaiduMap baiduMap;
    private SelectLayerWindow mSelectLayerWindow;
    /**
     * External storage root set by initDirs. It is null when storage is not mounted, and then
     * navigation is never initialized.
     */
    String mSDCardPath;
    /**
     * 当前的地图缩放比例
     */
    float currentZoom;
    /**
     * Posts two UI actions to the main thread. Message 1 arrives one second after a speech error;
     * it closes the voice dialog and shows a no-result toast. Message 2 comes from a location
     * server error; it shows the location dialog and stops the location client, so no more fixes
     * arrive until getPersonLocation runs again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mIatDialog.dismiss();
                    OkToast.showShort("没有找到结果");
                    break;
                case 2:
                    LocationOption.showLocationDialog(getContext());
                    mLocationClient.stop();
                    break;
            }
        }
    };
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * The recognized text replaces the search box and starts a new keyword search from page 1,
     * with no category, region or class filter. This runs for every result delivered, not only
     * when isLast is true, so each piece of text starts its own search.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            mapCet.setText(JsonParser.printResult(results));
            page = 1;
            searchGCLB("", mapCet.getText().toString(), "", "");
        }

        @Override
        public void onError(SpeechError error) {
            // The dialog is not closed here. Handler message 1 closes it one second later.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                OkToast.showShort("语音听写初始化失败!!!");
            }
        }
    };
    /**
     * Handles a tap on a search result row. The adapter tags each row view with its position in
     * gclbBean's data. Columns used: 0 code, 1 name, 4 longitude, 5 latitude, 6 type, 7 address, 8
     * type label. If the longitude or latitude is empty, only a toast is shown.
     */
    private View.OnClickListener onListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            List<String> strs = gclbBean.getData().get(position);
            Log.i("kfdkfldkf", strs.get(5) + "==" + strs.get(4));
            if (TextUtils.isEmpty(strs.get(5)) || TextUtils.isEmpty(strs.get(4))) {
                Toast.makeText(_mActivity, "当前数据经纬度为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new rowsBean makes this row the selection for the detail and navigate buttons.
            // linesBean is left as it was, but every place that checks both reads rowsBean first.
            rowsBean = new MapImgBean.RowsBean();
            rowsBean.setEnnmcd(strs.get(0));
            rowsBean.setEnnm(strs.get(1));
            rowsBean.setLat(Double.valueOf(strs.get(5)));
            rowsBean.setLon(Double.valueOf(strs.get(4)));
            rowsBean.setType(strs.get(6));
            LatLng latLng = new LatLng(Double.valueOf(strs.get(5)), Double.valueOf(strs.get(4)));
            /**执行经纬度转换*/
            CoordinateConverter converter = new CoordinateConverter();
            // Row coordinates are GPS coordinates. They must be converted to the map's own
            // coordinates before the map is centered on them or distances are measured from them,
            // or the marker lands away from the real spot.
            LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS)
                    .coord(latLng)
                    .convert();
            //描述要移动到的目标状态信息。
            MapStatus mMapStatus = new MapStatus.Builder().target(mapLatLng).zoom(17).build();
            //描述地图状态将要发生的变化。
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.animateMapStatus(mMapStatusUpdate);
            proAddress.setText(strs.get(7));
            proName.setText(strs.get(1));
            proType.setText(strs.get(8));
            // Distance from the device to the target, in meters. Above 1000 it is shown in km with
            // one decimal: 1534 m gives 距离1.5km. Otherwise it is shown in whole meters: 812.4 m
            // gives 距离812m.
            double distance = DistanceUtil.getDistance(mapLatLng, new LatLng(mCurrentLantitude,
                    mCurrentLongitude));
            if (distance > 1000) {
                proDistance.setText(String.format("距离%.1fkm", distance / 1000.0));
            } else {
                proDistance.setText(String.format("距离%.0fm", distance));
            }
            addSelectMarker(mapLatLng);
            selectInclude.setVisibility(View.VISIBLE);
            navigationInclude.setVisibility(View.GONE);
            // startAnimation toggles the list. Calling it only when the list is expanded therefore
            // always collapses it while the selection panel shows.
            if (isShowSeatchLy) {
                startAnimation();
            }
        }
    };
    /**
     * Page number that searchGCLB sends. New queries and refreshes reset it to 1 and load-more
     * increments it. The response handler reads it to decide whether to replace the list or append
     * to it.
     */
    public int page = 1;
    /**
     * Handles a tap on a cluster. The grouped items are split into station rows and patrol
     * records, and both lists are shown in the bottom pop-up.
     */
    private ClusterManager.OnClusterClickListener<MyItem> onClusterClickListener = new ClusterManager.OnClusterClickListener<MyItem>() {
        @Override
        public boolean onClusterClick(Cluster<MyItem> cluster) {
            List<TraceDutyBean.RowsBean> data = new ArrayList<>();
            List<MapImgBean.RowsBean> mapPointData = new ArrayList<>();
            for (MyItem myItem : cluster.getItems()) {
                if (myItem.rowsBean != null) {
                    mapPointData.add(myItem.rowsBean);
                } else if (myItem.recordBean != null) {
                    data.add(myItem.recordBean);
                }
            }
            manyStationPopWindow(data, mapPointData);
            return false;
        }
    };
    /**
     * Handles a tap on a single marker. A station item fills and shows the selection panel without
     * moving the camera. A patrol-record item opens a viewer chosen by ftype: 0 or 3 opens the
     * text dialog, 1 opens the image viewer with content as image_uri, and 2 opens the video
     * player with content as video_path. Any other ftype does nothing.
     */
    private ClusterManager.OnClusterItemClickListener<MyItem> onClusterItemClickListener = new ClusterManager.OnClusterItemClickListener<MyItem>() {
        @Override
        public boolean onClusterItemClick(MyItem item) {
            rowsBean = item.getRowsBean();
            TraceDutyBean.RowsBean recordBean = item.getRecordBean();
            if (rowsBean != null) {
                // Clearing linesBean makes the next detail or navigate tap use this station.
                linesBean = null;
                LatLng latLng = new LatLng(rowsBean.getLat(), rowsBean.getLon());
                proAddress.setText(rowsBean.getDz());
                proName.setText(rowsBean.getEnnm());
                proType.setText("(" + SelectMapIconUtils.switchTextType(rowsBean.getType()) + ")");
                /**执行经纬度转换*/
                CoordinateConverter converter = new CoordinateConverter();
                LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS)
                        .coord(latLng)
                        .convert();
                double distance = DistanceUtil.getDistance(mapLatLng, new LatLng(mCurrentLantitude,
                        mCurrentLongitude));
                if (distance > 1000) {
                    proDistance.setText(String.format("距离%.1fkm", distance / 1000.0));
                } else {
                    proDistance.setText(String.format("距离%.0fm", distance));
                }
                addSelectMarker(mapLatLng);
                selectInclude.setVisibility(View.VISIBLE);
                navigationInclude.setVisibility(View.GONE);
                if (isShowSeatchLy) {
                    startAnimation();
                }
            } else if (recordBean != null) {
                switch (recordBean.getFtype()) {
                    case "0":
                    case "3":
                        // The dialog is created on the first record tap and reused after that.
                        // setText runs after show on every tap.
                        if (lookTraceMessageDialog == null) {
                            lookTraceMessageDialog = new LookTraceMessageDialog(getContext());
                        }
                        lookTraceMessageDialog.show();
                        lookTraceMessageDialog.setText(recordBean);
                        break;
                    case "1":
                        Intent intent = new Intent(getActivity(), LookImageActivity.class);
                        intent.putExtra("image_uri", recordBean.getContent());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent2 = new Intent(getActivity(), PlayVideoActivity.class);
                        intent2.putExtra("video_path", recordBean.getContent());
                        startActivity(intent2);
                        break;
                }
            }
            return false;
        }
    };
    private LookTraceMessageDialog lookTraceMessageDialog;
    boolean isShowSeatchLy = false;
    boolean isShowLk = false;
    boolean isShowWxyt = false;
    boolean isTraceing = false;
    DrivingRouteLine route = null;
    OverlayManager routeOverlay = null;
    private RoutePlanSearch routePlanSearch;
    /**
     * Patrol recording sequence: startTrace, then onStartTraceCallback, which starts gathering
     * when status is 0, then onStartGatherCallback, which closes the start dialog and enables
     * record upload. A non-zero status at either step closes startDialog and resets isTraceing,
     * which setOnClick had already set to true.
     */
    private OnTraceListener mTraceListener = new OnTraceListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {
            Log.e("TaT", "onBindServiceCallback" + s);
        }

        @Override
        public void onStartTraceCallback(int status, String message) {
            Log.e("TaT", "onStartTraceCallback" + message);
            // startTrace creates startDialog before it sends the request, so the dialog exists
            // when this callback runs.
            if (status != 0) {
                startDialog.dismiss();
                isTraceing = false;
                Toast.makeText(_mActivity, "开启巡查轨迹失败" + message, Toast.LENGTH_SHORT).show();
                return;
            }
            mTraceClient.startGather(mTraceListener);
        }

        @Override
        public void onStopTraceCallback(int status, String message) {
            Log.e("TaT", "onStopTraceCallback" + message);
        }

        // startTraceDate is set only here, after gathering starts successfully. The upload button
        // and UploadTraceMessageFM use it as the patrol start time.
        @Override
        public void onStartGatherCallback(int status, String message) {
            startDialog.dismiss();
            if (status != 0) {
                isTraceing = false;
                Toast.makeText(_mActivity, "开启巡查轨迹失败" + message, Toast.LENGTH_SHORT).show();
                return;
            }
            map_send_message_pro.setVisibility(View.VISIBLE);
            startTraceDate = new Date();
            Toast.makeText(_mActivity, "开启巡查轨迹成功", Toast.LENGTH_SHORT).show();
            map_trace_pro.setImageResource(R.mipmap.trace_walk);
        }

        // The status is not checked. The stop dialog is closed, the upload button hidden and the
        // icon reset for any result.
        @Override
        public void onStopGatherCallback(int status, String message) {
            stopDialog.dismiss();
            map_send_message_pro.setVisibility(View.INVISIBLE);
            endTraceDate = new Date();
            Toast.makeText(_mActivity, "停止巡查轨迹成功", Toast.LENGTH_SHORT).show();
            map_trace_pro.setImageResource(R.mipmap.trace_no_walk);
        }

        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {

        }

        @Override
        public void onInitBOSCallback(int i, String s) {

        }
    };
    /**
     * Points of the track segment being built by the history callback. The list is replaced by a
     * new one each time a segment is drawn because of a long time gap.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * One request object is reused. queryHistoryTrack overwrites all its fields, and the callback
     * raises its page index before querying again.
     */
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
    private OnTrackListener mTrackListener = null;
    private MapImgBean infosBean;
    /**
     * 查询出来的轨迹所属用户的ID
     */
    String traceMsgUserId = "";

    public MapFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On KitKat and later the status bar is made translucent, so the map draws beneath it. topView
     * is then given the status bar's height, so the controls below it start under the bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_map, container, false);
        ButterKnife.bind(this, view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上版本的手机
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(params);
        }
        return view;
    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_HEIGHT);
    }

    /**
     * 获取内部尺寸
     *
     * @param res
     * @param key
     * @return
     */
    private static int getInternalDimensionSize(Resources res, String key) {
        // Looks up the platform dimension by name. If the identifier is not found it returns 0,
        // and topView gets zero height instead of an error.
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
    }

    /**
     * Runs once, from onActivityCreated. The map and both cluster managers are created before the
     * listeners that use them. Location does not start here: it starts only when the permission
     * callback calls getPersonLocation.
     */
    private void initview() {
        EventBus.getDefault().register(this);
        radioInit();
        messageEvent = new MessageEvent();
        // Navigation setup needs a storage folder. It is skipped when storage is not mounted, and
        // any exception it throws is only logged.
        if (initDirs()) {
            try {
                initNavi();
            } catch (Exception e) {
                Log.i("kfdlkfld", e.getMessage());
            }
        }
        searchAdapter = new MapSearchAdapter(getActivity(), onListClickListener);
        baiduMap = bmapView.getMap();//地图
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_loaction);
        bmapView.showZoomControls(false);//设置地图是否显示缩放控件
        bmapView.showScaleControl(false);//设置地图是否显示比例尺控件
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//禁用俯视手势
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(msu);//设置缩放级别
        mMyLocationListener = new MyLocationListener();
        //移除相关控件
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        //请求权限，定位
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
        // There are two cluster managers: mTextClusterManager for text labels, filled by
        // addTextOverlay, and mClusterManager for stations and patrol records. The marker click
        // listener is set again after mClusterManager exists, and that later call is the one in
        // effect.
        mTextClusterManager = new ClusterManager<>(getContext(), baiduMap);
        baiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager = new ClusterManager<>(getContext(), baiduMap);//聚合
        // From here on, every finished pan or zoom calls onMapStatusChangeFinish, which reloads
        // stations.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterItemClickListener(onClusterItemClickListener);
        mClusterManager.setOnClusterClickListener(onClusterClickListener);

        /**
         * 取消选择的提示框信息
         */
        markerTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInclude.setVisibility(View.GONE);
            }
        });
        // Opens the detail screen for the current selection, using rowsBean first. skipType is
        // hdsq when the name contains 河道, otherwise sksq.
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowsBean != null) {
                    startDetailsFM(rowsBean.getEnnm(), rowsBean.getType(), rowsBean.getEnnmcd(),
                            rowsBean.getEnnm().contains("河道") ? "hdsq" : "sksq");
                } else if (linesBean != null) {
                    startDetailsFM(linesBean.getEnnm(), linesBean.getType(), linesBean.getEnnmcd(),
                            linesBean.getEnnm().contains("河道") ? "hdsq" : "sksq");
                }
            }
        });
        // Pull-to-refresh starts again at page 1 and load-more moves to the next page; both repeat
        // the last search. With no stored selection bean the search uses the text alone. Otherwise
        // it uses the selection's top ID, message, region adcd and bottom ID.
        map_pullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                if (selectMessageEvent == null || selectMessageEvent.getMessageBean() == null) {
                    searchGCLB("", mapCet.getText().toString(), "", "");
                } else if (selectMessageEvent.getMessageId() != null) {
                    searchGCLB(selectMessageEvent.getMessageBean().getTopID(), selectMessageEvent
                            .getMessage(), selectMessageEvent.getMessageBean().getQyxlkBean().getAdcd(),
                            selectMessageEvent.getMessageBean().getBottomID());
                } else {
                    searchGCLB(selectMessageEvent.getMessageBean().getTopID(), selectMessageEvent
                            .getMessage(), selectMessageEvent.getMessageBean().getQyxlkBean().getAdcd(),
                            selectMessageEvent.getMessageBean().getBottomID());
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                if (selectMessageEvent == null || selectMessageEvent.getMessageBean() == null) {
                    searchGCLB("", mapCet.getText().toString(), "", "");
                } else if (selectMessageEvent.getMessageId() != null) {
                    searchGCLB(selectMessageEvent.getMessageBean().getTopID(), selectMessageEvent
                            .getMessage(), selectMessageEvent.getMessageBean().getQyxlkBean().getAdcd(),
                            selectMessageEvent.getMessageBean().getBottomID());
                } else {
                    searchGCLB(selectMessageEvent.getMessageBean().getTopID(), selectMessageEvent
                            .getMessage(), selectMessageEvent.getMessageBean().getQyxlkBean().getAdcd(),
                            selectMessageEvent.getMessageBean().getBottomID());
                }
            }
        });
        // Needs a stored USER object. When its iszs value is "0", the water-level report button is
        // hidden.
        String iszs = SharedPreferencesUtils.getObject("USER",
                UserBean.class).getIszs();
        if ("0".equals(iszs)) {
            map_upload_water_pro.setVisibility(View.GONE);
        }
        mCodes = new HashSet<>();
        textOverlayItems = new ArrayList<>();
        initStationPopWindow();
        initLayerPopWindow();
        initTrace();
    }

    /**
     * Fetches one layer's data as pjson with the filter 1=1 and draws it according to
     * geometryType. Points, polygons, polylines and multipoints each parse into their own bean.
     * Flag 0 (first-group layers) also draws name labels; flag 1 does not. A parse error ends in a
     * log entry and a toast.
     */
    private void requestOveryData(int type, int flag) {
        GetRequest<String> request = OkGo.<String>get(Urls
                .getMapMetaData(type))
                .params("Where", "1=1")
                .params("f", "pjson");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.i("fgdfsfdsa", response.body());
                    JSONObject object = new JSONObject(response.body());
                    String drawType = object.getString("geometryType");//获取该layer图层类型
                    Gson gson = new Gson();
                    if ("esriGeometryPoint".equals(drawType)) {//点
                        OveryBean overyBean = gson.fromJson(response.body(), OveryBean.class);
                        drawPoint(overyBean, flag);
                    } else if ("esriGeometryPolygon".equals(drawType)) {//面
                        OveryPolygonBean overyPolygonBean = gson.fromJson(response.body(),
                                OveryPolygonBean.class);
                        drawPolygon(overyPolygonBean, flag);
                    } else if ("esriGeometryPolyline".equals(drawType)) {//线
                        OveryPolyLineBean overyPolyLineBean = gson.fromJson(response.body(),
                                OveryPolyLineBean.class);
                        drawPolyLine(overyPolyLineBean, flag);
                    } else if ("esriGeometryMultipoint".equals(drawType)) {//多点
                        OveryMutiPointsBean overyMutiPointsBean = gson.fromJson(response.body(),
                                OveryMutiPointsBean.class);
                        drawMutiPionts(overyMutiPointsBean, flag);
                    }
                } catch (Exception e) {
                    Log.e("requestOveryData", "layer data parse failed", e);
                    OkToast.showShort("图层加载失败");
                }
            }
        });
    }

    private void drawMutiPionts(OveryMutiPointsBean overyMutiPointsBean, int flag) {

    }

    /**
     * Runs on the shared thread pool. Each path of each feature becomes one red polyline 10 px
     * wide. Each vertex is read as [x, y] and passed to wgs2bd with y first, and the result is
     * read as latitude, then longitude.
     */
    private void drawPolyLine(final OveryPolyLineBean overyPolyLineBean, final int flag) {
        TheadPoolMannger.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<OveryPolyLineBean.FeaturesBean> features = overyPolyLineBean.getFeatures();
                for (int k = 0, size = features.size(); k < size; k++) {
                    OveryPolyLineBean.FeaturesBean featuresBean = features.get(k);
                    String name = featuresBean.getAttributes().getNAME();
                    OveryPolyLineBean.FeaturesBean.GeometryBean geometryBean = featuresBean
                            .getGeometry();
                    List<List<List<Double>>> paths = geometryBean.getPaths();
                    for (int i = 0, path1Size = paths.size(); i < path1Size; i++) {
                        List<List<Double>> p1 = paths.get(i);
                        List<LatLng> list = new ArrayList<>();
                        for (int j = 0, p1Size = p1.size(); j < p1Size; j++) {
                            List<Double> p2 = p1.get(j);
                            // 位置
                            double x = p2.get(0);
                            double y = p2.get(1);
                            double[] wgs = MapOrdinTansformUtil.wgs2bd(y, x);
                            LatLng point = new LatLng(wgs[0], wgs[1]);
                            list.add(point);
                        }
                        OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000)
                                .points(list);
                        Polyline polyline = (Polyline) baiduMap.addOverlay(ooPolyline);
                        polyline.setDottedLine(false);
                        // Each path must have at least one vertex, because the label is anchored
                        // at the first vertex.
                        List<Double> pointList = p1.get(0);
                        double x = pointList.get(0);
                        double y = pointList.get(1);
                        double[] wgs = MapOrdinTansformUtil.wgs2bd(y, x);
                        // 位置
                        LatLng llText = new LatLng(wgs[0], wgs[1]);
                        if (flag == 0) {
                            OverlayOptions textOption = new TextOptions()
                                    .bgColor(0xAAFFFF00)
                                    .fontSize(24)
                                    .fontColor(0xFFFF00FF)
                                    .text(name)
                                    .rotate(-30)
                                    .position(llText);
                            baiduMap.addOverlay(textOption);
                        }
                    }
                }
            }
        });
    }

    /**
     * Works like drawPolyLine, but each ring becomes its own filled polygon with a zero-width
     * stroke. With flag 0, the feature name is placed at the ring's first vertex.
     */
    private void drawPolygon(final OveryPolygonBean overyPolygonBean, final int flag) {
        TheadPoolMannger.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<OveryPolygonBean.FeaturesBean> featuresBeans = overyPolygonBean
                        .getFeatures();
                for (int k = 0, size = featuresBeans.size(); k < size; k++) {
                    List<List<Double>> centerPoints = new ArrayList<>();
                    OveryPolygonBean.FeaturesBean featuresBean = featuresBeans.get(k);
                    String name = featuresBean.getAttributes().getNAME();
                    OveryPolygonBean.FeaturesBean.GeometryBean geometryBean = featuresBean
                            .getGeometry();
                    List<List<List<Double>>> rings = geometryBean.getRings();
                    for (int i = 0, ringsSize = rings.size(); i < ringsSize; i++) {
                        List<List<Double>> ringsItem = rings.get(i);
                        List<LatLng> list = new ArrayList<>();
                        for (int j = 0, ringsItemSize = ringsItem.size(); j <
                                ringsItemSize; j++) {
                            List<Double> pointList = ringsItem.get(j);
                            // 位置
                            double x = pointList.get(0);
                            double y = pointList.get(1);
                            double[] wgs = MapOrdinTansformUtil.wgs2bd(y, x);
                            LatLng point = new LatLng(wgs[0], wgs[1]);
                            list.add(point);
                        }// 多边形
                        OverlayOptions polygonOption = new PolygonOptions()
                                .points(list)
                                .stroke(new Stroke(0, Color.parseColor("#ffffff")))
                                .fillColor(Color.parseColor("#18b4ed"));
                        baiduMap.addOverlay(polygonOption);
                        List<Double> pointList = ringsItem.get(0);
                        double x = pointList.get(0);
                        double y = pointList.get(1);
                        double[] wgs = MapOrdinTansformUtil.wgs2bd(y, x);
                        // 位置
                        LatLng llText = new LatLng(wgs[0], wgs[1]);
                        if (flag == 0) {
                            OverlayOptions textOption = new TextOptions()
                                    .bgColor(0xAAFFFF00)
                                    .fontSize(24)
                                    .fontColor(0xFFFF00FF)
                                    .text(name)
                                    .rotate(-30)
                                    .position(llText);
                            baiduMap.addOverlay(textOption);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each point feature becomes a marker with the shared many-point icon. With flag 0, a rotated
     * name label at zIndex 9 is added at the same position.
     */
    private void drawPoint(final OveryBean overyBean, final int flag) {
        TheadPoolMannger.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<OveryBean.FeaturesBean> featuresBeans = overyBean.getFeatures();
                for (OveryBean.FeaturesBean featuresBean : featuresBeans) {
                    String name = featuresBean.getAttributes().getNAME();
                    OveryBean.FeaturesBean.GeometryBean geometryBean = featuresBean
                            .getGeometry();
                    // 位置
                    double x = geometryBean.getX();
                    double y = geometryBean.getY();
                    double[] wgs = MapOrdinTansformUtil.wgs2bd(y, x);
                    LatLng point = new LatLng(wgs[0], wgs[1]);
                    // 构建Marker图标
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_many_point);
                    // 构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
                    // 在地图上添加Marker，并显示
                    baiduMap.addOverlay(option);
                    // 位置
                    LatLng llText = new LatLng(wgs[0], wgs[1]);
                    if (flag == 0) {
                        OverlayOptions textOption = new TextOptions()
                                .bgColor(0xAAFFFF00)
                                .zIndex(9)
                                .fontSize(24)
                                .fontColor(0xFFFF00FF)
                                .text(name)
                                .rotate(-30)
                                .position(llText);
                        baiduMap.addOverlay(textOption);
                    }
                }
            }
        });
    }

    /**
     * Builds the two layer groups from parallel resource arrays: name, description and code by
     * index, plus a type for the second group. The length of each code array sets the loop count,
     * so the other arrays in that group must be at least as long.
     */
    private void initLayerPopWindow() {
        LayerListBean floodBeans = new LayerListBean();
        LayerListBean gongqingdBeans = new LayerListBean();
        List<LayerBean> flood_layers = new ArrayList<>();
        List<LayerBean> gongqing_layers = new ArrayList<>();
        String[] flood_names = getResources().getStringArray(R.array.layer_name_flood);
        String[] flood_describes = getResources().getStringArray(R.array.layer_describe_flood);
        int[] flood_codes = getResources().getIntArray(R.array.layer_code_flood);
        for (int index = 0, flood_length = flood_codes.length; index < flood_length; index++) {
            LayerBean layerBean = new LayerBean();
            String name = flood_names[index];
            String describe = flood_describes[index];
            layerBean.setLayerName(name);
            layerBean.setDescribe(describe);
            layerBean.setLayerCode(flood_codes[index]);
            flood_layers.add(layerBean);
        }
        floodBeans.setLayers(flood_layers);
        String[] gongqing_names = getResources().getStringArray(R.array.layer_name_gongqing);
        String[] gongqing_describes = getResources().getStringArray(R.array.layer_describe_gongqing);
        int[] gongqing_codes = getResources().getIntArray(R.array.layer_code_gongqing);
        String[] gongqing_type = getResources().getStringArray(R.array.layer_type_gongqing);
        for (int i = 0, gongqing_length = gongqing_codes.length; i < gongqing_length; i++) {
            LayerBean layerBean = new LayerBean();
            String name = gongqing_names[i];
            String describe = gongqing_describes[i];
            String type = gongqing_type[i];
            layerBean.setLayerName(name);
            layerBean.setDescribe(describe);
            layerBean.setLayerCode(gongqing_codes[i]);
            layerBean.setType(type);
            gongqing_layers.add(layerBean);
        }
        gongqingdBeans.setLayers(gongqing_layers);
        /**
         * 显示选择图层的菜单
         */
        mSelectLayerWindow = new SelectLayerWindow(getActivity(), floodBeans, gongqingdBeans,
                new SelectLayerWindow.OnSureClickListener() {
                    // Confirming clears every overlay on the map, including markers, labels, the
                    // route and tracks. It rebuilds showType from the chosen types in set order,
                    // so {a, b} gives "a-b-". Then it requests each chosen layer: first-group
                    // codes with flag 0 and second-group codes with flag 1.
                    @Override
                    public void onSure(Set<Integer> floodcodes, Set<Integer> gongqingcodes, Set<String> types) {
                        baiduMap.clear();
                        showType = "";
                        for (String type : types) {
                            Log.i("showType", type + "====");
                            showType += type + "-";
                        }
                        for (int code : floodcodes) {
                            requestOveryData(code, 0);
                        }
                        for (int code : gongqingcodes) {
                            requestOveryData(code, 1);
                        }
                        mSelectLayerWindow.dismiss();
                    }
                });
        map_select_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示窗口
                mSelectLayerWindow.showAtLocation(bmapView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Loads a list with sqlid 721, then replaces the select button's click handler so it opens a
     * SelectPopWindow. The single type chosen there becomes showType.
     */
    public void initPopWindow() {
        cn.archerlee.okhttputils.request.GetRequest request = cn
                .archerlee.okhttputils.OkHttpUtils
                .get("http://203.0.113.10:9016/csxswms/cxxx/api/excute.do")
                .tag(this)
                .params("sqlid", "721");
        request.execute(new DialogCallback<GCLBBean>(getActivity(), GCLBBean.class,
                "加载中") {
            @Override
            public void onResponse(boolean isFromCache, GCLBBean gclbBean, Request request,
                                   @Nullable okhttp3.Response response) {
                Log.i("fldfjdlsj", gclbBean.toString());
                popWindow = new SelectPopWindow(getActivity(), gclbBean, new SelectPopWindow.OnSureClickListener() {
                    @Override
                    public void onSure(String type) {
                        showType = type;
                        popWindow.dismiss();
                    }
                });
                map_select_pro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.showAtLocation(bmapView, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        });
    }

    /**
     * Creates the dictation engine and its dialog with the same init listener. The parameters
     * below are set on mIat, not on the dialog.
     */
    private void radioInit() {
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");
    }

    /**
     * ButterKnife.unbind resets bound fields to null, so the map view is kept in a local first.
     * After the map is destroyed, an active trace is stopped, the route search destroyed, location
     * and compass stopped, EventBus unregistered and the recognizer released.
     */
    @Override
    public void onDestroyView() {
        TextureMapView mapView = bmapView;
        ButterKnife.unbind(this);
        super.onDestroyView();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        mapView.onDestroy();
        if (isTraceing && mTraceClient != null) {
            mTraceClient.stopTrace(mTrace, mTraceListener);
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        EventBus.getDefault().unregister(this);
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * Restarts location from scratch. The old client and compass listener are stopped first, so
     * calling this again (after each permission grant or unhide) never leaves two clients
     * reporting. The new client asks for bd09ll coordinates, a full address and a fix every 1500
     * ms, with GPS off. initOritationListener then starts both the client and the compass.
     */
    private void getPersonLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        mLocationClient = new LocationClient(getActivity());
        //注册定位监听
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        option.setScanSpan(1500);
        mLocationClient.setLocOption(option);
        initOritationListener();
    }

    /**
     * Each compass change sends the last known position again with the new heading, so the arrow
     * turns between fixes. The method then turns on the location layer, starts the location client
     * and starts the compass, in that order.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = x;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(x)
                        .latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude)
                        .build();
                baiduMap.setMyLocationData(locData);
                // 设置自定义图标
                MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
                        true, mCurrentMarker);
                baiduMap.setMyLocationConfigeration(config);
            }
        });
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        myOrientationListener.start();
    }


    /**
     * 按可视范围请求地图上的站点数据
     */
    public synchronized void showImgMap(String layouts, String pointLeftLat, String pointLeftLon,
                                        String pointRightLat,
                                        String pointRightLon, String zoom, String centerLat, String
                                                centerLon) {
        // Requests stations inside the rectangle between the top-left and bottom-right screen
        // corners at the current zoom. An empty layouts value is replaced by the default type
        // list. The result is handled in onAfter, and only a non-empty row list reaches
        // addOverlay, so an empty answer leaves the previous markers in place.
        HttpParams params = new HttpParams();
        if (TextUtils.isEmpty(layouts)) {
            layouts = "01-02-12-15-09-03-04-81-82-83-65-64-22-21-23-20-50";
            params.put("layouts", layouts);
        } else {
            params.put("layouts", layouts);
        }
        params.put("pointLeftLat", pointLeftLat);
        params.put("pointLeftLon", pointLeftLon);
        params.put("pointRightLat", pointRightLat);
        params.put("pointRightLon", pointRightLon);
        params.put("zoom", zoom);
        params.put("centerLat", centerLat);
        params.put("centerLon", centerLon);
        cn.archerlee.okhttputils.request.GetRequest request = cn.archerlee.okhttputils.OkHttpUtils.get("http://203.0.113.10:9016/csxswms/map/imgToMap.do")
                .params(params);
        request.execute(new JsonCallback<MapImgBean>(MapImgBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MapImgBean mapImgBean, Request request, @Nullable okhttp3.Response response) {

            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable MapImgBean mapImgBean, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, mapImgBean, call, response, e);
                if (mapImgBean != null && mapImgBean.getRows() != null && mapImgBean.getRows().size() != 0) {
                    addOverlay(baiduMap, mapImgBean);
                }
            }
        });
    }


    /**
     * Sets up the multi-item pop-up. Tapping a station in it opens that station's details and
     * closes the pop-up.
     */
    public void initStationPopWindow() {
        tracePopWindow = new TracePopWindow(getActivity());
        tracePopWindow.setOnProjectClick(new OnTraceDutyAdapter.OnProjectItemClick() {
            @Override
            public void onClick(MapImgBean.RowsBean bean) {
                startDetailsFM(bean.getEnnm(), bean.getType(), bean.getEnnmcd(),
                        bean.getEnnm().contains("河道") ? "hdsq" :
                                "sksq");
                tracePopWindow.dismiss();
            }
        });
    }

    /**
     * Shows the pop-up for a tapped cluster, passing the current device position along with the
     * station and record lists.
     */
    public void manyStationPopWindow(List<TraceDutyBean.RowsBean> data, List<MapImgBean.RowsBean> mapPointData) {
        LatLng latLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
        tracePopWindow.setAdapter(getActivity(), data, mapPointData, latLng);
        tracePopWindow.showAtLocation(bmapView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Marks the selected point with an InfoWindow that holds the position icon, with offset 0 and
     * no click listener. mInfoWindow is kept so addOverlay can show it again after the markers are
     * rebuilt.
     */
    public void addSelectMarker(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_wz);
        mInfoWindow = new InfoWindow(bitmap, point, 0, null);
        baiduMap.showInfoWindow(mInfoWindow);
    }


    /**
     * Reloads the text cluster manager from textOverlayItems and reclusters it with the last
     * finished map status. Then it draws each item's name as a rotated label at zIndex 9.
     */
    private synchronized void addTextOverlay(BaiduMap mBaiduMap) {
        mTextClusterManager.clearItems();
        mTextClusterManager.addItems(textOverlayItems);
        if (finishMapStatus != null) {
            mTextClusterManager.onMapStatusChange(finishMapStatus);
        }
        if (mInfoWindow != null) {
            baiduMap.showInfoWindow(mInfoWindow);
        }
        for (int i = 0; i < textOverlayItems.size(); i++) {
            LatLng latLng = textOverlayItems.get(i).getPosition();
            String name = textOverlayItems.get(i).getName();
            OverlayOptions textOption = new TextOptions()
                    .bgColor(0xAAFFFF00)
                    .zIndex(9)
                    .fontSize(24)
                    .fontColor(0xFFFF00FF)
                    .text(name)
                    .rotate(-30)
                    .position(latLng);
            mBaiduMap.addOverlay(textOption);
        }
    }

    /**
     * Replaces the station markers with the given rows, keeps the patrol-record items from
     * messageItemList, and reclusters with the last finished status. After that it shows the
     * selection InfoWindow and adds the route overlay again.
     */
    private synchronized void addOverlay(BaiduMap mBaiduMap, MapImgBean infos) {
        infosBean = infos;
        List<MyItem> myItemList = new ArrayList<>();
        for (MapImgBean.RowsBean bean : infos.getRows()) {
            myItemList.add(new MyItem(bean));
        }
        mClusterManager.clearItems();
        if (messageItemList != null) {
            myItemList.addAll(messageItemList);
        }
        mClusterManager.addItems(myItemList);
        if (finishMapStatus != null) {
            mClusterManager.onMapStatusChange(finishMapStatus);
        }
        if (mInfoWindow != null) {
            baiduMap.showInfoWindow(mInfoWindow);
        }
        if (overlay != null) {
            overlay.addToMap();
        }
    }

    /**
     * Returns true only if every permission in authBaseArr is granted. The first missing
     * permission returns false.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = getActivity().getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, getActivity().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Sets mSDCardPath and makes sure a WaterPlatform folder exists under it. Returns false when
     * storage is not mounted or when mkdir throws.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, "WaterPlatform");
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * On Android 6.0 and later, if storage or fine-location permission is missing, it requests
     * them and returns without starting navigation. Otherwise it starts the navigation engine with
     * the storage root and folder name. Only a failed key check is reported, as a toast.
     */
    private void initNavi() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        Log.i("kdjkfjs", mSDCardPath);

        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, "WaterPlatform", new
                BaiduNaviManager
                .NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (status != 0) {
                    Toast.makeText(_mActivity, "key校验失败!" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initSuccess() {
            }

            @Override
            public void initFailed() {
            }
        }, null, null, null);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs when a pan or zoom ends. It stores the status for reclustering, then requests stations
     * for the area between the screen's top-left and bottom-right corners, with the current zoom
     * and the new map center. currentZoom is updated afterwards.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        finishMapStatus = mapStatus;
        showImgMap(showType, getSite(MapType.UPLEFT).latitude + "",
                getSite(MapType.UPLEFT).longitude +
                        "",
                getSite(MapType.DOWNRIGHT).latitude +
                        "",
                getSite(MapType.DOWNRIGHT).longitude +
                        "",
                baiduMap.getMapStatus().zoom + "",
                mapStatus.target.latitude + "",
                mapStatus.target.longitude + "");
        currentZoom = baiduMap.getMapStatus().zoom;
        Double dZoom = new Double(currentZoom);
        Double bZoom = new Double(15);
        dZoom.compareTo(bZoom);
    }

    /**
     * Converts a screen corner into a map coordinate. The pixel values come from the display
     * metrics; on a 1080x1920 display, DOWNRIGHT projects pixel (1080, 1920).
     */
    private LatLng getSite(MapType type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Point pt = new Point();
        switch (type) {
            case UPLEFT:
                pt.x = 0;
                pt.y = 0;
                break;
            case DOWNLEFT:
                pt.x = 0;
                pt.y = dm.heightPixels;
                break;
            case UPRIGHT:
                pt.x = dm.widthPixels;
                pt.y = 0;
                break;
            case DOWNRIGHT:
                pt.x = dm.widthPixels;
                pt.y = dm.heightPixels;
                break;
        }
        return baiduMap.getProjection().fromScreenLocation(pt);
    }

    /**
     * Handles toolbar taps. Each case toggles a map mode, opens another screen, or starts or stops
     * patrol.
     */
    @OnClick({R.id.clear_query_pro, R.id.map_cet, R.id.map_close, R.id.map_lukuang, R.id
            .map_query_pro, R.id.map_send_message_pro, R.id.map_trace_pro, R.id.map_upload_water_pro, R.id
            .map_voice, R.id.map_wxyt, R.id.open_layer_btn, R.id.open_trace_btn, R.id.seatch_result})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.clear_query_pro:
                clearTraceQueryLine();
                break;
            case R.id.map_cet:
                // The current text is posted on EventBus for subscribers before SearchFM opens.
                messageEvent.setMessage(mapCet.getText().toString());
                EventBus.getDefault().post(messageEvent);
                ((MainFragment) getParentFragment()).start(SearchFM.newInstance());
                break;
            case R.id.map_close:
                mapCet.setText("");
                seatchResult.setVisibility(View.GONE);
                mapClose.setVisibility(View.GONE);
                break;
            case R.id.map_lukuang:
                // isShowLk tracks the traffic layer. Each tap switches the layer, the icon and the
                // flag together.
                if (!isShowLk) {
                    mapLukuang.setBackgroundResource(R.mipmap.map_btn_lukuang_pre);
                    baiduMap.setTrafficEnabled(true);
                    isShowLk = !isShowLk;
                } else {
                    baiduMap.setTrafficEnabled(false);
                    mapLukuang.setBackgroundResource(R.mipmap.map_btn_lukuang);
                    isShowLk = !isShowLk;
                }
                break;
            case R.id.map_query_pro:
                _mActivity.start(SelectTraceTimeFM.newInstance("搜索"));
                break;
            /**
             * 上传巡查消息
             */
            case R.id.map_send_message_pro:
                // Upload is allowed only after a successful gather start has set startTraceDate.
                // The date is sent as yyyy-MM-dd HH:mm:ss together with the current address and
                // position.
                if (startTraceDate != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                            .CHINA);
                    _mActivity.start(UploadTraceMessageFM.newInstance(format.format(startTraceDate),
                            currentAddress, mCurrentLantitude, mCurrentLongitude));
                } else {
                    Toast.makeText(getContext(), "未开启巡查无法上传记录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.map_trace_pro:
                // isTraceing is flipped at once, before the SDK answers. The start callbacks set
                // it back to false if starting fails.
                if (isTraceing) {
                    stopTrace();
                } else {
                    startTrace();
                }
                isTraceing = !isTraceing;
                break;
            case R.id.map_upload_water_pro:
                ((SupportActivity) getActivity()).start(ReportWaterLevelFM.newInstance("水位上报"));
                break;
            case R.id.map_voice:
                System.out.println("map_voice");
                // Requests audio permission and shows the dialog straight away, without waiting
                // for the permission result.
                requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, 222);
                mIatDialog.setListener(mRecognizerDialogListener);
                mIatDialog.show();
                break;
            case R.id.map_wxyt:
                // isShowWxyt switches the map between satellite and normal types.
                if (!isShowWxyt) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    isShowWxyt = !isShowWxyt;
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    isShowWxyt = !isShowWxyt;
                }
                break;
            case R.id.open_trace_btn:
                // Shows or hides the patrol menu and swaps the button image. The check assumes the
                // hidden menu is INVISIBLE, not GONE.
                if (trace_menu.getVisibility() == View.INVISIBLE) {
                    trace_menu.setVisibility(View.VISIBLE);
                    openTraceBtn.setBackgroundResource(R.mipmap.trace_stay_on);
                } else {
                    trace_menu.setVisibility(View.INVISIBLE);
                    openTraceBtn.setBackgroundResource(R.mipmap.trace_no_walk);
                }
                break;
            case R.id.seatch_result:
                startAnimation();
                break;
        }
    }

    /**
     * Slides the result list. isShowSeatchLy true means the list is expanded: it then moves down
     * by its height minus 74 px, so 74 px stay visible, and the arrow turns from 0 to 180.
     * Otherwise the list slides back up and the arrow turns from 180 to 360. A 600 px list moves
     * 526 px. The flag flips on every call, so each call toggles.
     */
    private void startAnimation() {
        if (isShowSeatchLy) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(seatchResult, "translationY", 0, seatchResult.getHeight() - 74);
            animator.setDuration(300);
            animator.start();
            ObjectAnimator.ofFloat(mapJtDown, "rotation", 0, 180)
                    .setDuration(300)
                    .start();
            isShowSeatchLy = !isShowSeatchLy;
        } else {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(seatchResult, "translationY", seatchResult.getHeight() - 74, 0);
            animator.setDuration(300);
            animator.start();
            ObjectAnimator.ofFloat(mapJtDown, "rotation", 180, 360)
                    .setDuration(300)
                    .start();
            isShowSeatchLy = !isShowSeatchLy;
        }
    }

    /**
     * Any granted request starts or restarts location tracking, whatever its request code.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        getPersonLocation();
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        System.out.println("请求权限失败");
    }

    /**
     * Route request from another screen. The event's GPS point is converted and kept in mapLatLng
     * for the external navigation dialog, then a driving route is planned from the device
     * position.
     */
    @Subscribe
    public void navigation(NavigationEvent event) {
        if (!isHidden) {
            /**执行经纬度转换*/
            CoordinateConverter converter = new CoordinateConverter();
            mapLatLng = converter.from(CoordinateConverter.CoordType.GPS)
                    .coord(event.getLatLng())
                    .convert();
            //经纬度转换完毕
            Log.i("bdLocation", "mapfragment" + mapLatLng.latitude + "===" + mapLatLng.longitude);
            routeInit(new LatLng(mCurrentLantitude, mCurrentLongitude), mapLatLng);
        }
    }

    /**
     * A bare LatLng event pans the map to the converted point and marks it there, without changing
     * the zoom.
     */
    @Subscribe
    public void onEvent(LatLng latLng) {
        if (!isHidden) {
            /**执行经纬度转换*/
            CoordinateConverter converter = new CoordinateConverter();
            LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS)
                    .coord(latLng)
                    .convert();
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapLatLng);
            baiduMap.animateMapStatus(u);
            addSelectMarker(mapLatLng);
        }
    }

    /**
     * When the fragment is shown again, location restarts, and the compass listener is created
     * again with it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden) {
            getPersonLocation();
        }
    }

    /**
     * Handles a result from the search screen. The text is shown at once, and the event is stored
     * for refresh and load-more. A search from page 1 starts only when the event carries a
     * selection bean; it uses the bean's top ID, the message, the region adcd and the bottom ID.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        mapClose.setVisibility(View.VISIBLE);
        mapCet.setText(event.getMessage());
        selectMessageEvent = event;
        if (event.getMessageBean() == null) {
            return;
        }
        System.out.println(event.getMessageBean().toString() + "返回的集合数据");

        Log.i("kfdkfdfds", event.getMessageBean().toString());
        page = 1;
        if (event.getMessageId() != null) {
            searchGCLB(event.getMessageBean().getTopID(), event.getMessage(), event
                    .getMessageBean()
                    .getQyxlkBean().getAdcd(), event.getMessageBean().getBottomID());
        } else {
            searchGCLB(event.getMessageBean().getTopID(), event.getMessage(), event
                    .getMessageBean()
                    .getQyxlkBean().getAdcd(), event.getMessageBean().getBottomID());
        }
    }

    /**
     * Paged search of 20 rows per page. A total of 0 hides the list. Otherwise page 1 replaces
     * gclbBean and attaches the adapter again, and later pages append to the existing data. In
     * both cases the selection and navigation panels are hidden.
     */
    public void searchGCLB(String gclb, String ennm, String adcd, String encl) {
        HttpParams params = new HttpParams();
        params.put("sqlid", "710");
        params.put("page", page + "");
        params.put("rows", "20");
        params.put("gclb", gclb);
        params.put("ennm", ennm);
        params.put("adcd", adcd);
        params.put("encl", encl);
        cn.archerlee.okhttputils.request.GetRequest request = cn.archerlee.okhttputils.OkHttpUtils.get("http://203.0.113.10:9016/csxswms/cxxx/api/excute.do").params(
                params);
        request.execute(new DialogCallback<GCLBBean>(getActivity(), GCLBBean.class,
                "正在搜索") {
            @Override
            public void onResponse(boolean isFromCache, GCLBBean o, Request request, @Nullable
                    okhttp3.Response response) {
                if (o.getTotal() == 0) {
                    OkToast.showShort("没有找到结果");
                    seatchResult.setVisibility(View.GONE);
                    mapClose.setVisibility(View.GONE);
                    return;
                }
                // The first row of every response is dropped before it is shown or appended; a
                // response of 21 rows keeps 20.
                o.getData().remove(0);
                if (page == 1) {
                    map_pullLayout.refreshFinish(true);
                    gclbBean = o;
                    searchAdapter.setGclbBean(gclbBean);
                    mapListview.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                    // If the list is already visible, the flag is set to false so startAnimation
                    // slides it up. Otherwise the list is made visible and marked as expanded.
                    if (seatchResult.isShown()) {
                        isShowSeatchLy = false;
                        startAnimation();
                    } else {
                        isShowSeatchLy = true;
                        seatchResult.setVisibility(View.VISIBLE);
                        mapClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    map_pullLayout.loadMoreFinish(true);
                    gclbBean.getData().addAll(o.getData());
                    searchAdapter.notifyDataSetChanged();
                }
                navigationInclude.setVisibility(View.GONE);
                selectInclude.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens details using the adapter's own data: column 1 as the name, 6 as the type, 0 as the
     * code and 2 as skipType.
     */
    @OnItemClick(R.id.map_listview)
    public void OnItemClickListener(int position) {
        startDetailsFM(searchAdapter.getGclbBean().getData()
                        .get(position).get(1), searchAdapter.getGclbBean().getData()
                        .get(position).get(6),
                searchAdapter.getGclbBean().getData().get(position).get(0),
                searchAdapter.getGclbBean().getData().get(position).get(2));
    }

    /**
     * Picks the detail screen by numeric type: 1 does nothing, 2 opens site details, 6465 loads
     * video data, 81, 82 and 83 open their own screens, and any other value opens SzDetailsFM. A
     * non-numeric or null type, or a parent that is not a MainFragment, throws and ends in a
     * toast.
     */
    public void startDetailsFM(String title, String type, String ennmcd, String skipType) {
        try {
            Log.i("kfldkfldk", type);
            switch (Integer.valueOf(type)) {
                case 1:
                    break;
                case 2:
                    ((MainFragment) getParentFragment()).start(SiteDetailsFM.newInstance(title,
                            type, ennmcd,
                            false));
                    break;
                case 6465:
                    getMonitorData(ennmcd);
                    break;
                case 81:
                    ((MainFragment) getParentFragment()).start(DetailsSiteRunwayFM.newInstance
                            (ennmcd));
                    break;
                case 82:
                    ((MainFragment) getParentFragment()).start(DetailsSiteFM
                            .newInstance(ennmcd));
                    break;
                case 83:
                    ((MainFragment) getParentFragment()).start(RainWaterMsgFM
                            .newInstance(ennmcd));
                    break;
                default:
                    ((MainFragment) getParentFragment()).start(SzDetailsFM.newInstance
                            (title, type, ennmcd,
                                    false));
                    break;
            }
        } catch (Exception e) {
            Log.e("startDetailsFM", "open details failed", e);
            OkToast.showShort("无法打开详情");
        }
    }


    /**
     * Loads video channels for the station; fewer than 3 rows does nothing. Otherwise the last and
     * first rows are removed and column 0 of the first remaining row is opened, so for rows [a, b,
     * c] it opens b. If the server IP matches the current login, the video screen opens at once.
     * Otherwise the old session is logged out and a new login starts; on success, group info is
     * loaded and then the screen opens.
     */
    public void getMonitorData(final String stcd) {
        cn.archerlee.okhttputils.request.GetRequest getRequest = cn.archerlee.okhttputils.OkHttpUtils
                .get("http://203.0.113.10:9016/csxswms/api/spxx/spxx.do").params("stcd", stcd).params("page", "1").params("rows", "10");
        getRequest.execute(new DialogCallback<VideoBean>(getActivity(), VideoBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, final VideoBean s, Request request, @Nullable okhttp3.Response response) {
                if (s.getRows().size() >= 3) {
                    s.getRows().remove(s.getRows().size() - 1);
                    s.getRows().remove(0);
                    final WaitingDialog dialog = new WaitingDialog(getContext());
                    dialog.showInfo("加载中");
                    if (s.getServer().getIp().equals(VideoCoreLoginUtils.loginIP)) {
                        _mActivity.start(VideoMonitorDaHuaDetailsUrlFM.newInstance(s.getRows().get(0).get(0),
                                s.getRows().get(0).get(0)));
                        dialog.dismiss();
                    } else {
                        logOut();
                        final VideoCoreLoginUtils utils = new VideoCoreLoginUtils(getContext(),
                                new VideoCoreLoginUtils.VideoLoginListener() {
                                    @Override
                                    public void onSeccuss() {
                                        initIDpsdkCore();
                                        _mActivity.start(VideoMonitorDaHuaDetailsUrlFM.newInstance(s.getRows().get(0).get(0),
                                                s.getRows().get(0).get(0)));
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(int result) {
                                        logOut();
                                        dialog.dismiss();
                                    }
                                });
                        utils.login(s.getServer().getIp(), Integer.valueOf(s.getServer().getPort()),
                                s.getServer().getUser(), s.getServer().getPassword());
                    }
                }
            }
        });
    }

    /**
     * Loads device group info for the shared DPSDK handle, passing 10000 as the timeout argument.
     */
    public void initIDpsdkCore() {
        Return_Value_Info_t rvInfo2 = new Return_Value_Info_t();
        IDpsdkCore.DPSDK_LoadDGroupInfo(WPApp.instance.getDpsdkHandle(), rvInfo2, 10000);
    }

    /**
     * Logs out the shared DPSDK handle, passing 30 * 1000 = 30000 as the timeout argument.
     */
    private void logOut() {
        IDpsdkCore.DPSDK_Logout(WPApp.instance.getDpsdkHandle(), 30 * 1000);
    }

    /**
     * 路线规划
     *
     * @param startLatLng
     * @param endLatLng
     */
    public void routeInit(LatLng startLatLng, LatLng endLatLng) {
        // 1建立检索实例
        if (routePlanSearch != null) {
            // Only one search object is kept, and the previous one is destroyed before it is
            // replaced.
            routePlanSearch.destroy();
        }
        // The result arrives in getRoutelistener.onGetDrivingRouteResult. The driving plan uses
        // the time-first policy.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        routePlanSearch = mSearch;
        // 2设置路线规划到监听
        mSearch.setOnGetRoutePlanResultListener(getRoutelistener);
        // 3开始规划路线
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        mSearch.drivingSearch(new DrivingRoutePlanOption().policy(DrivingRoutePlanOption
                .DrivingPolicy.ECAR_TIME_FIRST)
                .from(stNode).to(enNode));
    }

    /**
     * Only driving results are handled; the other route modes do nothing.
     */
    OnGetRoutePlanResultListener getRoutelistener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Any error shows a toast. A null or ambiguous-address result stops there. Other
            // errors pass on to the NO_ERROR check and do nothing more.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(getContext(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            }
            if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {//起终点或途经点地址有岐义
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // 移除上一次的路线
                if (overlay != null) {
                    // Removes the previous route so only one route is drawn at a time.
                    overlay.removeFromMap();
                }
                DrivingRouteResult nowResultdrive = result;
                // 获取路径规划数据,路线数据只返回第一条
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                route = nowResultdrive.getRouteLines().get(0);
                overlay = new MyDrivingRouteOverlay(baiduMap);
                // Marker taps go first to the cluster manager and then to the route overlay, so
                // station markers and route markers both respond.
                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return mClusterManager.onMarkerClick(marker) || overlay.onMarkerClick(marker);
                    }
                });
                routeOverlay = overlay;
                overlay.setData(route);
                overlay.addToMap();
                overlay.zoomToSpan();
                // The selection marker is removed and mInfoWindow cleared, so addOverlay does not
                // show it again. The navigation panel replaces the selection panel.
                baiduMap.hideInfoWindow();
                mInfoWindow = null;
                selectInclude.setVisibility(View.GONE);
                navigationInclude.setVisibility(View.VISIBLE);
                // Distance is shown in km with two decimals: 12340 m gives 距离12.34公里. Duration is
                // cut to whole minutes: 5400 s is 90 min, shown as 约1小时30分钟; 2700 s is 45 min,
                // shown as 约45分钟.
                String str = "距离" + String.format("%.2f", route.getDistance() / 1000f) + "公里";
                naviDistance.setText(str);
                int minte = route.getDuration() / 60;
                int hours = minte / 60;
                if (hours == 0) {
                    str = "约" + minte + "分钟";
                } else {
                    str = "约" + hours + "小时" + minte % 60 + "分钟";
                }
                naviTime.setText(str);
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * 导航相关的点击事件
     */
    @OnClick({R.id.navigateSetBtn, R.id.naviBottemView, R.id.startNavigate})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.naviBottemView:
                singleMapDialog();
                break;
            case R.id.navigateSetBtn:
                _mActivity.start(NavigationSettingFM.newInstance());
                break;
            // The target is the selected station or, failing that, the line's label point read as
            // longitude at index 0 and latitude at index 1. With neither selected, nothing
            // happens. The GPS point is converted, stored in mapLatLng for the external map
            // dialog, and a driving route is planned.
            case R.id.startNavigate:
                LatLng latLng;
                if (rowsBean != null) {
                    latLng = new LatLng(rowsBean.getLat(), rowsBean.getLon());
                    endStr = rowsBean.getEnnm();
                } else if (linesBean != null) {
                    latLng = new LatLng(Double.valueOf(linesBean.getLablePoint().get(1)),
                            Double
                                    .valueOf(linesBean
                                            .getLablePoint().get(0)));
                    endStr = linesBean.getEnnm();
                } else {
                    return;
                }
                /**执行经纬度转换*/
                CoordinateConverter converter = new CoordinateConverter();
                mapLatLng = converter.from(CoordinateConverter.CoordType.GPS)
                        .coord(latLng)
                        .convert();
                routeInit(new LatLng(mCurrentLantitude, mCurrentLongitude), mapLatLng);
                break;
        }
    }

    /**
     * Name of the chosen destination, set by startNavigate.
     */
    String endStr;

    /**
     * Hands navigation to an external map app. checkedItems follows the single choice and starts
     * on the first entry. On confirm, the first app gets the device position and mapLatLng, and
     * the second gets only mapLatLng. mapLatLng must already be set by a route request.
     */
    private void singleMapDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("地图选择");
        final String[] items = new String[]{"百度地图", "高德地图"};
        final boolean[] checkedItems = {true, false};
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                for (int i = 0; i < checkedItems.length; i++)
                    checkedItems[i] = false;
                checkedItems[arg1] = true;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                String str = "";
                for (int i = 0; i < checkedItems.length; i++)
                    if (checkedItems[i])
                        str = items[i];
                if ("百度地图".equals(str)) {
                    MapNavigationUtils.toBaiDuMap(getActivity(), mCurrentLantitude,
                            mCurrentLongitude, mapLatLng.latitude, mapLatLng.longitude);
                } else {
                    MapNavigationUtils.toGaode(getActivity(), mapLatLng.latitude, mapLatLng
                            .longitude);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();//百度地图需要同步生命周期
    }

    @Override
    public void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    /**
     * Screen corners for getSite. Only UPLEFT and DOWNRIGHT are used in this class.
     */
    public enum MapType {
        UPLEFT,
        DOWNLEFT,
        UPRIGHT,
        DOWNRIGHT
    }

    /**
     * Receives each location fix. A server error posts handler message 2 and is otherwise ignored.
     * A normal fix updates the static position, the address used for record upload, and the
     * location dot, which keeps the last compass heading.
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || baiduMap == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeServerError) {
                handler.sendEmptyMessage(2);
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(0).
                    direction(mXDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            currentAddress = location.getAddrStr();
            baiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true,
                    mCurrentMarker);
            baiduMap.setMyLocationConfigeration(config);
            // Only the first fix moves the camera to the device. Later fixes only move the dot, so
            // panning done by the user is not undone.
            if (isFristLocation) {//首次定位时移动到当前位置
                isFristLocation = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Driving route overlay that uses this app's own start and end icons.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
        }
    }

    /**
     * 初始化巡查
     */
    public void initTrace() {
        // The trace entity is the stored user's id, or myTrace when no user is stored.
        // BitmapUtil.init must run before drawHistoryTrack uses bmStart and bmEnd.
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean
                .class);
        if (userBean != null) {
            entityName = userBean.getUserid();
        } else {
            entityName = "myTrace";
        }

        mTrace = new Trace(serviceId, entityName, isNeedObjectStorage);
        mTraceClient = new LBSTraceClient(getContext());
        mTraceClient.setInterval(gatherInterval, packInterval);
        mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        initListener();
        startTime = "2018-03-01 08:30:00";
        endTime = "2018-03-01 15:00:00";
        BitmapUtil.init();
    }

    /**
     * 开启巡查
     */
    public void startTrace() {
        // Shows a waiting dialog and starts the trace service. Gathering starts only later, from
        // onStartTraceCallback.
        startDialog = new WaitingDialog(getContext());
        startDialog.showInfo("正在开启巡查轨迹");
        mTraceClient.startTrace(mTrace, mTraceListener);
    }

    /**
     * Stops the service and the gathering together. onStopGatherCallback closes stopDialog.
     */
    public void stopTrace() {
        stopDialog = new WaitingDialog(getContext());
        stopDialog.showInfo("正在停止巡查轨迹");
        mTraceClient.stopTrace(mTrace, mTraceListener);
        mTraceClient.stopGather(mTraceListener);
    }

    /**
     * Copies a trace SDK coordinate into a map LatLng without any coordinate conversion.
     */
    public LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.latitude, traceLatLng.longitude);
    }


    /**
     * 查询历史轨迹
     */
    private void queryHistoryTrack() {
        // Start and end stay 0 if their string fails to parse. The request takes epoch seconds,
        // hence the division by 1000: 1500000 ms becomes 1500.
        Long start = 0L;
        Long end = 0L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            start = format.parse(startTime).getTime() / 1000;
            end = format.parse(endTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("TAT", "endTime = " + endTime + ", startTime = " + startTime);
        ProcessOption processOption = new ProcessOption();
        // Radius threshold 50 and walking transport mode are passed to the SDK's track processing.
        processOption.setRadiusThreshold(50);
        processOption.setTransportMode(TransportMode.walking);
        historyTrackRequest.setProcessOption(processOption);
        historyTrackRequest.setServiceId(serviceId);
        historyTrackRequest.setEntityName(entityName);
        historyTrackRequest.setStartTime(start);
        historyTrackRequest.setEndTime(end);
        historyTrackRequest.setPageIndex(pageIndex);
        historyTrackRequest.setPageSize(pageSize);
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * 初始巡查监听
     */
    private void initListener() {
        // Handles one history page. Each call clears trackPoints, skips zero coordinates, and
        // splits the track where two points are more than 5 minutes apart. At 10:00:00 then
        // 10:06:00 the gap is 360000 ms, above 300000 ms, so the first segment is drawn and a new
        // list starts. While total exceeds pageIndex * pageSize it asks for the next page. After
        // the last page it draws the final segment, draws the stored overlays again and fits the
        // camera.
        mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                int total = response.getTotal();
                trackPoints.clear();
                if (response.getStatus() != 0) {
                    Toast.makeText(_mActivity, response.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                } else if (total == 0) {
                    Toast.makeText(_mActivity, "未查询到轨迹", Toast.LENGTH_SHORT).show();
                } else {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (points != null) {
                        for (TrackPoint trackPoint : points) {
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude())) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd " +
                                        "HH:mm:ss", Locale.CHINA);
                                try {
                                    Date forDate = format.parse(trackPoint.getCreateTime());
                                    /**
                                     * 与上一个点相隔超过5分钟则另起一段轨迹
                                     */
                                    if (oldDate != null && forDate.getTime() - oldDate.getTime()
                                            > 60 * 1000 * 5) {
                                        drawHistoryTrack(trackPoints, sortType);
                                        trackPoints = new ArrayList<>();
                                    }
                                    // oldDate is a field, so the gap check also compares against
                                    // the last point from earlier pages and earlier queries.
                                    oldDate = forDate;
                                    trackPoints.add(convertTrace2Map(trackPoint.getLocation()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                if (total > pageIndex * pageSize) {
                    historyTrackRequest.setPageIndex(++pageIndex);
                    queryHistoryTrack();
                } else {
                    drawHistoryTrack(trackPoints, sortType);
                    drawTraceQueryLine();
                    animateMapStatus(trackPoints);
                }
            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
            }
        };
    }

    /**
     * 从轨迹结果Bean里获取轨迹点并且标记起始点，终点，以及实现轨迹
     *
     * @param traceBean
     */
    @Subscribe
    public void resultTrackPoints(QueryTraceMsgBean traceBean) {
        // A track posted as an event is drawn as one segment, and its owner id is stored for the
        // record query. Then patrol records are fetched for the span from the first point's time
        // to the last point's time. The list must not be empty, because its first and last entries
        // are read.
        List<TrackPoint> points = traceBean.getTrackPoints();
        List<LatLng> trackPoints = new ArrayList<>();
        for (TrackPoint point : points) {
            trackPoints.add(convertTrace2Map(point.getLocation()));
        }
        drawHistoryTrack(trackPoints, sortType);
        traceMsgUserId = traceBean.getUserId();
        String stTime = points.get(0).getCreateTime();
        String enTime = points.get(points.size() - 1).getCreateTime();
        queryHistoryTraceMessage(stTime, enTime);
    }


    /**
     * Draws one track segment after removing whatever the previous call drew. A single point gets
     * only a start marker at zoom 18 and is not stored in the option lists. Otherwise start and
     * end follow sortType (with asc, the first point is the start). The markers and a blue 10 px
     * line are stored as options, added by drawTraceQueryLine, and the camera fits all points.
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType) {
        clearTraceQueryLine();
        if (points.size() == 1) {
            OverlayOptions startOptions = new MarkerOptions().position(points.get(0)).icon(BitmapUtil
                    .bmStart).zIndex(9).draggable(true);
            baiduMap.addOverlay(startOptions);
            animateMapStatus(points.get(0), 18.0f);
            return;
        }
        LatLng startPoint;
        LatLng endPoint;
        if (sortType == SortType.asc) {
            startPoint = points.get(0);
            endPoint = points.get(points.size() - 1);
        } else {
            startPoint = points.get(points.size() - 1);
            endPoint = points.get(0);
        }
        OverlayOptions startOption = new MarkerOptions()
                .position(startPoint)
                .icon(BitmapUtil.bmStart)
                .zIndex(9)
                .draggable(true);
        OverlayOptions endOption = new MarkerOptions()
                .position(endPoint)
                .icon(BitmapUtil.bmEnd)
                .zIndex(9)
                .draggable(true);
        OverlayOptions polylineOption = new PolylineOptions().width(10)
                .color(Color.BLUE).points(points);
        this.startOptions.add(startOption);
        endOptions.add(endOption);
        polylineOptions.add(polylineOption);
        drawTraceQueryLine();
        animateMapStatus(points);
    }

    /**
     * Adds every stored option to the map and keeps each returned Overlay. Nothing is drawn unless
     * all three lists are non-empty.
     */
    public void drawTraceQueryLine() {
        if (startOptions != null && endOptions != null && polylineOptions != null &&
                startOptions.size() > 0 && endOptions.size() > 0 && polylineOptions.size() > 0) {
            for (OverlayOptions startOption : startOptions) {
                startOverlays.add(baiduMap.addOverlay(startOption));
            }
            for (OverlayOptions endOption : endOptions) {
                endOverlays.add(baiduMap.addOverlay(endOption));
            }
            for (OverlayOptions polylineOption : polylineOptions) {
                polylineOverlays.add(baiduMap.addOverlay(polylineOption));
            }
        }
    }

    /**
     * Removes the drawn track overlays and empties their lists. Each option list is cleared only
     * together with a non-empty overlay list.
     */
    public void clearTraceQueryLine() {
        if (startOverlays != null && startOverlays.size() > 0) {
            for (Overlay startOverlay : startOverlays) {
                startOverlay.remove();
            }
            startOverlays.clear();
            startOptions.clear();
        }
        if (endOverlays != null && endOverlays.size() > 0) {
            for (Overlay endOverlay : endOverlays) {
                endOverlay.remove();
            }
            endOverlays.clear();
            endOptions.clear();
        }
        if (polylineOverlays != null && polylineOverlays.size() > 0) {
            for (Overlay polylineOverlay : polylineOverlays) {
                polylineOverlay.remove();
            }
            polylineOverlays.clear();
            polylineOptions.clear();
        }
    }

    /**
     * Fits the camera to the bounding box of all points. A null or empty list leaves the camera
     * where it is.
     */
    public void animateMapStatus(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        baiduMap.animateMapStatus(msUpdate);
    }

    /**
     * Centers the map on one point at the given zoom and stores the status in mapStatus.
     */
    public void animateMapStatus(LatLng point, float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        mapStatus = builder.target(point).zoom(zoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * 根据上传轨迹的人的ID和轨迹时间段查询巡查上传的记录
     *
     * @param startDate
     * @param endDate
     */
    public void queryHistoryTraceMessage(String startDate, String endDate) {
        // Widens the window by 3 minutes on each side: 10:00:00 to 10:30:00 becomes 09:57:00 to
        // 10:33:00. If parsing fails, the strings are sent unchanged.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Long traceStartTime = format.parse(startDate).getTime() - 3 * 60 * 1000;
            Long traceEndTime = format.parse(endDate).getTime() + 3 * 60 * 1000;
            startDate = format.format(new Date(traceStartTime));
            endDate = format.format(new Date(traceEndTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        PostRequest request = OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/zsxc/getzsxcFile.do")
                .params("userid", traceMsgUserId)
                .params("begintime", startDate)
                .params("endtime", endDate);
        request.execute(new DialogCallback<TraceDutyBean>(getContext(), TraceDutyBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, TraceDutyBean bean, Request request,
                                   @Nullable okhttp3.Response response) {
                // The returned records replace messageItemList and are added to the cluster
                // manager without clearing the stations, then reclustered. addOverlay also reads
                // messageItemList, so the records survive the next station reload.
                messageItemList = new ArrayList<>();
                for (TraceDutyBean.RowsBean beans : bean.getRows()) {
                    messageItemList.add(new MyItem(beans));
                }
                mClusterManager.addItems(messageItemList);
                if (finishMapStatus != null) {
                    mClusterManager.onMapStatusChange(finishMapStatus);
                }
            }
        });
    }

    /**
     * 聚合用的Bean类
     */
    public class MyItem implements ClusterItem {
        /**
         * Cluster entry that wraps either a station row or a patrol record. Each constructor sets
         * exactly one of the two beans, and the other stays null.
         */
        private LatLng mPosition;
        private MapImgBean.RowsBean rowsBean;
        private TraceDutyBean.RowsBean recordBean;

        /**
         * Station rows hold GPS coordinates and are converted to the map's coordinates once, here.
         */
        public MyItem(MapImgBean.RowsBean rowsBean) {
            this.rowsBean = rowsBean;
            LatLng latLng = new LatLng(rowsBean.getLat(), rowsBean.getLon());
            CoordinateConverter converter = new CoordinateConverter();
            mPosition = converter.from(CoordinateConverter.CoordType.GPS)
                    .coord(latLng)
                    .convert();
        }

        /**
         * Record coordinates are used as stored, with no conversion.
         */
        public MyItem(TraceDutyBean.RowsBean recordBean) {
            this.recordBean = recordBean;
            mPosition = new LatLng(recordBean.getLatitude(), recordBean.getLongitude());
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        /**
         * Picks the icon by station type or by record ftype. The fallback image is used only when
         * neither bean is set.
         */
        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            if (rowsBean != null) {
                return SelectMapIconUtils.switchImgType(rowsBean.getType());
            } else if (recordBean != null) {
                return SelectMapIconUtils.switchMessageImage(recordBean.getFtype());
            } else {
                return BitmapDescriptorFactory.fromResource(R.mipmap.hl);
            }
        }

        public MapImgBean.RowsBean getRowsBean() {
            return rowsBean;
        }

        public TraceDutyBean.RowsBean getRecordBean() {
            return recordBean;
        }
    }
}
