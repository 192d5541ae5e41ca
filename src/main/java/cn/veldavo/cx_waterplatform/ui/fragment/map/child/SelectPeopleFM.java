/*
 * Shows a server-supplied user list grouped under letter headers a to z. The letter side bar jumps
 * to a header, and tapping a user returns that user's id and name to the opener, after which this
 * fragment closes. newInstance puts the title in the arguments and onCreate reads it. onCreateView
 * binds the views and calls init, which wires the listeners and requests the unfiltered list. The
 * response goes to updataUserList, which rebuilds rows and fristMap and installs the adapter. rows
 * and fristMap are replaced together on each update and are read by both the click listener and
 * the letter listener.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.FriendListAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SideBar;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBarTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class SelectPeopleFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.friendListView)
    ListView friendListView;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.showText)
    TextView showText;
    @Bind(R.id.friendListViewLayout)
    FrameLayout friendListViewLayout;

    BottomBarTab siXinBar;
    BottomBarTab txlBar;
    UserBean userBean;
    /**
     * Flattened list of header rows and user rows in display order. Adapter positions index
     * straight into it.
     */
    List<MessageUserListBean.Rows> rows;
    FriendListAdapter friendListAdapter;
    /**
     * Maps each lowercase letter to the position of its header in rows. For example, if "a" has
     * two users, then "a"→0 and "b"→3. It stays null until the first response arrives.
     */
    Map<String, Integer> fristMap;

    String title;

    /**
     * The title goes into the arguments under "TITLE" so that it is restored with the fragment.
     */
    public static SelectPeopleFM newInstance(String title) {
        Bundle args = new Bundle();
        SelectPeopleFM fragment = new SelectPeopleFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_select_people, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Has to run after ButterKnife.bind, because it uses every bound view.
     */
    public void init() {
        titlebar.setTitle(title);
        //BottomBar设置
        siXinBar = new BottomBarTab(getContext(), R.mipmap.sxin_pre, R.mipmap.sxin, "私信");
        txlBar = new BottomBarTab(getContext(), R.mipmap.sxin_txl_pre, R.mipmap.sxin_txl, "通讯录");
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are built with only a first letter set, so they carry no user id.
                // Tapping a header does nothing, and only real users produce a result.
                if (TextUtils.isEmpty(rows.get(position).getUserid())) {
                    return;
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("USER_ID",rows.get(position).getUserid());
                    bundle.putString("USER_NAME", rows.get(position).getRealname());
                    // The 0 here is the result code. SelectTraceTimeFM accepts a result only when
                    // resultCode is 0 and its requestCode is 1.
                    setFragmentResult(0, bundle);
                    ((SupportActivity) getActivity()).onBackPressedSupport();
                }
            }
        });

        //右边字母表拖动事件设置
        sideBar.setTextView(showText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // "#" has no key in fristMap, and the map is null until data loads. The letter is
                // lowered because the keys are "a" through "z".
                if (!s.equals("#") && fristMap != null) {
                    friendListView.setSelection(fristMap.get(s.toLowerCase()));
                }
            }
        });
        // Empty department and name filters request the whole list.
        getUserList("","");
    }

    public void getUserList(String deptid, String personnm){
        // Posts both filters as form parameters. The parsed MessageUserListBean is handed to
        // updataUserList.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/personinfoBydept.do")
                .params("deptid", deptid)
                .params("personnm", personnm).execute(new DialogCallback<MessageUserListBean>(getContext(), MessageUserListBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, MessageUserListBean messageUserListBean, Request request, @Nullable Response response) {
                updataUserList(messageUserListBean);
            }

        });
    }

    /**
     * For each ASCII code from 97 to 122 ("a" to "z"), this records the header position, adds a
     * header row, then scans every user and appends those whose first letter starts with that
     * character. Example: users with letters a, b, a give rows [a-header, user0, user2, b-header,
     * user1, c-header, …], with a→0, b→3 and c→5. Users whose letter does not begin with a
     * lowercase a to z are not added.
     */
    public void updataUserList(MessageUserListBean messageUserListBean){
        fristMap = new HashMap<String, Integer>();
        rows = new ArrayList<>();
        List<MessageUserListBean.Rows> users = messageUserListBean.getRows();
        //处理数据
        for (int i = 97; i <= 122; i++) {
            fristMap.put(String.valueOf((char) i), rows.size());

            MessageUserListBean.Rows r = new MessageUserListBean.Rows();
            r.setFirstletter(String.valueOf((char) i));
            rows.add(r);

            for (int j = 0; j < users.size(); j++) {
                char ch = users.get(j).getFirstletter().charAt(0);
                if (ch == (char) i) {
                    rows.add(users.get(j));
                }
            }
        }
        // The response can arrive after onDestroyView has nulled the views. The data is still
        // rebuilt, but the adapter is not set.
        if (friendListView == null) {
            return;
        }
        friendListAdapter = new FriendListAdapter(getContext(), rows);
        friendListView.setAdapter(friendListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references through the matching ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

}
