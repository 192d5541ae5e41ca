/*
 * Shows a map centred on a coordinate passed in the arguments and reloads site markers for the
 * visible area from a server each time the map stops moving. Picking a marker opens an info panel
 * with details, driving-route planning from the current location, or a hand-off to an external
 * navigation app. Location and orientation updates start only after permissions are granted, and
 * they fill the static current-position fields that distances and route starts read. Marker titles
 * such as "rows-2" map clicks back into the last response. EventBus events can recentre the map or
 * start a route.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.model.HttpParams;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.bean.GCLBBean;
import cn.veldavo.cx_waterplatform.bean.MapImgBean;
import cn.veldavo.cx_waterplatform.bean.VideoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.event.NavigationEvent;
import cn.veldavo.cx_waterplatform.listener.MyOrientationListener;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.RainWaterMsgFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorDaHuaDetailsUrlFM;
import cn.veldavo.cx_waterplatform.ui.fragment.map.MapFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.DrivingRouteOverlay;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil.OverlayManager;
import cn.veldavo.cx_waterplatform.utils.MapNavigationUtils;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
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
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地图跳转显示
 */

public class SkipMapFM extends SwipeBackFragment implements BaiduMap.OnMapStatusChangeListener {
    /**
     * The fragment's lifecycle is forwarded to this view from onResume, onPause and onDestroyView.
     */
    @Bind(R.id.bmapView)
    TextureMapView bmapView;
    /**
     * Taken from bmapView in onLazyInitView; nearly every map operation below dereferences it, so
     * those operations assume that method has already run.
     */
    BaiduMap baiduMap;
    /**
     * After a marker click at most one of rowsBean and linesBean is non-null, because the click
     * handler clears the other; centerView and startNavigate use this to tell which kind of site
     * was picked.
     */
    MapImgBean.RowsBean rowsBean;
    MapImgBean.LinesBean linesBean;
    GCLBBean gclbBean;
    @Bind(R.id.map_lukuang)
    ImageView mapLukuang;
    @Bind(R.id.selectInclude)
    View selectInclude;
    @Bind(R.id.topView)
    View markerTopView;
    @Bind(R.id.centerView)
    View centerView;
    @Bind(R.id.proAddress)
    TextView proAddress;
    @Bind(R.id.proDistance)
    TextView proDistance;
    @Bind(R.id.proName)
    TextView proName;
    @Bind(R.id.proType)
    TextView proType;
    @Bind(R.id.navigationInclude)
    View navigationInclude;
    @Bind(R.id.naviTime)
    TextView naviTime;
    @Bind(R.id.naviDistance)
    TextView naviDistance;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    /**
     * 标记
     */
    private MapImgBean infosBean;
    BitmapDescriptor mCurrentMarker;
    /**
     * The selection marker, shown as an InfoWindow. It is kept so addOverlay can show it again
     * after clearing the map, and it is set to null once a route is drawn.
     */
    InfoWindow mInfoWindow;
    /**
     * Target coordinates as strings from the arguments, given in GPS coordinates and converted
     * before any map use.
     */
    private String latitude;
    private String longtitude;
    /**
     * These fields are static, so the latest device position is shared by every SkipMapFM
     * instance. They hold 0 until the first location fix arrives, and distances and route starts
     * read whatever they hold at that moment.
     */
    public static double mCurrentLantitude;
    public static double mCurrentLongitude;
    /**
     * When true, the first location fix automatically plans a route to the argument coordinates.
     */
    private boolean isNavigation;
    /**
     * 相应类对象
     */
    private MyLocationListener mMyLocationListener;
    private LocationClient mLocationClient;
    // 方向传感器X方向的值
    private float mXDirection;
    private MyOrientationListener myOrientationListener;
    /**
     * Passed into every MyLocationConfiguration built by the location and orientation callbacks.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    //导航
    LatLng mapLatLng;

    public int page = 1;

    /**
     * Packs the flag and the two coordinate strings into the arguments Bundle, so they survive
     * fragment re-creation; onCreate reads them back under the same keys.
     */
    public static SkipMapFM newInstance(boolean isNavigation, String latitude, String longtitude) {

        Bundle args = new Bundle();
        SkipMapFM fragment = new SkipMapFM();
        args.putString("LATITUDE", latitude);
        args.putString("LONGTITUDE", longtitude);
        args.putBoolean("IS_NAVIGATION", isNavigation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and false, and onLazyInitView then shows the
        // empty-coordinates toast instead of centring the map.
        Bundle bundle = getArguments();
        if (bundle != null) {
            latitude = bundle.getString("LATITUDE");
            longtitude = bundle.getString("LONGTITUDE");
            isNavigation = bundle.getBoolean("IS_NAVIGATION");
        }
        Log.i("bdLocation", "jd" + latitude + "==wd==" + longtitude);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_skip_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        //导航
        boolean isInitDir = initDirs();
        if (isInitDir) {
            initNavi();
        }
        // Pairs with the unregister in onDestroyView and enables the two @Subscribe methods below.
        EventBus.getDefault().register(this);
        titleBar.setTitle("地图");
        baiduMap = bmapView.getMap();
        //标记
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_loaction);

        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // Starts at zoom level 17; later pans and zooms are reported through
        // onMapStatusChangeFinish.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(msu);
        mMyLocationListener = new MyLocationListener();
        // Hides the child at index 1 only when it is an ImageView or a ZoomControls; any other
        // kind of child is left visible.
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        // Location tracking starts only through permissionSuccess. That happens right away when
        // all three permissions are already granted, or later from onRequestPermissionsResult once
        // the user grants them.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO}, 111);
        // Every finished pan or zoom triggers a server reload of the markers for the new visible
        // area.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(onMarkerClickListener);
        // Tapping the top area closes the info panel, but rowsBean and linesBean keep the current
        // selection.
        markerTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInclude.setVisibility(View.GONE);
            }
        });
        // Opens details for whichever kind of site was selected last; if neither is set, the tap
        // does nothing.
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowsBean != null) {
                    startDetailsFM(rowsBean.getEnnm(), rowsBean.getType(), rowsBean.getEnnmcd());
                } else if (linesBean != null) {
                    startDetailsFM(linesBean.getEnnm(), linesBean.getType(), linesBean.getEnnmcd());
                }
            }
        });
        // Both strings must be non-empty; text that is not a number would make Double.valueOf
        // throw here.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longtitude)) {
            LatLng ll = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));
            CoordinateConverter converter = new CoordinateConverter();
            // The argument values are GPS coordinates and are converted to the map's own system
            // before centring and placing the selection marker.
            LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(ll).convert();
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapLatLng);
            baiduMap.animateMapStatus(u);
            addSelectMarker(mapLatLng);
        } else {
            Toast.makeText(getActivity(), "经纬度为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Each cleanup step is null-checked, because the location client, orientation listener and
        // route search exist only if permissions and user actions got that far.
        if (bmapView != null) bmapView.onDestroy();
        ButterKnife.unbind(this);
        super.onDestroyView();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        // mSearch is set to null after destroy, so a later routeInit does not call destroy on it
        // again.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks a detail screen by the numeric type code. Type 1 does nothing, 6465 fetches video data
     * instead of opening a screen, and any unlisted code goes to SzDetailsFM; for example, "82"
     * opens DetailsSiteFM with ennmcd. Integer.valueOf throws on a null or non-numeric type.
     */
    public void startDetailsFM(String title, String type, String ennmcd) {
        switch (Integer.valueOf(type)) {
            case 1:
                break;
            case 2:
                start(SiteDetailsFM.newInstance(title, type, ennmcd, false));
                break;
            case 81:
                start(DetailsSiteRunwayFM.newInstance(ennmcd));
                break;
            case 82:
                start(DetailsSiteFM.newInstance(ennmcd));
                break;
            case 83:
                start(RainWaterMsgFM.newInstance(ennmcd));
                break;
            case 6465://视频监控
                getMonitorData(ennmcd);
                break;
            default:
                start(SzDetailsFM.newInstance(title, type, ennmcd, false));
                break;
        }
    }

    /**
     * Fetches the first page of 10 video entries for the station code while a loading dialog is
     * shown. It then opens the video detail screen, logging in to the video server first when the
     * response names a different server than the current login.
     */
    public void getMonitorData(final String stcd) {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/spxx/spxx.do")
                .params("stcd", stcd)
                .params("page", "1")
                .params("rows", "10")
                .execute(new DialogCallback<VideoBean>(getActivity(), VideoBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, final VideoBean s, Request request, @Nullable Response
                            response) {
                        // With fewer than three rows nothing opens. Otherwise the last and first
                        // rows are dropped; with 5 rows, the 3 that remain start at the original
                        // second row, and that row's first cell is passed as both arguments.
                        if (s.getRows().size() >= 3) {
                            //去除不需要的条目
                            s.getRows().remove(s.getRows().size() - 1);
                            s.getRows().remove(0);
                            final WaitingDialog dialog = new WaitingDialog(getContext());
                            dialog.showInfo("加载中");

                            // If the server matches the current session, the screen opens
                            // directly. Otherwise the old session is logged out, the new server is
                            // logged in to, and the screen opens only in the success callback
                            // after group info is loaded.
                            if (s.getServer().getIp().equals(VideoCoreLoginUtils.loginIP)) {
                                _mActivity.start(VideoMonitorDaHuaDetailsUrlFM.newInstance(s.getRows().get(0).get(0), s
                                        .getRows().get(0).get(0)));
                                dialog.dismiss();
                            } else {
                                logOut();
                                VideoCoreLoginUtils utils = new VideoCoreLoginUtils(getContext(), new
                                        VideoCoreLoginUtils.VideoLoginListener() {
                                            @Override
                                            public void onSeccuss() {
                                                initIDpsdkCore();
                                                _mActivity.start(VideoMonitorDaHuaDetailsUrlFM.newInstance(s
                                                        .getRows().get(0).get(0), s.getRows().get(0).get(0)));
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onFail(int result) {
                                                logOut();
                                                dialog.dismiss();
                                            }
                                        });
                                // The port arrives as a string and is parsed here, so a
                                // non-numeric port throws before login starts.
                                utils.login(s.getServer().getIp(), Integer.valueOf(s.getServer().getPort()), s
                                        .getServer().getUser(), s.getServer().getPassword());
                            }
                        }
                    }
                });
    }

    /**
     * Called only on the login success path, just before the video screen opens; it loads group
     * info into the SDK session identified by the app-wide handle.
     */
    public void initIDpsdkCore() {
        //组织数据
        Return_Value_Info_t rvInfo2 = new Return_Value_Info_t();

        //加载视频组织信息
        IDpsdkCore.DPSDK_LoadDGroupInfo(WPApp.instance.getDpsdkHandle(), rvInfo2, 10000);
    }

    /**
     * Ends the session on the app-wide SDK handle. It runs before switching to another server and
     * again after a failed login.
     */
    private void logOut() {
        IDpsdkCore.DPSDK_Logout(WPApp.instance.getDpsdkHandle(), 30000);
    }


    /**
     * Builds a location client with 1000 ms updates in bd09ll, the map's own coordinate type, so
     * fixes reach the map without conversion. It then starts the location client and the
     * orientation sensor through initOritationListener. The only caller is permissionSuccess.
     */
    private void getPersonLocation() {    //获取经纬度

        //定位初始化
        mLocationClient = new LocationClient(getActivity());
        // This new listener replaces the one created in onLazyInitView, and it is the one
        // registered with the client.
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setOpenGps(false);  //是否使用GPS
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");  //设置地址信息，仅设置为“all”时有地址信息，默认无地址信息
        option.setScanSpan(1000);  // 设置发起定位请求的间隔时间为1000ms
        //设置locationClientOption
        mLocationClient.setLocOption(option);

        //初始化方向传感器
        initOritationListener();
    }

    /**
     * 设置方向传感器监听器
     */

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
        // Each heading change rebuilds the location data from the stored static position, so the
        // marker's direction updates between location fixes too.
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        mXDirection = x;
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(0)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection).latitude(mCurrentLantitude)
                                .longitude(mCurrentLongitude).build();
                        baiduMap.setMyLocationData(locData);
                        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true,
                                mCurrentMarker);
                        baiduMap.setMyLocationConfigeration(config);
                    }
                });
        // The location layer is enabled and both sources are started here, so this method must run
        // after mLocationClient has been assigned in getPersonLocation.
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        myOrientationListener.start();
    }

    /**
     * Receives each fix. It updates the static position, redraws the location marker using the
     * last heading, and on the first fix in navigation mode plans a route to the argument target.
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || baiduMap == null)
                return;

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mXDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            baiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true,
                    mCurrentMarker);
            baiduMap.setMyLocationConfigeration(config);
            // isFristLocation makes the automatic route run only once; later fixes just move the
            // location marker. Here the argument strings must parse as numbers.
            if (isNavigation && isFristLocation) {
                isFristLocation = false;
                LatLng ll = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));
                CoordinateConverter converter = new CoordinateConverter();
                // The fix is already in bd09ll while the target is in GPS coordinates, so only the
                // target is converted.
                mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(ll).convert();
                routeInit(new LatLng(mCurrentLantitude, mCurrentLongitude), mapLatLng);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    /***************************************
     * 导航进行导航
     ****************************/
    private volatile boolean isFristLocation = true;

    /**
     * Plans a driving route from the current static position to the event's point, after
     * converting it from GPS; this is the same route path as the startNavigate button.
     */
    @Subscribe
    public void navigation(NavigationEvent event) {
        CoordinateConverter converter = new CoordinateConverter();
        mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(event.getLatLng()).convert();
        routeInit(new LatLng(mCurrentLantitude, mCurrentLongitude), mapLatLng);
    }

    /**
     * Any LatLng posted on EventBus is treated as a GPS coordinate: the map recentres on it and
     * the selection marker moves there.
     */
    @Subscribe
    public void onEvent(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapLatLng);
        baiduMap.animateMapStatus(u);
        addSelectMarker(mapLatLng);
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Sends the screen's top-left and bottom-right corners, the zoom and the centre as strings, so
     * the server can return the markers for the current view. The null layouts argument selects
     * the default layer list in showImgMap.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        showImgMap(null,
                getSite(MapFragment.MapType.UPLEFT).latitude + "",
                getSite(MapFragment.MapType.UPLEFT).longitude + "",
                getSite(MapFragment.MapType.DOWNRIGHT).latitude + "",
                getSite(MapFragment.MapType.DOWNRIGHT).longitude + "",
                baiduMap.getMapStatus().zoom + "",
                mapStatus.target.latitude + "",
                mapStatus.target.longitude + "");
        //缓存当前缩放的大小
        currentZoom = baiduMap.getMapStatus().zoom;
    }

    float currentZoom;//当前缩放大小

    /**
     * 从服务获取相应地图图片
     */

    public synchronized void showImgMap(String layouts, String pointLeftLat, String pointLeftLon, String
            pointRightLat, String pointRightLon, String zoom, String centerLat, String centerLon) {
        HttpParams params = new HttpParams();
        // The only caller passes null, so the built-in list of layer codes is always the one sent.
        if (layouts == null) {
            params.put("layouts", "01-02-12-15-09-03-04-81-82-83-65-64-22-21-23-20-50");
        } else {
            params.put("layouts", layouts);
        }
        params.put("pointLeftLat", pointLeftLat);//左上纬度
        params.put("pointLeftLon", pointLeftLon);//左上经度
        params.put("pointRightLat", pointRightLat);//右下纬度
        params.put("pointRightLon", pointRightLon);//右下经度
        params.put("zoom", zoom);//缩放级别
        params.put("centerLat", centerLat);
        params.put("centerLon", centerLon);
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/map/imgToMap.do")
                .params(params)
                .execute(new JsonCallback<MapImgBean>(MapImgBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MapImgBean mapImgBean, Request request, @Nullable
                            Response response) {

                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MapImgBean mapImgBean, Call call, @Nullable
                            Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, mapImgBean, call, response, e);
                        addOverlay(baiduMap, mapImgBean);
                    }
                });
    }

    /**
     * Shows the selection icon as an InfoWindow instead of a titled marker, and keeps it in
     * mInfoWindow so addOverlay can show it again after clearing the map.
     */
    public void addSelectMarker(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_wz);
        //构建InfoWindow
        mInfoWindow = new InfoWindow(bitmap, point, 0,
                null);
        baiduMap.showInfoWindow(mInfoWindow);
    }


    /**
     * 显示图片到界面上
     */

    private synchronized void addOverlay(BaiduMap mBaiduMap, MapImgBean infos) {
        if (infos != null && infos.getRows() != null) {
            infosBean = infos;
            mBaiduMap.clear();
            for (int i = 0; i < infos.getRows().size(); i++) {
                LatLng latLng = new LatLng(infos.getRows().get(i).getLat(), infos.getRows().get(i).getLon());
                CoordinateConverter converter = new CoordinateConverter();
                LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
                BitmapDescriptor bitmap = SelectMapIconUtils.switchImgType(infos.getRows().get(i).getType());
                OverlayOptions markerOptions = new MarkerOptions()
                        .title("rows-" + i)
                        .icon(bitmap)
                        .anchor(0.5f, 0.5f)
                        .position(mapLatLng);
                mBaiduMap.addOverlay(markerOptions);
            }
            for (int i = 0; i < infos.getLines().size(); i++) {
                // A line's label point is read as a pair of strings: index 1 is used as latitude
                // and index 0 as longitude.
                LatLng latLng = new LatLng(Double.valueOf(infos.getLines().get(i).getLablePoint().get(1)), Double
                        .valueOf(infos.getLines().get(i).getLablePoint().get(0)));
                CoordinateConverter converter = new CoordinateConverter();
                LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
                BitmapDescriptor bitmap = SelectMapIconUtils.switchImgType(infos.getLines().get(i).getType());
                OverlayOptions markerOptions = new MarkerOptions()
                        .icon(bitmap)
                        .title("lines-" + i)
                        .anchor(0.5f, 0.5f)
                        .position(mapLatLng);
                mBaiduMap.addOverlay(markerOptions);
            }
            if (mInfoWindow != null) {
                baiduMap.showInfoWindow(mInfoWindow);
            }
            if (overlay != null) {
                overlay.addToMap();
            }
        } else {
            Toast.makeText(getContext(), "未获取到地图坐标点", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getSite takes MapFragment.MapType, not this enum.
     */
    public enum MapType {
        UPLEFT,
        DOWNLEFT,
        UPRIGHT,
        DOWNRIGHT,
    }


    /**
     * 地图标记点击事件
     */
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.getTitle() == null) {
                return overlay != null && overlay.onMarkerClick(marker);
            }
            String[] type = marker.getTitle().split("-");
            // Example: the title "lines-3" splits into "lines" and "3" and looks up
            // infosBean.getLines().get(3).
            int position = Integer.valueOf(type[1]);
            LatLng latLng;
            if ("rows".equals(type[0])) {
                rowsBean = infosBean.getRows().get(position);
                linesBean = null;
                latLng = new LatLng(rowsBean.getLat(), rowsBean.getLon());
                proAddress.setText(rowsBean.getDz());
                proName.setText(rowsBean.getEnnm());
                proType.setText("(" + SelectMapIconUtils.switchTextType(rowsBean.getType()) + ")");
            } else {
                linesBean = infosBean.getLines().get(position);
                rowsBean = null;
                latLng = new LatLng(Double.valueOf(linesBean.getLablePoint().get(1)), Double.valueOf(linesBean
                        .getLablePoint()
                        .get
                                (0)));
                proName.setText(linesBean.getEnnm());
                proType.setText("(" + SelectMapIconUtils.switchTextType(linesBean.getType()) + ")");
            }
            CoordinateConverter converter = new CoordinateConverter();
            LatLng mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
            // Distance in metres between the selected point and the last known device position.
            double distance = DistanceUtil.getDistance(mapLatLng, new LatLng(mCurrentLantitude, mCurrentLongitude));
            // Example: 2345 m shows "距离2.3km", while exactly 1000 m stays in metres as "距离1000m".
            if (distance > 1000) {
                proDistance.setText(String.format("距离%.1fkm", distance / 1000));
            } else {
                proDistance.setText(String.format("距离%.0fm", distance));
            }
            addSelectMarker(mapLatLng);
            selectInclude.setVisibility(View.VISIBLE);
            navigationInclude.setVisibility(View.GONE);
            // Returning false does not mark the click as consumed, so the map's own marker-click
            // handling still runs.
            return false;
        }
    };

    boolean isShowSeatchLy = false;
    /**
     * isShowLk and isShowWxyt hold the current on or off state of the traffic layer and the
     * satellite view; each click flips one of them.
     */
    boolean isShowLk = false;
    boolean isShowWxyt = false;

    /**
     * The traffic button toggles the traffic layer and swaps its own background icon; the
     * satellite button switches between the satellite and normal map types.
     */
    @OnClick({R.id.map_lukuang, R.id.map_wxyt})
    void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.map_lukuang:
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
            case R.id.map_wxyt:
                if (!isShowWxyt) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    isShowWxyt = !isShowWxyt;
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    isShowWxyt = !isShowWxyt;
                }
                break;
        }
    }

    //屏幕角点对应的地图坐标

    private LatLng getSite(MapFragment.MapType type) {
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
     * The current route overlay. It is replaced on each successful route search, asked to handle
     * untitled marker clicks, and added back after addOverlay clears the map.
     */
    DrivingRouteOverlay overlay;

    /**
     * naviBottemView opens the app-choice dialog, and navigateSetBtn opens the navigation
     * settings. startNavigate plans a route to the selected site, but returns without any request
     * when nothing is selected.
     */
    @OnClick({R.id.naviBottemView, R.id.navigateSetBtn, R.id.startNavigate})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.naviBottemView:
                singleMapDialog();
                break;
            case R.id.navigateSetBtn:
                start(NavigationSettingFM.newInstance());
                break;
            case R.id.startNavigate:
                LatLng latLng;
                if (rowsBean != null) {
                    latLng = new LatLng(rowsBean.getLat(), rowsBean.getLon());
                    endStr = rowsBean.getEnnm();
                } else if (linesBean != null) {
                    latLng = new LatLng(Double.valueOf(linesBean.getLablePoint().get(1)),
                            Double.valueOf(linesBean.getLablePoint().get(0)));
                    endStr = linesBean.getEnnm();
                } else
                    return;
                CoordinateConverter converter = new CoordinateConverter();
                mapLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
                routeInit(new LatLng(mCurrentLantitude, mCurrentLongitude), mapLatLng);
                break;
        }
    }

    /**
     * Only driving results are handled, because routeInit only issues driving searches.
     */
    OnGetRoutePlanResultListener getRoutelistener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // The error toast and the checks after it are independent. An ambiguous-address error
            // shows the toast and returns; any other error shows it and then skips the drawing
            // block.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(getContext(), "抱歉，未找到结果", Toast.LENGTH_SHORT)
                        .show();
            }
            if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                // result.getSuggestAddrInfo()
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (overlay != null) overlay.removeFromMap();
                DrivingRouteResult nowResultdrive = result;
                // An empty route list stops here after the old overlay has already been removed.
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                // Only the first route line is used, for the drawing, the distance and the travel
                // time.
                route = nowResultdrive.getRouteLines().get(0);
                overlay = new MyDrivingRouteOverlay(baiduMap);
                // With this listener, untitled route markers are still forwarded to the new
                // overlay.
                baiduMap.setOnMarkerClickListener(onMarkerClickListener);
                routeOverlay = overlay;
                overlay.setData(nowResultdrive.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                // The selection InfoWindow is hidden and dropped, so addOverlay no longer restores
                // it, and the info panel gives way to the navigation panel.
                baiduMap.hideInfoWindow();
                mInfoWindow = null;
                selectInclude.setVisibility(View.GONE);
                navigationInclude.setVisibility(View.VISIBLE);
                // Example: 12345 m is shown as "距离12.35公里".
                String distance = "距离" + String.format("%.2f", route.getDistance() / 1000f) + "公里";
                naviDistance.setText(distance);
                // Seconds are truncated to whole minutes. For example, 5000 s gives 83 minutes and
                // 1 hour, shown as "约1小时23分钟", while 1500 s gives "约25分钟".
                int minte = route.getDuration() / 60;

                int hours = minte / 60;
                String time;
                if (hours == 0) {
                    time = "约" + minte + "分钟";
                } else {
                    time = "约" + (hours) + "小时" + minte % 60 + "分钟";
                }
                naviTime.setText(time);
            }
        }
    };
    /**
     * routeOverlay is set to the same object as overlay each time a route is drawn.
     */
    DrivingRouteLine route = null;
    OverlayManager routeOverlay = null;
    String endStr;
    private RoutePlanSearch mSearch;

    /**
     * Destroys any previous search, creates a new one, and requests a time-first driving route
     * between the two points. The result arrives later in getRoutelistener. Callers pass the
     * static current position as the start.
     */
    public void routeInit(LatLng startLatLng, LatLng endLatLng) {
        if (mSearch != null) mSearch.destroy();
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(getRoutelistener);
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        mSearch.drivingSearch((new DrivingRoutePlanOption()).policy(DrivingRoutePlanOption.DrivingPolicy
                .ECAR_TIME_FIRST).from(stNode).to(enNode));
    }

    /**
     * Only the start and end icons are replaced; drawing and marker clicks come from
     * DrivingRouteOverlay.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_end);
        }
    }

    public void startNavigation() {
    }


    /**
     * checkedItems tracks the radio choice because the confirm button does not receive the
     * selected index; the first item starts selected. On confirm, the first item calls toBaiDuMap
     * with the current position and mapLatLng, and any other choice calls toGaode with only the
     * destination.
     */
    private void singleMapDialog() {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置对话框标题
        builder.setTitle("地图选择");

        //定义选择数组
        final String[] items = {"百度地图", "高德地图"};
        //定义选中的项目
        final boolean[] checkedItems = {true, false};

        //为对话框添加单选列表
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //改变选中状态
                for (int i = 0; i < checkedItems.length; i++) {
                    checkedItems[i] = false;  //先都改为false
                }
                checkedItems[which] = true;   //然后点到的改为true
            }
        });

        //添加按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击“取消”按钮不执行任何操作
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击“确定”按钮
                String str = "";
                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {
                        str = items[i];
                    }
                }
                if ("百度地图".equals(str)) {
                    MapNavigationUtils.toBaiDuMap(getActivity(), mCurrentLantitude, mCurrentLongitude,
                            mapLatLng.latitude, mapLatLng.longitude);
                } else
                    MapNavigationUtils.toGaode(getActivity(), mapLatLng.latitude, mapLatLng.longitude);
            }
        });

        //创建对话框对象
        builder.create().show();
    }

    /**
     * ==================百度导航=======================
     */

    private static final String authBaseArr[] = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int authBaseRequestCode = 1;

    /**
     * Returns true only when both storage write and fine location are granted to this package,
     * checked through PackageManager.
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


    String mSDCardPath;

    /**
     * Returns null unless external storage is mounted; initDirs then returns false and navigation
     * setup is skipped.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Prepares a WaterPlatform folder under external storage for navigation data. It returns false
     * only when storage is not mounted or mkdir throws.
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
     * On Android 6.0 and later, if storage or location permission is missing, it requests them
     * with code 1 and skips initialisation for this call.
     */
    private void initNavi() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }

        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, "WaterPlatform",
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // A non-zero auth status shows the key-check toast; the other callbacks do
                        // nothing.
                        if (status != 0) {
                            Toast.makeText(_mActivity, "key校验失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void initSuccess() {
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initFailed() {
                    }
                }, null, null, null);
    }

    /***************************************
     * 权限判断
     ********************************/
    @Override
    public void onResume() {
        super.onResume();
        // The map view is given the fragment's resume and pause so it can resume and pause its own
        // rendering.
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * requestPermission overwrites this (with 111 from onLazyInitView), and
     * onRequestPermissionsResult reacts only to the code stored here.
     */
    private int REQUEST_CODE_PERMISSION = 153;
    final private String TAG = "Permissions";

    /**
     * If everything is already granted, it goes straight to permissionSuccess. Otherwise it
     * requests only the flagged permissions, and the result arrives in onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        this.REQUEST_CODE_PERMISSION = requestCode;
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测权限
     *
     * @return 如果权限全部允许返回true
     */
    private boolean checkPermissions(String[] permissions) {
        // 低于6.0系统不需要动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获得权限申请状态
     *
     * @param permissions 权限数组
     * @return 失败权限的数组集合。如果全部初始状态或同意状态返回 empty
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is included when it is not granted or when
            // shouldShowRequestPermissionRationale returns true for it.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 系统请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Every result must be granted; an empty results array also counts as granted, because
            // the loop finds nothing to reject.
            if (verifyPermissions(grantResults)) {

                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // After a denial, the dialog offers the user a way to the app's settings page.
                showTipsDialog();
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     *
     * @param grantResults PackageManager.PERMISSION_GRANTED 可用
     *                     PackageManager.PERMISSION_DENIED 不可用
     * @return 如果所有的权限都授权了，返回true否则返回false
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        // Confirm opens the app's system settings page; cancel just closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。" +
                        "如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI tells the settings screen which app's details page to open.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 权限成功返回
     *
     * @param requestCode
     */
    public void permissionSuccess(int requestCode) {
        System.out.println("获取权限成功=" + requestCode);
        // This is the only caller of getPersonLocation, so location and orientation tracking begin
        // here; the request code is only printed.
        getPersonLocation();
    }

    /**
     * 失败权限返回
     */
    public void permissionFail(int requestCode) {
        // Only logs the failure; the dialog is shown separately by onRequestPermissionsResult.
        System.out.println("获取权限失败=" + requestCode);
    }

}
