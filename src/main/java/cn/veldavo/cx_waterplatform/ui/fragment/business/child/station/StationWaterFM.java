/*
 * Shows the flood-season duty entry screen for a station: a title bar over six rows, each opening
 * its own child screen when clicked. onCreate must run first to read title and module code from
 * the arguments; onCreateView then binds the views, sets the title and posts a menu request with
 * the stored user id and that module code. The reply lists the module codes this user may use, and
 * only rows whose codes appear are made visible. The code never hides a row, so a row's starting
 * visibility comes from the layout.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.HomeDetaileBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Desc: 驻点汛期值班
 */
public class StationWaterFM extends SwipeBackFragment {

    /**
     * Package-private so the generated binder can assign it; it stays null before onCreateView and
     * after onDestroyView.
     */
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    // 水位上报
    @Bind(R.id.waterUpload)
    RelativeLayout waterUpload;

    // 设备状态
    @Bind(R.id.watergoto)
    RelativeLayout watergoto;

    // 排班
    @Bind(R.id.waterPlan)
    RelativeLayout waterPlan;

    // 提醒设置
    @Bind(R.id.waterRemind)
    RelativeLayout waterRemind;

    // 汛情信息
    @Bind(R.id.waterMessage)
    RelativeLayout waterMessage;

    // 值班记录
    @Bind(R.id.waterRecord)
    RelativeLayout waterRecord;

    // 参数
    String title, mkid;

    /**
     * Packs the title under "TITLE" and mkbh under "address"; onCreate reads the same keys back
     * into title and mkid, so a key renamed on only one side leaves that field null.
     */
    public static StationWaterFM newInstance(String title, String mkbh) {
        Bundle args = new Bundle();
        StationWaterFM fragment = new StationWaterFM();
        args.putString("TITLE", title);
        args.putString("address", mkbh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, both title and mkid stay null, so the title is set to null and the
        // menu request carries a null sjmk.
        if (null != bundle) {
            title = bundle.getString("TITLE");
            mkid = bundle.getString("address");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_station_water, container, false);
        // Binding has to come before init, because init uses titleBar at once and the response
        // handler uses the row fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs on every onCreateView, so each time the view is rebuilt the title is set again and the
     * menu is requested again.
     */
    public void init() {
        titleBar.setTitle(title);
        requestMenu();
    }


    /**
     * @Desc: 请求个人权限菜单
     */
    private void requestMenu() {
        // The user id comes from the UserBean stored under "USER" in preferences, and sjmk is the
        // module code from the arguments; the callback parses the reply into HomeDetaileBean.
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/appmenu.do")
                .params("userid", SharedPreferencesUtils.getObject("USER", UserBean.class).getUserid())
                .params("sjmk", mkid)
                .execute(new DialogCallback<HomeDetaileBean>(getContext(), HomeDetaileBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, HomeDetaileBean homeDetaileBean, Request request, @Nullable Response response) {
                        // The reply can arrive after onDestroyView has nulled the bound fields;
                        // one field stands in for all, since unbind clears them together.
                        if (waterMessage == null) {
                            return;
                        }
                        // Each reply row carries a module code, and a matching code reveals its
                        // row while any other code is skipped. A repeated code just sets the same
                        // row visible again. Example: a reply holding B012201 and B012204 reveals
                        // only the message row and the upload row.
                        for (HomeDetaileBean.DetaileBean detaileBean : homeDetaileBean.getRows()) {
                            switch (detaileBean.getMkbh()) {
                                case "B012201"://汛情信息
                                    waterMessage.setVisibility(View.VISIBLE);
                                    break;
                                case "B012202"://排班
                                    waterPlan.setVisibility(View.VISIBLE);
                                    break;
                                case "B012203"://值班记录
                                    waterRecord.setVisibility(View.VISIBLE);
                                    break;
                                case "B012204"://水位上报
                                    waterUpload.setVisibility(View.VISIBLE);
                                    break;
                                case "B012206"://提醒设置
                                    waterRemind.setVisibility(View.VISIBLE);
                                    break;
                                case "B012207"://设备状态
                                    watergoto.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * @param view
     * @Desc: View Onclicks
     */
    @OnClick({R.id.waterUpload, R.id.watergoto, R.id.waterPlan, R.id.waterRemind, R.id.waterMessage, R.id.waterRecord})
    public void clicks(View view) {
        // Each row id maps to one child screen pushed with start. The plan row passes "汛期值班"
        // rather than its own row label, and the record row passes two empty strings after its
        // title.
        switch (view.getId()) {
            case R.id.waterUpload: //  水位上报
                start(ReportWaterLevelFM.newInstance("水位上报"));
                break;
            case R.id.watergoto: // 设备状态
                // Device status opens a web page in Html5FM instead of a native screen.
                start(Html5FM.newInstance("http://203.0.113.11:8190/wcwater/pages/fxzb/app/syqzd.jsp", "设备状态"));
                break;
            case R.id.waterPlan: // 排班
                start(SchedulingFM.newInstance("汛期值班"));
                break;
            case R.id.waterRemind: // 提醒设置
                start(RemindSettingFM.newInstance("提醒设置"));
                break;
            case R.id.waterMessage: // 汛情信息
                start(FloodInformationFM.newInstance("汛情信息"));
                break;
            case R.id.waterRecord: // 值班记录
                start(OnDutyRecordFM.newInstance("值班记录", "", ""));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone, which the check in onResponse relies on.
        ButterKnife.unbind(this);
    }
}
