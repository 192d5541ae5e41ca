/*
 * Shows one pump station field inspection record, either by loading an existing record or by
 * letting the user fill in and save a new one. Arguments from newInstance are read in onCreate,
 * the views are bound in onCreateView, and initDate then fills in the current user and date. If an
 * id is present, requestDate loads the record. The loaded record decides whether a save action
 * that posts an update is added or the inputs are locked. Without an id and with power "2", a save
 * action posts an insert, and the id it returns feeds the detail and push message screens. Every
 * request uses the same tag, so onDestroyView can cancel any that are still pending.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.BengZhanBean;
import cn.veldavo.cx_waterplatform.bean.IdBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment.MessagePushFM;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.MyEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 现场巡查-泵站
 */
public class CheckDetailsBZFM extends SwipeBackFragment {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind and set back to null
     * by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.dangQianShuiKu)
    TextView dangQianShuiKu;
    @Bind(R.id.lianXiDianHua)
    TextView lianXiDianHua;
    @Bind(R.id.xunChaRen)
    TextView xunChaRen;
    @Bind(R.id.xunChaShiJian)
    TextView xunChaShiJian;
    @Bind(R.id.checkRadioGroup)
    RadioGroup checkRadioGroup;
    @Bind(R.id.bfxz)
    MyEditText bfxz;
    @Bind(R.id.jsg)
    MyEditText jsg;
    @Bind(R.id.csg)
    MyEditText csg;
    @Bind(R.id.sb)
    MyEditText sb;
    @Bind(R.id.dj)
    MyEditText dj;
    @Bind(R.id.pdx)
    MyEditText pdx;
    @Bind(R.id.qt)
    MyEditText qt;
    @Bind(R.id.xiangXi)
    View xiangXi;
    @Bind(R.id.bottomLayout)
    View bottomLayout;
    @Bind(R.id.pushMessage)
    View pushMessage;

    /**
     * xclb starts as "临时". It changes only through the radio group listener or when a loaded
     * record sets it, and both save requests send it as jclb.
     */
    String id, code, name, power, xclb = "临时";
    UserBean userBean;
    String userId, userName, currentDate;

    /**
     * Holds the first row of a loaded record. The update request takes xcrq and lxdh from this
     * row, not from the current user or date.
     */
    BengZhanBean.BengZhan bz;

    /**
     * Stores the four values under the keys onCreate reads back. The id argument is later used
     * as the record id.
     */
    public static CheckDetailsBZFM newInstance(String id, String code, String power, String name) {
        Bundle args = new Bundle();

        CheckDetailsBZFM fragment = new CheckDetailsBZFM();
        args.putString("TITLE", id);
        args.putString("CODE", code);
        args.putString("POWER", power);
        args.putString("NAME", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read here rather than in onCreateView. When they are absent, id, code, power
     * and name stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("TITLE");
            code = args.getString("CODE");
            power = args.getString("POWER");
            name = args.getString("NAME");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding must come before initDate, because initDate writes to and adds listeners to the
        // bound views at once.
        View view = inflater.inflate(R.layout.c_fm_check_detail_bz, container, false);
        ButterKnife.bind(this, view);
        initDate();
        return view;
    }

    /**
     * Reads the stored user, so a "USER" object must already be saved in preferences. The header
     * shows the current user and date as defaults, and a loaded record later replaces them. There
     * are three cases: with an id the record is loaded, with no id and power "2" a save action for
     * a new record is added, and otherwise no save action is added.
     */
    public void initDate() {
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userName = userBean.getRealname();
        userId = userBean.getUserid();
        // The date comes out as, for example, "2024-03-07". The same string is sent as xcrq of a
        // new record and used in the push title.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dangQianShuiKu.setText(name);
        lianXiDianHua.setText(userBean.getMobile());
        xunChaRen.setText(userName);
        xunChaShiJian.setText(currentDate);
        if (!TextUtils.isEmpty(id)) {
            requestDate();
        } else if ("2".equals(power) && TextUtils.isEmpty(id)) {
            // The bottom area is hidden until an insert returns an id, and it is shown again once
            // the save succeeds.
            bottomLayout.setVisibility(View.GONE);
            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
            titleBar.addAction(new TitleBar.TextAction("保存") {
                @Override
                public void performAction(View view) {
                    // The insert uses the same tag as the load request, so leaving the view also
                    // cancels a save that has not finished. The dj field is sent under the key
                    // "jd".
                    OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/xcxs/aqxcBzinsert.do")
                            .tag("http://203.0.113.1:9016/csxswms/api/xcxs/getXcxxById.do")
                            .params("ennmcd", code)
                            .params("xcrq", currentDate)
                            .params("jclb", xclb)
                            .params("bfxz", bfxz.getText().toString())
                            .params("jsg", jsg.getText().toString())
                            .params("csg", csg.getText().toString())
                            .params("sb", sb.getText().toString())
                            .params("jd", dj.getText().toString())
                            .params("pdx", pdx.getText().toString())
                            .params("qt", qt.getText().toString())
                            .params("xcr", userId)
                            .params("lxdh", userBean.getMobile())
                            .execute(new DialogCallback<IdBean>(getActivity(), IdBean.class, "正在保存") {
                                @Override
                                public void onResponse(boolean isFromCache, IdBean baseBean, Request request, @Nullable Response response) {
                                    // Only a result of 1 with a non-null id shows the toast and
                                    // switches the form to its saved state.
                                    if (baseBean.getResult() == 1 && baseBean.getId() != null) {
                                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                        // Keeping the returned id lets the detail and push message
                                        // clicks that follow refer to the saved record.
                                        id = baseBean.getId();
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        // Removing the save action stops a second tap from
                                        // inserting a duplicate record.
                                        titleBar.removeAllActions();
                                    }
                                }
                            });
                }
            });
        }
        // Only the two known button ids change xclb. Any other checked id leaves it as it was.
        checkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.linShi) {
                    xclb = "临时";
                } else if (checkedId == R.id.dingQi) {
                    xclb = "定期";
                }
            }
        });

        xiangXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record id, the fixed type "bzfj", the name shown on screen and the
                // current power. power may have been set to "1" by requestDate.
                start(DetailMessageFM.newInstance(id, "bzfj", dangQianShuiKu.getText().toString(), power));
            }
        });

        pushMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is built by joining strings. For id "15" it becomes
                // {"id":"15","type":"bzxc"}, and the title becomes the name followed by "巡查信息,"
                // and the date from initDate. If no record has been saved yet, id is null and the
                // payload holds the text null.
                start(MessagePushFM.newInstance("{\"id\":\"" + id + "\",\"type\":\"bzxc\"}", name + "巡查信息," + currentDate, "现场巡查", name + "现场巡查信息", "6"));
            }
        });
    }

    /**
     * Pending requests are cancelled before unbinding, so a late response does not run against
     * views that are being released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.1:9016/csxswms/api/xcxs/getXcxxById.do");
        ButterKnife.unbind(this);
    }

    /**
     * Loads the record for id and fills every field from the response.
     */
    public void requestDate() {
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/xcxs/getXcxxById.do")
                .tag("http://203.0.113.1:9016/csxswms/api/xcxs/getXcxxById.do")
                .params("type", "bzaqxcById")
                .params("id", id)
                .execute(new DialogCallback<BengZhanBean>(getActivity(), BengZhanBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, BengZhanBean bengZhanBean, Request request, @Nullable Response response) {
                        // An empty rows list leaves the form as it is. Only the first row is used.
                        if (bengZhanBean.getRows().isEmpty()) {
                            return;
                        }
                        bz = bengZhanBean.getRows().get(0);
                        titleBar.setTitle(bz.getEnnm());
                        dangQianShuiKu.setText(bz.getEnnm());
                        lianXiDianHua.setText(bz.getLxdh());
                        xunChaRen.setText(bz.getXcr());
                        xunChaShiJian.setText(bz.getXcrq());
                        bfxz.setText(bz.getBfxz());
                        jsg.setText(bz.getJsg());
                        csg.setText(bz.getCsg());
                        sb.setText(bz.getSb());
                        dj.setText(bz.getJd());
                        pdx.setText(bz.getPdx());
                        qt.setText(bz.getQt());
                        // xclb takes the stored value, so an update sends it unchanged unless a
                        // radio button is changed afterwards. The radio group is checked only when
                        // the value is one of the two known labels.
                        xclb = bz.getJclb();
                        if ("临时".equals(bz.getJclb())) {
                            checkRadioGroup.check(R.id.linShi);
                        } else if ("定期".equals(bz.getJclb())) {
                            checkRadioGroup.check(R.id.dingQi);
                        }
                        // Only the user who recorded the inspection, and only with power "2", gets
                        // a save action. Everyone else falls through to a read-only form.
                        if (userId.equals(bz.getXcrid()) && "2".equals(power)) {
                            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            titleBar.addAction(new TitleBar.TextAction("保存") {
                                @Override
                                public void performAction(View view) {
                                    // The update keeps the record's original xcrq and lxdh, while
                                    // xcr becomes the current user.
                                    OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/xcxs/aqxcBzupdate.do")
                                            .tag("http://203.0.113.1:9016/csxswms/api/xcxs/getXcxxById.do")
                                            .params("id", id)
                                            .params("ennmcd", code)
                                            .params("xcrq", bz.getXcrq())
                                            .params("jclb", xclb)
                                            .params("bfxz", bfxz.getText().toString())
                                            .params("jsg", jsg.getText().toString())
                                            .params("csg", csg.getText().toString())
                                            .params("sb", sb.getText().toString())
                                            .params("jd", dj.getText().toString())
                                            .params("pdx", pdx.getText().toString())
                                            .params("qt", qt.getText().toString())
                                            .params("xcr", userId)
                                            .params("lxdh", bz.getLxdh())
                                            .execute(new DialogCallback<IdBean>(getActivity(), IdBean.class, "正在保存") {
                                                @Override
                                                public void onResponse(boolean isFromCache, IdBean baseBean, Request request, @Nullable Response response) {
                                                    // Leaves the screen after a successful update.
                                                    // Like the insert path, the response result is
                                                    // checked.
                                                    if (baseBean.getResult() == 1) {
                                                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                                        onBackPressedSupport();
                                                    }
                                                }
                                            });
                                }
                            });
                        } else {
                            // Setting power to "1" also changes the value that a later detail
                            // click passes on.
                            power = "1";
                            bfxz.setEnabled(false);
                            jsg.setEnabled(false);
                            csg.setEnabled(false);
                            sb.setEnabled(false);
                            dj.setEnabled(false);
                            pdx.setEnabled(false);
                            qt.setEnabled(false);
                        }
                    }
                });
    }
}
