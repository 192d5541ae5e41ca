/*
 * Requests rows of one type using the device's position and the text in the distance field, and
 * opens a detail screen for a clicked row. onCreateView binds the views, configures the table and
 * starts a one-shot location request. A GPS or network fix is stored in lat and longt and posted
 * through MyHandler, whose onLocated shows the coordinates and calls updata. A tap on the search
 * view also calls updata. updata posts type, position, distance and the stored user's address
 * code, then fills the table. shuiQinBean keeps the trimmed response rows that first-column clicks
 * index into.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：现场巡查添加
 */

public class CheckDetailAddFM extends SwipeBackFragment {

    /**
     * Created in initLocation; its listener stops it on the first result, and onDestroyView stops
     * it again.
     */
    LocationOption locationOption;

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.latLongView)
    TextView latLongView;
    @Bind(R.id.searchView)
    View searchView;
    @Bind(R.id.distance)
    EditText distance;
    @Bind(R.id.vht_table)
    VHTableView tableView;
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();
    /**
     * Read from shared preferences under "USER" in initData; updata sends its address code, so
     * initData must run before any request.
     */
    UserBean userBean;

    /**
     * 传递进来的数据，可对于不同的标题和接口
     */
    String title;
    String api;

    /**
     * title becomes the title bar text. api is sent as "type" and selects which detail screen a
     * first-column click opens.
     */
    public static CheckDetailAddFM newInstance(String title, String api) {
        Bundle args = new Bundle();
        CheckDetailAddFM fragment = new CheckDetailAddFM();
        args.putString("TITLE", title);
        args.putString("API", api);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            api = args.getString("API");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_check_detail_add, container, false);
        ButterKnife.bind(this, view);
        // initData runs before initLocation, so userBean and the table listeners are ready before
        // a location fix can trigger updata.
        initData();
        initLocation();
        return view;
    }

    public void initLocation() {
        locationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping on the first callback makes this a single fix per screen.
                locationOption.stopLocation();
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    LocationOption.showLocationDialog(getContext());
                    return;
                }
                // Only GPS and network fixes are accepted; any other type shows a toast that
                // includes the type code.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || BDLocation.TypeNetWorkLocation == bdLocation.getLocType()) {
                    lat = String.valueOf(bdLocation.getLatitude());
                    longt = String.valueOf(bdLocation.getLongitude());
                    // The result goes through the handler, so onLocated runs from the handler's
                    // message queue rather than inside the location callback.
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(_mActivity, "定位失败请确认是否开启定位权限" + bdLocation.getLocType(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        locationOption.startLocation();
    }

    /**
     * Last response with its first and last rows removed; first-column positions index into these
     * rows.
     */
    ShuiQinBean shuiQinBean;
    /**
     * Latitude and longitude as strings, set by the location callback and sent as wd and jd.
     */
    String lat = "";
    String longt = "";
    Handler handler = new MyHandler(this);

    /**
     * Holds the fragment only weakly, so a queued message does not keep a destroyed fragment
     * alive; once the reference is cleared, the message does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CheckDetailAddFM> mFragment;

        public MyHandler(CheckDetailAddFM fragment) {
            mFragment = new WeakReference<CheckDetailAddFM>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mFragment.get() == null) {

                return;
            }
            mFragment.get().onLocated();
        }
    }

    public void onLocated() {
        // latLongView is null after unbind, so a fix that arrives late neither updates the text
        // nor sends a request.
        if (latLongView != null) {
            // Each coordinate string is cut to at most 5 characters. For
            // example, 31.2304 shows as "31.23°N".
            latLongView.setText(lat.substring(0, Math.min(5, lat.length())) + "°N" + "  " + longt.substring(0, Math.min(5, longt.length())) + "°E");
            updata();
        }
    }

    public void initData() {
        titlebar.setTitle(title);
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        tableView.setRefreshEnable(false);
        tableView.setLoadMoreEnable(false);
        tableView.setFirstColumnClickListener(new VHTableView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                // position selects a row of shuiQinBean, whose cells 0 and 1 go to the detail
                // screen chosen by api, with "" and "2" passed as fixed values; any other api
                // value ignores the click.
                if ("skxx".equals(api)) {
                    start(CheckDetailsSKFM.newInstance("", shuiQinBean.getRows().get(position).get(0), "2",shuiQinBean.getRows().get(position).get(1)));
                } else if ("bzxx".equals(api)) {
                    start(CheckDetailsBZFM.newInstance("", shuiQinBean.getRows().get(position).get(0), "2",shuiQinBean.getRows().get(position).get(1)));
                } else if ("dfxx".equals(api)) {
                    start(CheckDetailsDFFM.newInstance("", shuiQinBean.getRows().get(position).get(0), "2",shuiQinBean.getRows().get(position).get(1)));
                } else if ("szxx".equals(api)) {
                    start(CheckDetailsSZFM.newInstance("", shuiQinBean.getRows().get(position).get(0), "2",shuiQinBean.getRows().get(position).get(1)));
                }
            }
        });
        tableView.setRowLongClickListener(new VHTableView.RowLongClickListener() {
            @Override
            public void onLongClick(int position) {

            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searching resends with the latest stored position and the current distance text.
                updata();
            }
        });
    }

    public void updata() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxx.do")
                .params("type", api)
                .params("jd", longt)
                .params("wd", lat)
                .params("ssbj", distance.getText().toString())
                .params("addresscode", userBean.getAddresscode())

                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // A null body or missing rows leaves the table as it was.
                        if (s == null) {
                            return;
                        }
                        if (s.getRows() == null) {

                            return;
                        }
                        // The table lists are filled from the full row list; only afterwards are
                        // the first and last rows dropped, and clicks index the trimmed list.
                        VHTableView.updataTable(s.getRows(), titleData, contentData, 0);
                        notifyTable(titleData, contentData);
                        s.getRows().remove(s.getRows().size() - 1);
                        s.getRows().remove(0);
                        shuiQinBean = s;
                        // An empty trimmed list means no rows remained; for example, a response of
                        // exactly two rows leaves zero and shows the finished toast.
                        if (s.getRows().size() ==0) {
                            Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                });

    }

    /**
     * 刷新视图
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // Both lists must be non-empty to build a new adapter; otherwise the existing list view is
        // removed.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            tableView.setAdapter(tableAdapter);
        } else {
            tableView.removeListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tagged request is cancelled first so its callback cannot reach the table after
        // unbind; removing queued messages then drops any pending onLocated.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxx.do");
        locationOption.stopLocation();
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
    }
}
