/*
 * Shows a searchable list of stations for flood duty. onCreateView binds the views, and init then
 * sets the title, wires the search box and row taps, and loads the list. requestMenu posts the
 * current dwmc filter and installs a fresh adapter over the returned rows. shuiQinBean is shared
 * between the response and the click listener, so a tapped position indexes the same rows the
 * adapter shows. Tapping a row pushes StationRecordFM with that row's dwmc as title and dwid as
 * id.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.StationProjectBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.StationProtectAdapte;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/*
*站所防汛
*
* */
public class StationProtectFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.pullListView)
    PullListView pullListView;
    private StationProtectAdapte stationProtectAdapte;
    /**
     * Rows from the latest response, passed straight to the adapter; null until the first response
     * arrives.
     */
    private List<StationProjectBean.RowsBean> shuiQinBean;
    String title;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    /**
     * Search filter sent as the dwmc parameter; it starts empty, so the first load sends an empty
     * string.
     */
    String dwmc = "";

    /**
     * The title is stored under "TITLE", which onCreate reads back into title.
     */
    public static StationProtectFM newInstance(String title) {
        Bundle args = new Bundle();
        StationProtectFM fragment = new StationProtectFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_station_protect, container, false);
        // Must run before init, because init dereferences the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titlebar.setTitle("站所防汛");
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // The text at tap time becomes the filter for this request and every later one,
                // until the next search.
                dwmc = reservoirEt.getText().toString();
                requestMenu();
            }
        });
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at the tapped position supplies both arguments, so this relies on
                // shuiQinBean matching the adapter's rows.
                start(StationRecordFM.newInstance(shuiQinBean.get(position).getDwmc(), shuiQinBean.get(position).getDwid()));
            }
        });
        requestMenu();
    }

    private void requestMenu() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getQxFxList.do")
                .params("dwmc", dwmc)
                .execute(new DialogCallback<StationProjectBean>(getContext(), StationProjectBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, StationProjectBean s, Request request, @Nullable Response response) {
                        // The response can arrive after onDestroyView has unbound the views, which
                        // leaves pullListView null; returning here keeps the callback off a
                        // destroyed view.
                        if (pullListView == null) {
                            return;
                        }
                        shuiQinBean = s.getRows();
                        // Both branches install a new adapter, so an empty result also clears the
                        // old rows; only the empty branch shows the "no data" toast.
                        if (shuiQinBean.size() > 0) {
                            stationProtectAdapte = new StationProtectAdapte(shuiQinBean, getContext());
                            pullListView.setAdapter(stationProtectAdapte);
                        } else {
                            stationProtectAdapte = new StationProtectAdapte(shuiQinBean, getContext());
                            pullListView.setAdapter(stationProtectAdapte);
                            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the pullListView check in the response relies on.
        ButterKnife.unbind(this);
    }
}
