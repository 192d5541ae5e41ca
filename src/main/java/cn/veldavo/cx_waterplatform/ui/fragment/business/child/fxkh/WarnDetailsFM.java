/*
 * Shows one warning-broadcast station's details, fetched by id, and can open a map at its
 * coordinates. The id arrives through the arguments bundle and is read in onCreate. getData runs
 * right after the views are bound: it posts the id and copies the first response row into the text
 * views and the title bar. The map button reads the coordinates back from the latitude and
 * longitude views, so it depends on the response having filled them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WarnDetailsBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SkipMapFM;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 预警广播-详情
 */
public class WarnDetailsFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.zhanHao)
    TextView zhanHao;

    @Bind(R.id.haoMa)
    TextView haoMa;

    @Bind(R.id.weiDu)
    TextView weidu;

    @Bind(R.id.jingDu)
    TextView jingDu;

    @Bind(R.id.leiXing)
    TextView leiXing;

    @Bind(R.id.suoZaiXiangZhen)
    TextView suoZaiXiangZhen;

    @Bind(R.id.shiJian)
    TextView shiJian;

    @Bind(R.id.diZhi)
    TextView diZhi;

    @Bind(R.id.location)
    View location;

    String id;

    /**
     * The id is stored under the "TITLE" key, which onCreate reads back into id.
     */
    public static WarnDetailsFM newInstance(String id) {

        Bundle args = new Bundle();
        WarnDetailsFM fragment = new WarnDetailsFM();
        args.putString("TITLE", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_warn_details, container, false);
        ButterKnife.bind(this, view);
        getData();
        return view;
    }

    /**
     * Fills the detail view from the first row of the response. An empty row list leaves the view
     * unfilled.
     */
    public void getData() {
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/yjgb/getYjgbzdxxByid.do")
                .params("id",id)
                .execute(new DialogCallback<WarnDetailsBean>(getActivity(), WarnDetailsBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, WarnDetailsBean bean, Request request, @Nullable Response response) {

                        // Nothing cancels this request when the view is destroyed, so a response
                        // arriving after unbind finds zhanHao null and returns before touching any
                        // view.
                        if (zhanHao == null || bean.getRows().isEmpty()) {
                            return;
                        }
                        WarnDetailsBean.WarnDetail warn = bean.getRows().get(0);

                        zhanHao.setText(warn.getStgb());
                        haoMa.setText(warn.getPhone());
                        shiJian.setText(warn.getJzsj());
                        diZhi.setText(warn.getStlc());

                        jingDu.setText(warn.getLgtd());
                        weidu.setText(warn.getLttd());

                       leiXing.setText(warn.getSttp());

                        suoZaiXiangZhen.setText(warn.getAdnm());

                        // The station name also becomes the title bar text.
                        titleBar.setTitle(warn.getStgb());
                    }
                });

        // Taps are ignored while either coordinate view is empty; otherwise latitude, then
        // longitude, are passed as text to SkipMapFM.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wd = weidu.getText().toString();
                String jd = jingDu.getText().toString();
                if(!TextUtils.isEmpty(wd) && !TextUtils.isEmpty(jd))
                start(SkipMapFM.newInstance(false, wd, jd));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        hideSoftInput();
    }
}
