/*
 * Shows the focus messages of one focus category, identified by the id passed to newInstance and
 * sent as contype in the list request. initData sets the title and, for any id other than "1",
 * adds a title bar action that unfollows that id, posts an event and goes back. requestData stores
 * the response rows in data. The row click listener later reads data to open an HTML5 page.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.MyFocusBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter.OneFocusMessageAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FocusDetailsFM extends SwipeBackFragment {

    @Bind(R.id.pullListView)
    PullListView pullListView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    String title;
    String id;

    /**
     * Both values are stored as argument strings. id must be a decimal integer string, because
     * requestData parses it with Integer.valueOf.
     */
    public static FocusDetailsFM newInstance(String title, String id) {
        Bundle args = new Bundle();
        FocusDetailsFM fragment = new FocusDetailsFM();
        args.putString("TITLE", title);
        args.putString("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            id = args.getString("ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_focus_details, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    // 点击条目时打开对应的网页，tag 为条目位置
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row's tag must be its Integer position in data. Row index 3 becomes Html5FM's
            // first argument and index 1 its second, e.g. a row [a, b, c, d] opens
            // Html5FM.newInstance(d, b).
            int position = (int) v.getTag();
            start(Html5FM.newInstance(data.get(position).get(3),data.get(position).get(1)));
        }
    };


    public void initData(){
        titleBar.setTitle(title);
        // Because the test is "1".equals(id), a null id also gets the unfollow action.
        if (!"1".equals(id)) {

            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));

            titleBar.addAction(new TitleBar.TextAction("取消关注") {
                @Override
                public void performAction(View view) {
                    UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
                    OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/gzgl/setgzgl.do")
                            .params("uid", userBean.getUserid())
                            .params("cid", id)
                            .params("iscon", "0")
                            .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class,"加载中") {
                                @Override
                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                    // This runs on any parsed response, whatever its content. The
                                    // Integer 1 event is posted and the fragment pops back through
                                    // the host, whose context must be a SupportActivity for the
                                    // cast to succeed.
                                    EventBus.getDefault().post(1);
                                    ((SupportActivity)getContext()).onBackPressedSupport();
                                }
                            });
                }
            });
        }

        requestData();
    }
    UserBean userBean;
    public void requestData(){
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/gzgl/findConcernByuid.do")
                .params("uid", userBean.getUserid())
                .params("contype",id)
                .execute(new DialogCallback<MyFocusBean>(getContext(), MyFocusBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, MyFocusBean myFocusBean, Request request, @Nullable Response response) {
                        // The first server row is dropped before display, as in the all-focus
                        // list, so data and the adapter both start at the second row.
                        myFocusBean.getData().remove(0);
                        data = myFocusBean.getData();
                        // Integer.valueOf(id) throws NumberFormatException if id is not numeric;
                        // the parsed value goes to the adapter.
                        pullListView.setAdapter(new OneFocusMessageAdapter(getContext(), myFocusBean.getData(),onClickListener,Integer.valueOf(id)));
                        // The toast shows when nothing is left after removing the first row, e.g.
                        // a response with exactly one row shows the message over an empty list.
                        if (data == null || data.size() == 0) {
                            Toast.makeText(_mActivity, "没有新的关注消息", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Rows as lists of strings. Only requestData's response writes them and onClickListener reads
     * them, so clicks index into the most recent response.
     */
    List<List<String>> data;
}
