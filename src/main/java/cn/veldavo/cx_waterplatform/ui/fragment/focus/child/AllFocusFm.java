/*
 * Shows a titled list of all of the current user's focus items. onCreate reads the title from the
 * arguments that newInstance set. onCreateView binds the views and calls initData, which sets the
 * title bar and starts a network request. The response fills the list through AllFocusAdapter. The
 * stored user's id is shared between the request and the adapter, and destroying the view posts an
 * event on the default EventBus.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MyFocusBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter.AllFocusAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AllFocusFm extends SwipeBackFragment {


    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    String title;

    /**
     * The title goes into the arguments Bundle under the TITLE key, which onCreate reads back;
     * keep both keys identical.
     */
    public static AllFocusFm newInstance(String title) {
        Bundle args = new Bundle();
        AllFocusFm fragment = new AllFocusFm();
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
        View view = inflater.inflate(R.layout.c_fm_all_focus, container, false);
        // Binding must come before initData, because initData writes to titleBar and the response
        // later writes to listView.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }



    public void initData(){
        titleBar.setTitle(title);
        requestData();
    }
    UserBean userBean;
    public void requestData() {
        // The user is kept in a field because the response callback passes the same user id to the
        // adapter.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/gzgl/findConcernAll.do")
                .params("uid", userBean.getUserid())
                .execute(new DialogCallback<MyFocusBean>(getContext(), MyFocusBean.class,"加载中") {
            @Override
            public void onResponse(boolean isFromCache, final MyFocusBean myFocusBean, Request request, @Nullable Response response) {
                // With no data list, the list view is left without an adapter.
                if (myFocusBean.getData() == null) return;
                // 第一项不作为关注条目显示
                myFocusBean.getData().remove(0);

                listView.setAdapter(new AllFocusAdapter(getContext(), myFocusBean.getData(),userBean.getUserid()));
            }
        });
    }


    @Override

    public void onDestroyView() {
        super.onDestroyView();
    // Posts the Integer 1 on the default EventBus after the view is torn down, so any subscriber
    // for Integer events is told this list has closed.
    EventBus.getDefault().post(1);
}
}
