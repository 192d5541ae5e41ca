/*
 * Shows three tabs of responsibility lists, all built from one LiableTitleBean fetched from the
 * server. onCreateView binds the views and calls initDate. initDate sets the title, sends the
 * first request and adds a title-bar action that sends the same request again. Each response
 * rebuilds the pager through initPagerAdapter. Every request carries the tag "liableFragment" so
 * that onDestroyView can cancel it. A handler that holds the fragment weakly and a download
 * listener each swap the title-bar action for another one.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.LiableTitleBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.PersonLiableFragmentAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.RunwayPersonLiableFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.WaterPersonLiableFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.ZoneLiableFragment;
import cn.veldavo.cx_waterplatform.view.NotScrollViewPager;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class PersonLiableFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    NotScrollViewPager viewPager;

    /**
     * Rebuilt on every response, together with the fragment and title lists.
     */
    PersonLiableFragmentAdapter adapter;
    List<String> titles;
    List<Fragment> fragments;

    String title;
    TitleBar.Action downloadingAction;
    TitleBar.Action downloadOkAction;
    TitleBar.Action downloadAction;
    /**
     * Latest response; the download listener reads its forgname, so it must be set before any
     * progress is reported.
     */
    LiableTitleBean liableTitleBean;


    /**
     * Stores the title under "TITLE" so that onCreate can read it back.
     */
    public static PersonLiableFM newInstance(String title) {
        Bundle args = new Bundle();
        PersonLiableFM fragment = new PersonLiableFM();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_person_liable, container, false);
        ButterKnife.bind(this, view);
        initDate();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests from both initDate and the title-bar action, which share this tag,
        // before the view is torn down.
        OkHttpUtils.getInstance().cancelTag("liableFragment");
        super.onDestroyView();
    }

    public void initDate() {
        titleBar.setTitle(title);

        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzTitle.do")
                .tag("liableFragment");
        request.execute(new DialogCallback<LiableTitleBean>(getActivity(), LiableTitleBean.class
                ,"加载中") {
            @Override
            public void onResponse(boolean isFromCache, LiableTitleBean liableTitleBean, Request
                    request, @Nullable Response response) {
                // The first load passes true as isFirstEnter.
                initPagerAdapter(liableTitleBean,true);
            }
        });

        downloadAction = new TitleBar.ImageAction(R.mipmap
                .download) {
            @Override
            public void performAction(View view) {

                // Sends the same request as the first load; its response rebuilds the pager with
                // isFirstEnter set to false.
                PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzTitle.do")
                        .tag("liableFragment");
                request.execute(new DialogCallback<LiableTitleBean>(PersonLiableFM.this.getActivity(), LiableTitleBean.class
                        ,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, LiableTitleBean liableTitleBean, Request
                            request, @Nullable Response response) {
                        initPagerAdapter(liableTitleBean,false);
                    }
                });
            }
        };
        titleBar.addAction(downloadAction);
    }

    /**
     * Each call creates new page fragments and a new adapter, so the pages start over from the
     * latest bean; only the zone page receives isFirstEnter. The three titles are added in the
     * same order as the fragments, so tab i labels page i.
     */
    public void initPagerAdapter(LiableTitleBean liableTitleBean, boolean isFirstEnter) {
        this.liableTitleBean = liableTitleBean;
        fragments = new ArrayList<>();
        //责任区安排
        fragments.add(ZoneLiableFragment.newInstance(liableTitleBean, isFirstEnter));
        //水库责任人
        fragments.add(WaterPersonLiableFragment.newInstance(liableTitleBean));

        //堤坝责任人
        fragments.add(RunwayPersonLiableFragment.newInstance(liableTitleBean));

        titles = new ArrayList<>();
        titles.add("责任区安排") ;
        titles.add("水库责任人") ;
        titles.add("堤坝责任人") ;

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        adapter = new PersonLiableFragmentAdapter(getChildFragmentManager(), fragments, titles);

        // A limit of 3 covers the at most two neighbours any of the three pages has, so every page
        // stays created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        // Builds the tabs from the adapter's page titles and links tab selection to the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    DownLoadFile.DownloadListener downloadListener = new DownLoadFile.DownloadListener() {
        @Override
        public void progress(int position) {
            // Reads the progress stored for the bean's forgname; the action is swapped only when
            // that value is 100, so intermediate progress calls change nothing, and position is
            // not used.
            if (DownLoadFile.downloadProgressJianDuZhiFa.get(liableTitleBean.getData().getForgname()).intValue() == 100) {
                titleBar.removeAllActions();
                titleBar.addAction(downloadOkAction);
            }
        }
    };
    /**
     * Created along with the fragment, on the thread that constructs it.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * Static, so it holds no implicit reference to the fragment; the weak reference lets the
     * fragment be collected while messages are still queued, and in that case handleMessage skips
     * the update.
     */
    public static class MyHandler extends Handler {
        WeakReference<PersonLiableFM> weakReference;

        public MyHandler(PersonLiableFM framgnet) {
            weakReference = new WeakReference<>(framgnet);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                weakReference.get().updataAction(msg);
            }
        }
    }

    /**
     * Ignores the message content: any message swaps the title-bar actions for the downloading
     * one.
     */
    public void updataAction(Message msg) {
        titleBar.removeAllActions();
        titleBar.addAction(downloadingAction);
    }
}
