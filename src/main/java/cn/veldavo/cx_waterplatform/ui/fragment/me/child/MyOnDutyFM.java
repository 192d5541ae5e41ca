/*
 * Shows the current year's duty schedule for the signed-in user's mobile number. onCreateView
 * binds the views, and initData sets the title, starts the request and wires row clicks. The
 * response loses its first and last rows, is copied into contentData for a new adapter, and is
 * kept in shuiQinBean so that clicks read columns of the same rows. After a short delay, the list
 * scrolls to the first row dated today and hides the not-on-duty view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.OnDutyDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.MySceneAdapter;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class MyOnDutyFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.dutyListView)
    ListView dutyListView;
    @Bind(R.id.notOnDuty)
    View notOnDuty;
    private List<String> titleData = new ArrayList<>();
    /**
     * Rows shown by the adapter; each row is a list of string columns, with column 0 holding a
     * date.
     */
    List<List<String>> contentData = new ArrayList<>();

    MySceneAdapter adapter;
    /**
     * The last trimmed response, read by the row click handler.
     */
    private ShuiQinBean shuiQinBean;
    /**
     * Title passed to newInstance and shown in the title bar.
     */
    String title ;
    public static MyOnDutyFM newInstance(String title) {
        Bundle args = new Bundle();
        MyOnDutyFM fragment = new MyOnDutyFM();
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

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_my_on_duty, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        titleBar.setTitle(title);
        requestData();
        dutyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Column 3 and column 4 of a row go to the details page, except for rows whose
                // column 3 equals "2". Positions index the trimmed rows of shuiQinBean, which
                // match contentData after each response.
                if(!"2".equals(shuiQinBean.getRows().get(position).get(3))){
                    start(OnDutyDetailsFM.newInstance(shuiQinBean.getRows().get(position).get(4),shuiQinBean.getRows().get(position).get(3)));
                }
            }
        });
    }

    public void requestData() {
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        // The request is tagged with its own URL so that onDestroyView can cancel it by the same
        // tag; year is the current year in four digits.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do")
                .params("usermobile", userBean.getMobile())
                .params("year", new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()))
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        // drop the first and last rows before showing the schedule
                        bean.getRows().remove(bean.getRows().size()-1);
                        bean.getRows().remove(0);
                        // contentData is cleared first, so each response replaces any earlier
                        // rows.
                        contentData.clear();
                        contentData.addAll(bean.getRows());
                        notifyData(contentData);
                        shuiQinBean = bean;
                    }
                });
    }

    public void notifyData(final List<List<String>> contentData) {
        adapter = new MySceneAdapter(getActivity(), contentData);
        dutyListView.setAdapter(adapter);
        // today is formatted as MM/dd to match the date part of column 0 once its dashes become
        // slashes.
        final String today = new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date());
        // The scan runs 100 ms later through a handler on the current thread's looper, and returns
        // if the views were unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dutyListView == null || notOnDuty == null) {
                    return;
                }
                for (int i = 0; i < contentData.size(); i++) {
                    // A column 0 value of the form MM-dd followed by a space and more text becomes
                    // MM/dd plus the rest, and its first space-separated part is compared with
                    // today.
                    String[] strs = contentData.get(i).get(0).replace("-", "/").split(" ");
                    if (today.equals(strs[0])) {
                        dutyListView.smoothScrollToPosition(i);
                        // notOnDuty is hidden only when some row matches today; otherwise it keeps
                        // its layout visibility. Only the first matching row is used.
                        notOnDuty.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        },100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        hideSoftInput();
        // Cancelling by tag stops a pending schedule request, whose callback sets an adapter on
        // dutyListView.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do");
    }
}
