/*
 * Shows the signed-in user's followed items as a list. The lazy init reads the stored user,
 * fetches that user's follow list from the server and hands the rows to MyFocusAdapter. Each row
 * is a list of strings read by index: 0 id, 1 name, 2 count, 3 content, 4 time. Tapping a row
 * clears its count and opens a details fragment through the parent MainFragment, and an Integer
 * event of 1 on EventBus reloads the list.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.focus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseFragment;
import cn.veldavo.cx_waterplatform.bean.MyFocusBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.adapter.MyFocusAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.AllFocusFm;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.FocusDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.FocusDetailsFM2;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusFragment extends BaseFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.focusListView)
    ListView focusListView;


    /**
     * Rows of the last response, indexed by list position; this stays null until the first
     * response arrives.
     */
    List<List<String>> datas;
    UserBean userBean;

    MyFocusAdapter adapter;

    public static FocusFragment newInstance() {
        Bundle args = new Bundle();
        FocusFragment fragment = new FocusFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_focus, container, false);
        ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView pairs each view creation with one
        // registration; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        titlebar.setTitle("我的关注");
        titlebar.setLeftVisible(false);
        // The action casts the parent to MainFragment, so this fragment must be hosted inside one.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.more_horiz_black) {
            @Override
            public void performAction(View view) {

                ((MainFragment) getParentFragment()).start(AllFocusFm.newInstance("关注"));

            }
        });
        initData();

    }

    @Subscribe
    public void refreshData(Integer message) {
        if (message == 1) {
            initData();
        }
    }

    public void initData() {
        // The user is read from preferences under the key USER on every load, and its userid
        // becomes the uid query parameter.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        OkHttpUtils.get("http://203.0.113.1:9016/csxswms/api/gzgl/findConcernByUid.do")
                .params("uid", userBean.getUserid())
               .execute(new DialogCallback<MyFocusBean>(getContext(),MyFocusBean.class,"加载中") {
                   @Override
                   public void onResponse(boolean isFromCache, MyFocusBean myFocusBean, Request request, @Nullable Response response) {
                       // ButterKnife.unbind in onDestroyView sets the list view to null, so a
                       // response that arrives after the view is gone is dropped here.
                       if (focusListView == null) {
                           return;
                       }
                       // The first row of the response is dropped before display. An empty list
                       // (a user who follows nothing) is shown as it is.
                       if (myFocusBean.getData().size() > 0) {
                           myFocusBean.getData().remove(0);
                       }
                       datas = myFocusBean.getData();
                       adapter = new MyFocusAdapter(getContext(), myFocusBean.getData());
                       focusListView.setAdapter(adapter);
                   }
               });
    }

    @OnItemClick(R.id.focusListView)
    public void clickItem(AdapterView<?> parent, final View view, int position, long id) {
        // Column 2 is the count that MyFocusAdapter shows as a badge; setting it to "0" hides the
        // badge for this row after the redraw.
        datas.get(position).set(2, "0");
        adapter.notifyDataSetChanged();
        // A row whose id in column 0 is "-1" opens FocusDetailsFM2, and any other id opens
        // FocusDetailsFM; both get the name from column 1 and the id.
        if (datas.get(position).get(0).equals("-1")) {
            ((MainFragment) getParentFragment()).start(FocusDetailsFM2.newInstance(datas.get(position).get(1), datas.get(position).get(0)));
        } else {
            ((MainFragment) getParentFragment()).start(FocusDetailsFM.newInstance(datas.get(position).get(1), datas.get(position).get(0)));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
