/*
 * Lets the user build a duty roster for one unit. newInstance puts the unit id in the arguments
 * and keeps the caller's roster list on the instance; onCreateView binds the views and calls init,
 * which wires the title bar and both lists and then starts the load. The server's reply fills the
 * lower list with everyone not already on the roster, matched by name and phone. A tap moves a
 * person into the shared roster list, so the caller's list changes before 确定 is pressed. The load
 * is tagged with the fragment and cancelled when its view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.RenYuanBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.AddSchedulingPersonAdpter;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the people on duty for a station unit: the people already on the roster (role and delete
 * per row) above, the unit's other people (RENYUAN) below; tapping one adds it. 确定 hands the
 * roster back with result code 99 under "data". The roster list passed in is edited in place; it
 * is held in a field, not in the arguments, since its rows are not Serializable.
 */
public class AddStationPersonSelectFM extends SwipeBackFragment {
    /**
     * Code passed to setFragmentResult when 确定 is pressed.
     */
    public static final int RESULT_CODE = 99;

    TitleBar titleBar;
    ListView selectedList;
    ListView personList;
    private String dwid;
    private List<RenYuanBean.RowsBean> selected;
    /**
     * candidates and candidateNames run in parallel: index i of candidateNames is the label of
     * index i of candidates, so every change must touch both at the same position.
     */
    private List<RenYuanBean.RowsBean> candidates = new ArrayList<>();
    private List<String> candidateNames = new ArrayList<>();
    private AddSchedulingPersonAdpter selectedAdapter;
    private ArrayAdapter<String> candidateAdapter;

    public static AddStationPersonSelectFM newInstance(String dwid, List<RenYuanBean.RowsBean> selected) {
        Bundle args = new Bundle();
        AddStationPersonSelectFM fragment = new AddStationPersonSelectFM();
        args.putString("DWID", dwid);
        fragment.setArguments(args);
        // Set on the instance rather than in the Bundle, so it is not there if the system
        // re-creates the fragment from its arguments.
        fragment.selected = selected;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            dwid = args.getString("DWID");
        }
        // Keeps selected non-null for the adapter, the click handler and isSelected; a fragment
        // built with a null list, or re-created by the system, reaches here without one.
        if (selected == null) {
            selected = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_add_station_person, container, false);
        titleBar = (TitleBar) view.findViewById(R.id.titlebar);
        selectedList = (ListView) view.findViewById(R.id.selected_list);
        personList = (ListView) view.findViewById(R.id.person_list);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle("选择值班人员");
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                // Hands back the same list object the caller passed in, as edited on this screen.
                bundle.putSerializable("data", (Serializable) selected);
                // The result is set before going back, while this fragment is still on the stack.
                setFragmentResult(RESULT_CODE, bundle);
                _mActivity.onBackPressedSupport();
            }
        });
        // The adapter is built on the live roster list, so the rows it draws are the ones 确定
        // returns.
        selectedAdapter = new AddSchedulingPersonAdpter(getContext(), selected);
        selectedList.setAdapter(selectedAdapter);
        candidateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, candidateNames);
        personList.setAdapter(candidateAdapter);
        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing at the same position from both lists keeps them aligned; e.g. tapping
                // position 2 appends candidates[2] to the roster and drops its label, and the old
                // position 3 becomes 2.
                selected.add(candidates.remove(position));
                candidateNames.remove(position);
                selectedAdapter.notifyDataSetChanged();
                candidateAdapter.notifyDataSetChanged();
            }
        });
        // Called last, after both adapters exist, because the reply handler notifies
        // candidateAdapter.
        getPersons();
    }

    private void getPersons() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/getDwry.do")
                .tag(this)
                .params("dwid", dwid)
                .execute(new DialogCallback<RenYuanBean>(getContext(), RenYuanBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, RenYuanBean renYuanBean, Request request, @Nullable Response response) {
                        // Both lists are cleared first, so a second load (init runs on every new
                        // view) does not duplicate rows.
                        candidates.clear();
                        candidateNames.clear();
                        for (RenYuanBean.RowsBean person : renYuanBean.getRows()) {
                            // People already on the roster are skipped, so nobody appears in both
                            // lists.
                            if (!isSelected(person)) {
                                candidates.add(person);
                                // The label is name and phone joined by four spaces, e.g. name X
                                // and phone 123 show as "X    123".
                                candidateNames.add(person.getZhmc() + "    " + person.getLxdh());
                            }
                        }
                        candidateAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Matches on name and phone together; TextUtils.equals counts two nulls as equal, and a person
     * with the same name but another phone stays a candidate.
     */
    private boolean isSelected(RenYuanBean.RowsBean person) {
        for (RenYuanBean.RowsBean rowsBean : selected) {
            if (TextUtils.equals(person.getZhmc(), rowsBean.getZhmc()) && TextUtils.equals(person.getLxdh(), rowsBean.getLxdh())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cancels any load still tagged with this fragment before its view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
