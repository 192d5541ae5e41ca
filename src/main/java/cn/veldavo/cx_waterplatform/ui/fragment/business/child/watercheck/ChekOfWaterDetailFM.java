/*
 * Shows one water-quality monitoring record for a station and lets the user page through that
 * station's records. newInstance packs a CheckOfWaterBean.RowsBean into the arguments, onCreate
 * reads it back, and onCreateView binds the views and fills them from it through intView. The
 * arrow, newest and all buttons call requestData, which replaces the shown values with the first
 * returned row. Other taps open further screens keyed by the station, and onDestroyView cancels
 * pending requests before releasing the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.CheckOfWaterBean;
import cn.veldavo.cx_waterplatform.bean.WaterMessageBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.WaterFunctionDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc : 水质监测详情页面
 */

public class ChekOfWaterDetailFM extends SwipeBackFragment {

    @Bind(R.id.tv_lookdetial)
    TextView tvLookdetial;
    @Bind(R.id.tv_wd)
    TextView tvWd;
    @Bind(R.id.iv_wd)
    RelativeLayout ivWd;
    @Bind(R.id.tv_ph)
    TextView tvPh;
    @Bind(R.id.iv_ph)
    RelativeLayout ivPh;
    @Bind(R.id.tv_zd)
    TextView tvZd;
    @Bind(R.id.iv_zd)
    RelativeLayout ivZd;
    @Bind(R.id.tv_ddl)
    TextView tvDdl;
    @Bind(R.id.iv_ddl)
    RelativeLayout ivDdl;
    @Bind(R.id.tv_rjl)
    TextView tvRjl;
    @Bind(R.id.iv_rjl)
    RelativeLayout ivRjl;
    @Bind(R.id.tv_ad)
    TextView tvAd;
    @Bind(R.id.iv_ad)
    RelativeLayout ivAd;
    @Bind(R.id.tv_gmsj)
    TextView tvGmsj;
    @Bind(R.id.iv_gmsj)
    RelativeLayout ivGmsj;
    @Bind(R.id.tv_zt)
    TextView tvZt;
    @Bind(R.id.iv_zt)
    RelativeLayout ivZt;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.iv_zl)
    RelativeLayout ivZl;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_water)
    TextView tvWater;
    @Bind(R.id.leftButton)
    TextView leftButton;
    @Bind(R.id.rightButton)
    TextView rightButton;
    /**
     * rowsBean seeds the first render of each view. stcd and stnm stay fixed for the screen, while tm
     * moves with whichever record is shown.
     */
    CheckOfWaterBean.RowsBean rowsBean;
    private String stcd;
    private String stnm;
    private String tm;
    /**
     * Last row shown from a network response. It is null until the first successful requestData,
     * and only that callback reads it.
     */
    WaterMessageBean.RowsBean waterMessageBean;
    /**
     * Restores rowsBean from the "TITLE" argument written by newInstance, so the key must match in
     * both places. Without arguments rowsBean stays null, and intView dereferences it
     * unconditionally, so the fragment must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rowsBean= (CheckOfWaterBean.RowsBean) args.getSerializable("TITLE");
        }
    }

    /**
     * putSerializable accepts the bean only because RowsBean is Serializable. Keeping it in the
     * arguments Bundle lets onCreate recover it whenever the fragment is recreated.
     */
    public static ChekOfWaterDetailFM newInstance(CheckOfWaterBean.RowsBean rowsBean) {
        Bundle args = new Bundle();
        ChekOfWaterDetailFM fragment = new ChekOfWaterDetailFM();
        args.putSerializable("TITLE",rowsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_check_of_water_detail, container, false);
        // Views must be bound before intView, which writes to them; onDestroyView undoes this
        // bind.
        ButterKnife.bind(this, view);
        intView();
        return view;

    }

    /**
     * Copies the station identity and record time into the fields that later requests and
     * navigation read, then fills each label straight from the seeded bean. The mapping from
     * getValue getters to labels is positional only.
     */
    private void intView() {
        stcd = rowsBean.getStcd();
        tm = rowsBean.getTm();
        stnm = rowsBean.getStnm();
        leftButton.setText("<");
        rightButton.setText(">");
        time.setText(rowsBean.getTm());
        tvWd.setText(rowsBean.getValue20110());
        tvPh.setText(rowsBean.getValue20111());
        tvZd.setText(rowsBean.getValue20117());
        tvDdl.setText(rowsBean.getValue20112());
        tvRjl.setText(rowsBean.getValue20206());
        tvAd.setText(rowsBean.getValue20213());
        tvGmsj.setText(rowsBean.getValue20207());
        tvZl.setText(rowsBean.getValue20113());
        tvZt.setText(rowsBean.getValue20114());
        // Grades 1 to 6 pick a class label. Any other value, 0 for example, matches no case and
        // leaves tvWater with whatever text the layout gave it.
        switch (rowsBean.getSzdj()) {
            case 1:
                tvWater.setText("I类水质");
                break;
            case 2:
                tvWater.setText("II类水质标准");
                break;
            case 3:
                tvWater.setText("III类水质");
                break;
            case 4:
                tvWater.setText("IV类水质");
                break;
            case 5:
                tvWater.setText("V类水质");
                break;
            case 6:
                tvWater.setText("劣五类水质");
                break;

        }
    }

    /**
     * type: 0 newest, 1 previous, 2 next, 3 all
     */
    private void requestData(String type) {
        // Sends stcd, the current tm and the type code as query parameters. Tagging the request
        // with this fragment lets onDestroyView cancel it. DialogCallback gets the context and a
        // loading message, and parses the body into WaterMessageBean before onResponse runs.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/szjc/szxx.do")
                .tag(this)
                .params("stcd", stcd)
                .params("tm", tm)
                .params("type", type)
                .execute(new DialogCallback<WaterMessageBean>(getContext(), WaterMessageBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, WaterMessageBean baseBean, Request request, @Nullable Response response) {
                        // An empty result leaves tm and all views unchanged, so pressing the same
                        // arrow again repeats the same query.
                        if (baseBean.getRows().size() == 0) {
                            Toast.makeText(getContext(), "没有找到信息", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first row is used. Storing its spt in tm means the next arrow
                        // press sends that record's time rather than the one seeded from the
                        // arguments.
                        waterMessageBean = baseBean.getRows().get(0);
                        tm = waterMessageBean.getSpt();
                        time.setText(waterMessageBean.getSpt());
                        tvWd.setText(waterMessageBean.getWt());
                        // When a grade string is present it is appended in full-width parentheses:
                        // a value 7.2 with grade II shows as 7.2（II）. An empty or null grade shows
                        // the value alone. The labels below follow the same pattern.
                        if (TextUtils.isEmpty(waterMessageBean.getPh_szdj()))
                            tvPh.setText(waterMessageBean.getPh() + "");
                        else
                            tvPh.setText(waterMessageBean.getPh() + "（" + waterMessageBean.getPh_szdj() + "）");
                        // tvZd and tvDdl, like tvWd above, take the value as returned, with no
                        // grade suffix.
                        tvZd.setText(waterMessageBean.getTurb());
                        tvDdl.setText(waterMessageBean.getCond());
                        if (TextUtils.isEmpty(waterMessageBean.getDox_szdj()))
                            tvRjl.setText(waterMessageBean.getDox() + "");
                        else
                            tvRjl.setText(waterMessageBean.getDox() + "（" + waterMessageBean.getDox_szdj() + "）");
                        if (TextUtils.isEmpty(waterMessageBean.getNb3n_szdj()))
                            tvAd.setText(waterMessageBean.getNh3n() + "");
                        else
                            tvAd.setText(waterMessageBean.getNh3n() + "（" + waterMessageBean.getNb3n_szdj() + "）");
                        if (TextUtils.isEmpty(waterMessageBean.getCodmn_szdj()))
                            tvGmsj.setText(waterMessageBean.getCodmn() + "");
                        else
                            tvGmsj.setText(waterMessageBean.getCodmn() + "（" + waterMessageBean.getCodmn_szdj() + "）");
                        if (TextUtils.isEmpty(waterMessageBean.getTn_szdj()))
                            tvZl.setText(waterMessageBean.getTn() + "");
                        else
                            tvZl.setText(waterMessageBean.getTn() + "（" + waterMessageBean.getTn_szdj() + "）");

                        if (TextUtils.isEmpty(waterMessageBean.getTp_szdj()))
                            tvZt.setText(waterMessageBean.getTp() + "");
                        else
                            tvZt.setText(waterMessageBean.getTp() + "（" + waterMessageBean.getTp_szdj() + "）");

                        // Same grade-to-label mapping as intView. An unknown grade keeps the
                        // previous record's label instead of clearing it.
                        switch (waterMessageBean.getSzdj()) {
                            case 1:
                                tvWater.setText("I类水质");
                                break;
                            case 2:
                                tvWater.setText("II类水质标准");
                                break;
                            case 3:
                                tvWater.setText("III类水质");
                                break;
                            case 4:
                                tvWater.setText("IV类水质");
                                break;
                            case 5:
                                tvWater.setText("V类水质");
                                break;
                            case 6:
                                tvWater.setText("劣五类水质");
                                break;

                        }

                    }
                });
    }


    /**
     * Cancels the requests tagged by requestData before unbinding, so a late response is not
     * delivered into views that unbind has set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches every bound click by view id. leftButton, rightButton, newWaterBtn and
     * allWaterBtn send type codes 1, 2, 0 and 3 to requestData. The rest push a new fragment onto
     * the host activity, which must be a SupportActivity for the casts to succeed.
     */
    @OnClick({R.id.leftButton, R.id.rightButton, R.id.ll_bg, R.id.newWaterBtn, R.id.allWaterBtn
            , R.id.tv_lookdetial, R.id.iv_wd, R.id.iv_ph, R.id.iv_zd, R.id.iv_ddl, R.id.iv_rjl, R.id.iv_ad, R.id.iv_gmsj, R.id.iv_zt, R.id.iv_zl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                requestData("1");
                break;
            case R.id.rightButton:
                requestData("2");
                break;
            case R.id.ll_bg:
                // The ll_bg tap opens an item list covering the last seven days. The end is now,
                // and the start is 7 * 24 * 3600 * 1000 = 604,800,000 ms earlier, which still fits
                // in an int. Both times are formatted in the device's default time zone.
                Date date = new Date();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String endTimeText = sdf.format(date);
                String startTimeText = sdf.format(new Date(date.getTime() - 7 * 24 * 3600
                        * 1000));
                ((SupportActivity) getActivity()).start(ChecekOfWaterItemDetailFM.newInstance(stcd, startTimeText, endTimeText,stnm));
                break;
            case R.id.newWaterBtn:
                requestData("0");
                break;
            case R.id.allWaterBtn:
                requestData("3");
                break;
            // Opens a fixed external page in Html5FM under a fixed title; it does not depend on
            // the station.
            case R.id.tv_lookdetial:
                String url = "https://wenku.baidu.com/view/7652f70b7cd184254b35354f.html";
                ((SupportActivity) getActivity()).start(Html5FM.newInstance(url, "水质标准"));
                break;
            // Each iv_* row opens WaterFunctionDetailsFM for the same station with an index from 1
            // to 9, in the order wd, ph, zd, ddl, rjl, ad, gmsj, zt, zl. That index is all that
            // tells the rows apart, so changing a number here changes which detail that row opens.
            case R.id.iv_wd:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,1));
                break;
            case R.id.iv_ph:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,2));
                break;
            case R.id.iv_zd:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,3));
                break;
            case R.id.iv_ddl:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,4));
                break;
            case R.id.iv_rjl:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,5));
                break;
            case R.id.iv_ad:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,6));
                break;
            case R.id.iv_gmsj:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,7));
                break;
            case R.id.iv_zt:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,8));
                break;
            case R.id.iv_zl:
                ((SupportActivity) getActivity()).start(WaterFunctionDetailsFM.newInstance(stcd,stnm,9));
                break;
        }
    }






}
