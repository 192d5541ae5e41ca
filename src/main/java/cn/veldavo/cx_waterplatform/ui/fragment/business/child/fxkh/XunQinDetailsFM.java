/*
 * Shows a rainfall table for one rainfall band over one time range. newInstance packs the band
 * label and the start and end strings into arguments, and onCreate reads them back into fields.
 * onCreateView binds the views and calls init, which formats the time label and then posts the
 * query. Each response's rows go, with the shared titleData and contentData lists, to
 * VHTableView.updataTable; notifyTable then either attaches a table adapter or removes the list.
 * onDestroyView cancels the request by its tag before the views are unbound.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：当前降雨详情
 */

public class XunQinDetailsFM extends SwipeBackFragment {



    @Bind(R.id.rainTableView)
    VHTableView rainTableView;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.rainTime)
    TextView rainTime;
    /**
     * Band label, used both as the title bar text and as the query range, followed by the start
     * and end times as "yyyy-MM-dd HH" strings.
     */
    String title;
    String date1;
    String date2;
    /**
     * Header and row lists are fields so that the instances passed to updataTable are the same
     * ones notifyTable checks afterwards.
     */
    private List<String> titleData = new ArrayList<>();
    List<List<String>> contentData = new ArrayList<>();


    /**
     * The argument keys here must match the ones read in onCreate. The title is later split into a
     * rainfall range by getRainData.
     */
    public static XunQinDetailsFM newInstance(String title, String date1, String date2) {
        Bundle args = new Bundle();
        XunQinDetailsFM fragment = new XunQinDetailsFM();
        args.putString("TITLE", title);
        args.putString("date1", date1);
        args.putString("date2", date2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title, date1 and date2 stay null.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            date1 = args.getString("date1");
            date2 = args.getString("date2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_xun_qin_details, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        // Both input strings are parsed with the "yyyy-MM-dd HH" pattern, then re-rendered in the
        // Chinese year-month-day-hour pattern and joined with "~".
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINESE);
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINESE);
        try {
            Date start=simpleDateFormat.parse(date1);
            Date end=simpleDateFormat.parse(date2);
            rainTime.setText(simpleDateFormat1.format(start)+"~"+simpleDateFormat1.format(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        getRainData();
    }

    public void getRainData() {
        String drp1;
        String drp2;
        // The title doubles as the rainfall range. "10~25" gives drp1 "10" and drp2 "25". ">=50"
        // has no tilde, so it gives drp1 "50" with drp2 empty.
        if (title.contains("~")) {
            String[] piece = title.split("~");
            drp1 = piece[0];
            drp2 = piece[1];
        } else {
            drp1 = title.replace(">=", "");
            drp2 = "";
        }
        // The tag is the same string as the URL, so onDestroyView can cancel this request with
        // that string.
        PostRequest postRequest = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/syq/xhzsdrpqjzdxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/syq/xhzsdrpqjzdxx.do")
                .params("date1", date1)
                .params("date2", date2)
                .params("drp1", drp1)
                .params("drp2", drp2);
        postRequest.execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                // The rows are passed to updataTable before any are removed below. The lists
                // passed with them are the ones notifyTable checks next.
                VHTableView.updataTable(s.getRows(), titleData, contentData,0);
                notifyTable(titleData, contentData);
                // Dropping the last row and then the first leaves only the middle rows. A response
                // of exactly two rows ends up empty and shows the toast below.
                s.getRows().remove(s.getRows().size()-1);
                s.getRows().remove(0);
                // Refresh and load-more are switched off after every response, so the only load is
                // the one started from init.
                rainTableView.setRefreshEnable(false);
                rainTableView.setLoadMoreEnable(false);
                if (s.getRows().size() == 0) {
                    Toast.makeText(XunQinDetailsFM.this.getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // An adapter is built only when both lists are non-empty. An empty header list or an empty
        // body list removes the list view instead.
        if (titleData.size() > 0 && contentData.size() > 0) {
            //说明确实有数据。
            VHTableAdapter tableAdapter = new VHTableAdapter(getActivity(), titleData, contentData);
            rainTableView.setAdapter(tableAdapter);
        } else {
            //没有数据，要移除掉标题
            rainTableView.removeListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still tagged with the URL string set in getRainData. That request's
        // callback writes to rainTableView, which ButterKnife.unbind then sets to null.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/syq/xhzsdrpqjzdxx.do");
        ButterKnife.unbind(this);
    }
}
