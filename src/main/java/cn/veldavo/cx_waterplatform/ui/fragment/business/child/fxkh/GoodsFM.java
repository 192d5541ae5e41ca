/*
 * Shows flood-material depots grouped by level. loadLevels, called from onCreateView, turns the
 * server's level rows into radio buttons and checks the first one. That fires the checked-change
 * listener, which loads that level's depots into depots. The list adapter reads depots directly. A
 * row tap opens the depot's goods, and its location button opens the map; both read columns of the
 * row at that position. onDestroyView cancels any request still tagged with this fragment.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.GoodsAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Flood-material depots: the depot levels as tabs, the depots of the chosen level below; a depot
 * opens its goods, its location button shows it on the map.
 */
public class GoodsFM extends SwipeBackFragment {
    RadioGroup levelGroup;
    ListView listView;
    String title;
    /**
     * Server rows for the checked level, each a list of string columns; the adapter, the item
     * click and the location button all index it by the same position.
     */
    List<List<String>> depots = new ArrayList<>();

    public static GoodsFM newInstance(String title) {
        Bundle args = new Bundle();
        GoodsFM fragment = new GoodsFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // title stays null when the fragment has no arguments.
            title = getArguments().getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_goods, container, false);
        ((TitleBar) view.findViewById(R.id.titlebar)).setTitle(title);
        levelGroup = (RadioGroup) view.findViewById(R.id.goodsLevelGroup);
        listView = (ListView) view.findViewById(R.id.goodsListView);
        listView.setAdapter(new GoodsAdapter(getActivity(), depots, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the row position as an Integer; columns 4 and 5
                // of that row go to the map screen, together with false.
                List<String> depot = depots.get((int) v.getTag());
                start(SkipMapFM.newInstance(false, depot.get(4), depot.get(5)));
            }
        }));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Column 1 of the tapped row is passed first and column 0 second.
                start(GoodsDetailsFM.newInstance(depots.get(position).get(1), depots.get(position).get(0)));
            }
        });
        levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button's tag is its level id, so checking another button reloads
                // depots for that level.
                loadDepots((String) group.findViewById(checkedId).getTag());
            }
        });
        loadLevels();
        return view;
    }

    private void loadLevels() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api//MaterialManage/getWarehouseLevelList.do")
                .tag(this)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        // The first and last response rows are left out: with five rows, only rows
                        // 1 to 3 become buttons.
                        List<List<String>> levels = bean.getRows().subList(1, bean.getRows().size() - 1);
                        for (List<String> level : levels) {
                            RadioButton button = new RadioButton(getActivity());
                            button.setText(level.get(1));
                            // The button text shows column 1 and the tag keeps column 0, which the
                            // checked-change listener reads back.
                            button.setTag(level.get(0));
                            levelGroup.addView(button);
                        }
                        // Checking the first button fires onCheckedChanged, which loads its
                        // depots; with no levels, nothing is loaded.
                        if (levels.size() > 0) {
                            levelGroup.check(levelGroup.getChildAt(0).getId());
                        }
                    }
                });
    }

    private void loadDepots(String levelId) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/MaterialManage/getWarehouseListByWarehouseLevelId.do")
                .tag(this)
                .params("id", levelId)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        depots.clear();
                        // Uses the same trimming as the levels, dropping the first and last rows.
                        // The list is emptied first so depots from the previous level do not
                        // remain.
                        depots.addAll(bean.getRows().subList(1, bean.getRows().size() - 1));
                        ((GoodsAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment before its views are destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
