/*
 * A swipe-back search screen that builds a filter from a typed keyword, a project category, an
 * optional subtype and a region, then publishes it on EventBus and closes. onCreateView binds the
 * views before initData, which fills the category and region tag lists from two HTTP requests. The
 * text watcher, the three tag lists and the network callbacks all write into one shared
 * MessageEvent and SearchMessageBean. The tv_search click attaches the bean and posts the event,
 * but only while its label reads "搜索". Every request is tagged with the fragment and cancelled in
 * onDestroyView, together with the view unbinding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.SearchTagAdapter;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.GCLBBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.SearchMessageBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.event.MessageEvent;
import cn.veldavo.cx_waterplatform.view.ClearEditText;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.flowlayout.OnTagSelectListener;

import com.allen.library.CommonTextView;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SearchFM extends SwipeBackFragment implements OnTagSelectListener {


    /**
     * Name of the platform dimension resource that getInternalDimensionSize looks up in the
     * "android" package.
     */
    private static final String STATUS_HEIGHT = "status_bar_height";
    @Bind(R.id.top_view)
    View topView;
    @Bind(R.id.map_cet)
    ClearEditText mapCet;
    @Bind(R.id.top_flowtag)
    FlowTagLayout topFlowtag;
    @Bind(R.id.bottom_flowtag)
    FlowTagLayout bottomFlowtag;
    @Bind(R.id.center_flowtag)
    FlowTagLayout centerFlowtag;
    @Bind(R.id.gcdb_ly)
    LinearLayout gcdbLy;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.commonTextView)
    CommonTextView commonTextView;
    /**
     * Each adapter gets its own type number: 1 for the top categories, 3 for the bottom subtypes
     * and 2 for regions. The same number is passed again to onlyAddAll when data arrives.
     */
    private SearchTagAdapter<BaseBean> mTopTagAdapter, mBottomTagAdapter, mCenterTagAdapter;
    /**
     * A single event instance is reused for the screen's lifetime: the text watcher sets its
     * message, a top tag sets its id, and the search click attaches the bean.
     */
    private MessageEvent messageEvent;
    //缓存选择结果：上方id和文字；下方id和文字；所选区域
    private SearchMessageBean searchMessageBean;

    public static SearchFM newInstance() {
        Bundle args = new Bundle();
        SearchFM fragment = new SearchFM();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because attachToSwipeBack wraps this view and the wrapper is what
        // gets returned.
        View view = inflater.inflate(R.layout.fm_search, container, false);
        // Binding must come first: initData and the status-bar sizing both use bound fields.
        ButterKnife.bind(this, view);
        // On KitKat and later the status bar is made translucent, so content draws beneath it.
        // topView is then given exactly the status bar's height to push the rest of the layout
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(params);
        }
        initData();
        return attachToSwipeBack(view);
    }

    /**
     * Reads from system resources, not the activity's, and returns the height in pixels, or 0 when
     * the resource is missing.
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_HEIGHT);
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so result keeps its 0 default.
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private void initData() {
        messageEvent = new MessageEvent();
        searchMessageBean = new SearchMessageBean();

        // This is the collapsed arrow. Opening the region list swaps in ic_map_jt_pre, and picking
        // a region restores this one.
        commonTextView.setRightDrawableRight(getResources().getDrawable(R.drawable.ic_map_jiantou));
        mTopTagAdapter = new SearchTagAdapter<>(getActivity(), 1);
        // Single-check mode means selectedList normally holds at most one index, though the
        // handlers below still loop over every entry.
        topFlowtag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        topFlowtag.setAdapter(mTopTagAdapter);
        mBottomTagAdapter = new SearchTagAdapter<>(getActivity(), 3);
        bottomFlowtag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        bottomFlowtag.setAdapter(mBottomTagAdapter);
        mCenterTagAdapter = new SearchTagAdapter<>(getActivity(), 2);
        centerFlowtag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        centerFlowtag.setAdapter(mCenterTagAdapter);

        // All three lists report to this fragment's onItemSelect, which tells them apart by the
        // parent's id.
        topFlowtag.setOnTagSelectListener(this);
        centerFlowtag.setOnTagSelectListener(this);
        bottomFlowtag.setOnTagSelectListener(this);

        //工程类别
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/cxxx/api/excute.do")
                .tag(this)
                .params("sqlid", "721")
                .execute(new DialogCallback<GCLBBean>(getActivity(), GCLBBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, GCLBBean gclbBean, Request request, @Nullable Response response) {
                        // The category rows go to the top list as type 1. The bottom list stays
                        // empty until a category is picked.
                        mTopTagAdapter.onlyAddAll(gclbBean, 1);
                    }
                });

        //区域选择框
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcdApp.do")
                .tag(this)
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        // Regions fill the center list as type 2. That list appears only after the
                        // region row is clicked.
                        mCenterTagAdapter.onlyAddAll(qyxlkBean, 2);
                    }
                });

        mapCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text sets the keyword as both the event message and topStr, so a later
                // top tag selection overwrites topStr. Clearing the text changes the label and
                // clears the event message, so the cleared keyword is not posted.
                if (s.toString().length() > 0) {
                    tvSearch.setText("搜索");
                    messageEvent.setMessage(s.toString());
                    searchMessageBean.setTopStr(s.toString());
                } else {
                    tvSearch.setText("取消");
                    messageEvent.setMessage(null);
                }
            }
        });
    }


    @OnClick({R.id.tv_search, R.id.commonTextView})
    void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                if ("搜索".equals(tvSearch.getText())) {
                    //未选择区域时使用空区域
                    if (searchMessageBean.getQyxlkBean() == null) {
                        // Empty code and name mean a search with no region still carries a
                        // non-null region object.
                        QYXLKBean.QyxlkBean qyxlkBean = new QYXLKBean.QyxlkBean();
                        qyxlkBean.setAdcd("");
                        qyxlkBean.setAdnm("");
                        searchMessageBean.setQyxlkBean(qyxlkBean);
                    }
                    // The accumulated bean is attached at click time, so it reflects every
                    // selection and keyword made up to now.
                    messageEvent.setMessageBean(searchMessageBean);
                    EventBus.getDefault().post(messageEvent);

                }
                ((SupportActivity) getActivity()).onBackPressedSupport();
                break;

            case R.id.commonTextView:
                // Reveals the region tags and flips the arrow. Selecting a region in onItemSelect
                // hides them again.
                centerFlowtag.setVisibility(View.VISIBLE);
                commonTextView.setRightDrawableRight(getResources().getDrawable(R.drawable.ic_map_jt_pre));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Cancelling requests tagged with this fragment stops
        // late callbacks, including the subtype request from onItemSelect, from writing to views
        // that are gone.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, int positoin, List<Integer> selectedList) {
        switch (parent.getId()) {
            case R.id.top_flowtag:
                if (selectedList != null && selectedList.size() > 0) {
                    tvSearch.setText("搜索");
                    for (int i : selectedList) {
                        // Category rows are string lists: index 0 is the id and index 1 the
                        // display text.
                        List<String> lists = (List<String>) parent.getAdapter().getItem(i);
                        // The category id goes into the event as well as the bean; subtype and
                        // region go into the bean only.
                        messageEvent.setMessageId(lists.get(0));
                        searchMessageBean.setTopID(lists.get(0));
                        searchMessageBean.setTopStr(lists.get(1));
                        System.out.println(lists.get(0) + "   TOP");
                        // Fetches the subtypes of the chosen category, using sqlid 722 with the
                        // category id as gclb. One request is sent per selected index.
                        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/cxxx/api/excute.do")
                                .tag(this)
                                .params("sqlid", "722")
                                .params("gclb", lists.get(0))
                                .execute(new JsonCallback<GCLBBean>(GCLBBean.class) {
                                    @Override
                                    public void onResponse(boolean isFromCache, GCLBBean gclbBean, Request
                                            request, @Nullable Response response) {
                                        // Two or more rows fill and show the bottom block. With
                                        // one row or none, the block is hidden. Either way the
                                        // bottom id and text are reset to "", so a subtype from
                                        // an earlier category is not posted.
                                        if (gclbBean.getData().size() > 1) {
                                            searchMessageBean.setBottomID("");
                                            searchMessageBean.setBottomStr("");
                                            gcdbLy.setVisibility(View.VISIBLE);
                                            mBottomTagAdapter.onlyAddAll(gclbBean, 3);
                                        } else {
                                            searchMessageBean.setBottomID("");
                                            searchMessageBean.setBottomStr("");
                                            gcdbLy.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                } else {
                    tvSearch.setText("取消");
                }

                break;
            case R.id.center_flowtag:
                if (selectedList != null && selectedList.size() > 0) {
                    tvSearch.setText("搜索");
                    for (int i : selectedList) {
                        // Region items are QyxlkBean objects rather than string lists.
                        QYXLKBean.QyxlkBean qyxlkBean = (QYXLKBean.QyxlkBean) parent.getAdapter().getItem(i);
                        // Shows the chosen region name on the row, restores the collapsed arrow
                        // and hides the list, so one tap both selects and closes.
                        commonTextView.setRightTextString(qyxlkBean.getAdnm());
                        commonTextView.setRightDrawableRight(getResources().getDrawable(R.drawable.ic_map_jiantou));
                        centerFlowtag.setVisibility(View.GONE);
                        searchMessageBean.setQyxlkBean(qyxlkBean);
                    }
                } else {
                    tvSearch.setText("取消");
                }

                break;
            case R.id.bottom_flowtag:
                if (selectedList != null && selectedList.size() > 0) {
                    tvSearch.setText("搜索");
                    for (int i : selectedList) {
                        // Uses the same id/text layout as the top rows; a subtype here overrides
                        // the "" that the subtype request stored.
                        List<String> lists = (List<String>) parent.getAdapter().getItem(i);
                        searchMessageBean.setBottomID(lists.get(0));
                        searchMessageBean.setBottomStr(lists.get(1));
                    }
                } else {
                    tvSearch.setText("取消");
                }

                break;
        }
    }

}
