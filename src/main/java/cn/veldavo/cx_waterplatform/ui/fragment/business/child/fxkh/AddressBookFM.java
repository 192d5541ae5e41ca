/*
 * Loads the department list once, on lazy init, into a spinner. Each department selection requests
 * that department's people and replaces the list below. Tapping a person shows their row in a
 * dialog that is created on first use and reused afterwards. The spinner and list adapters are
 * built over depts and users directly, so the response handlers only replace the lists' contents
 * and notify.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.AddressDeptBean;
import cn.veldavo.cx_waterplatform.bean.AddressUserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.AddressListAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.AddressListDialog;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The address book: pick a department, see its people; a person opens the contact card with SMS
 * and dial.
 */
public class AddressBookFM extends SwipeBackFragment {
    /**
     * Backs the spinner adapter, which shows each Dept by its toString; onItemSelected reads the
     * department id at the same position.
     */
    private final List<AddressDeptBean.Dept> depts = new ArrayList<>();
    /**
     * Backs userAdapter and holds the people from whichever loadUsers answer arrived last.
     */
    private final List<AddressUserBean.AddressUser> users = new ArrayList<>();
    private ArrayAdapter<AddressDeptBean.Dept> deptAdapter;
    private AddressListAdapter userAdapter;
    private AddressListDialog dialog;

    public static AddressBookFM newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        AddressBookFM fragment = new AddressBookFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_address_book, container, false);
        ((TitleBar) view.findViewById(R.id.titlebar)).setTitle(getArguments().getString("TITLE"));
        Spinner deptSpinner = (Spinner) view.findViewById(R.id.address_dept);
        deptAdapter = new ArrayAdapter<>(_mActivity, android.R.layout.simple_spinner_dropdown_item, depts);
        deptSpinner.setAdapter(deptAdapter);
        deptSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The id at the chosen position is sent to the server; the list changes only when
                // the answer arrives.
                loadUsers(depts.get(position).getDeptid());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ListView userList = (ListView) view.findViewById(R.id.address_users);
        userAdapter = new AddressListAdapter(_mActivity, users);
        userList.setAdapter(userAdapter);
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Created once and reused, so repeated taps do not create new dialogs; setData
                // fills it with the tapped person after show.
                if (dialog == null) {
                    dialog = new AddressListDialog(_mActivity);
                }
                dialog.show();
                dialog.setData(users.get(position));
            }
        });
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs on the first lazy init only; the request is tagged with this fragment so it can be
        // cancelled by tag.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/txl/getTxlDept.do")
                .tag(this)
                .execute(new DialogCallback<AddressDeptBean>(_mActivity, AddressDeptBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, AddressDeptBean deptBean, Request request, @Nullable Response response) {
                        depts.clear();
                        // Clearing before addAll keeps the list from doubling if an answer is
                        // delivered again.
                        depts.addAll(deptBean.getRows());
                        deptAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadUsers(String deptid) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/txl/getTxlYhxx.do")
                .tag(this)
                .params("deptid", deptid)
                .execute(new DialogCallback<AddressUserBean>(_mActivity, AddressUserBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, AddressUserBean userBean, Request request, @Nullable Response response) {
                        // Each answer replaces the people list in full, so one answer's people are
                        // never mixed with another department's.
                        users.clear();
                        users.addAll(userBean.getRows());
                        userAdapter.notifyDataSetChanged();
                    }
                });
    }
}
