/*
 * Shows the modules the server returns for the signed-in user as a grid of names and opens the
 * screen for a tapped module. The list is fetched on the first lazy init and again on each tab
 * reselect. Each response replaces modules and the adapter's names together, so a grid position is
 * also an index into modules. A tap maps the module's code to a screen in screenOf and starts it
 * through the parent MainFragment. A code that screenOf does not know gives null, and the tap does
 * nothing.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.BusinessBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.listener.OnTabReselectListener;
import cn.veldavo.cx_waterplatform.ui.fragment.AIFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.AddressBookFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.CharacterFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.FlowMonitorFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.GoodsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.OnDutyFm;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.PersonLiableFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.PlanFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.QiXiangYunTuFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.RemoteDiagnoseFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.SceneCheckFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.StationMonitorFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WarnBroadcastFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WarnMessageFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WeatherListFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.XunQinZongShuFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr.MoutainFloodFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr.ReservoirFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr.ResponsibilityFm;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr.TownFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.OaFileFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm.WarehouseFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.StationProtectFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.StationWaterFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck.CheckOfWaterListFM;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The business home: the modules the server allows this user (menu level B01), one entry each;
 * an entry starts that module's first screen.
 */
public class BusinessFragment extends SupportFragment implements OnTabReselectListener {
    /**
     * Server rows in grid order; kept in step with adapter so onItemClick can read the row at the
     * tapped position.
     */
    private final List<BusinessBean.RowsBean> modules = new ArrayList<>();
    /**
     * Holds only the display names; the full rows live in modules at the same positions.
     */
    private ArrayAdapter<String> adapter;

    public static BusinessFragment newInstance() {
        return new BusinessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle("首页");
        titleBar.setLeftVisible(false);
        GridView grid = (GridView) view.findViewById(R.id.business_grid);
        // Each grid cell inflates item_business_module and puts the name into its module_name text
        // view.
        adapter = new ArrayAdapter<>(_mActivity, R.layout.item_business_module, R.id.module_name);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SupportFragment screen = screenOf(modules.get(position));
                // Codes that screenOf does not map give null and are ignored. The screen is
                // started from the parent MainFragment rather than from this tab fragment, so it
                // is not placed inside the tab container.
                if (screen != null) {
                    ((MainFragment) getParentFragment()).start(screen);
                }
            }
        });
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Runs when the tab is first shown rather than at creation, so the request waits until the
        // home is visible.
        super.onLazyInitView(savedInstanceState);
        loadModules();
    }

    @Override
    public void onTabReselect() {
        // Reselecting the home tab fetches the list again, and the new answer replaces the grid's
        // contents.
        loadModules();
    }

    private void loadModules() {
        // Posts the user id from the object stored under the USER key, plus the menu level B01.
        // getUserid is called on whatever getObject returns, so a user must already be saved. The
        // request is tagged with this fragment so it can be cancelled by tag, and DialogCallback
        // shows a progress dialog while it runs.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/appmenu.do")
                .tag(this)
                .params("userid", SharedPreferencesUtils.getObject("USER", UserBean.class).getUserid())
                .params("sjmk", "B01")
                .execute(new DialogCallback<BusinessBean>(_mActivity, BusinessBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, BusinessBean businessBean, Request request, @Nullable Response response) {
                        // Both lists are cleared and refilled in the same pass, so each position
                        // holds the same module in each. A reload with fewer rows leaves no stale
                        // names behind. ArrayAdapter.add notifies the grid after each add by
                        // default.
                        modules.clear();
                        adapter.clear();
                        for (BusinessBean.RowsBean row : businessBean.getRows()) {
                            modules.add(row);
                            adapter.add(row.getMkmc());
                        }
                    }
                });
    }

    /**
     * Maps a module code to its first screen and passes the module's display name as the title to
     * most screens. B0108 and B0122 also receive the module code. B0115 receives no argument, and
     * B0116 and B0117 receive the literal "0" in place of the title. Any other code returns null.
     */
    private SupportFragment screenOf(BusinessBean.RowsBean module) {
        String title = module.getMkmc();
        switch (module.getMkbh()) {
            case "B0101":
                return XunQinZongShuFM.newInstance(title);
            case "B0102":
                return CharacterFM.newInstance(title);
            case "B0103":
                return PlanFM.newInstance(title);
            case "B0104":
                return WeatherListFM.newInstance(title);
            case "B0105":
                return QiXiangYunTuFM.newInstance(title);
            case "B0106":
                return StationMonitorFM.newInstance(title);
            case "B0107":
                return RemoteDiagnoseFM.newInstance(title);
            case "B0108":
                return SceneCheckFM.newInstance(title, module.getMkbh());
            case "B0109":
                return WarnBroadcastFM.newInstance(title);
            case "B0110":
                return WarnMessageFM.newInstance(title);
            case "B0111":
                return FlowMonitorFM.newInstance(title);
            case "B0112":
                return PersonLiableFM.newInstance(title);
            case "B0113":
                return OnDutyFm.newInstance(title);
            case "B0114":
                return VideoMonitorFM.newInstance(title);
            case "B0115":
                return ResponsibilityFm.newInstance();
            case "B0116":
                return ReservoirFM.newInstance("0");
            case "B0117":
                return TownFM.newInstance("0");
            case "B0118":
                return WarehouseFragment.newInstance(title);
            case "B0119":
                return OaFileFM.newInstance(title);
            case "B0120":
                return StationProtectFM.newInstance(title);
            case "B0121":
                return CheckOfWaterListFM.newInstance(title);
            case "B0122":
                return StationWaterFM.newInstance(title, module.getMkbh());
            case "B0123":
                return AIFragment.newInstance(title);
            case "B0124":
                return GoodsFM.newInstance(title);
            case "B0125":
                return MoutainFloodFM.newInstance(title);
            case "B0126":
                return AddressBookFM.newInstance(title);
            default:
                return null;
        }
    }
}
