/*
 * Shows and edits one inspection record for a site whose name and code are passed in. newInstance
 * packs the arguments, onCreate reads them back, and onCreateView binds the views and calls
 * initDate. With a record id, requestData loads the record and fills the form. For the record's
 * own inspector with power "2" it adds a save action that posts an update; for anyone else it
 * locks the inputs. With no id and power "2", a save action posts an insert, and the returned id
 * unhides the details and message-push buttons. All requests share one tag, so onDestroyView can
 * cancel them before the views are unbound.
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
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.IdBean;
import cn.veldavo.cx_waterplatform.bean.ShuiZhaBean;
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

public class CheckDetailsSZFM extends SwipeBackFragment {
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
    @Bind(R.id.jtqm)
    MyEditText jtqm;
    @Bind(R.id.jtlg)
    MyEditText jtlg;
    @Bind(R.id.jtxzbs)
    MyEditText jtxzbs;
    @Bind(R.id.zmzt)
    MyEditText zmzt;
    @Bind(R.id.zmxz)
    MyEditText zmxz;
    @Bind(R.id.qbjjt)
    MyEditText qbjjt;
    @Bind(R.id.qbjgss)
    MyEditText qbjgss;
    @Bind(R.id.qbjlg)
    MyEditText qbjlg;
    @Bind(R.id.qt)
    MyEditText qt;
    @Bind(R.id.xiangXi)
    View xiangXi;
    @Bind(R.id.bottomLayout)
    View bottomLayout;
    @Bind(R.id.pushMessage)
    View pushMessage;

    /**
     * userBean, userName and userId are filled from the stored "USER" object in initDate and are
     * read again by both save actions.
     */
    UserBean userBean;
    ShuiZhaBean.ShuiZha sz;
    /**
     * Empty for a new record and replaced by the server's id after a successful insert. The click
     * listeners read this field at click time, so they see the new value.
     */
    String id;
    String code;
    String power;
    String name;
    String currentDate, userName, userId;
    /**
     * Sent as jclb. It starts at the value the listener assigns for the linShi button, so a save
     * without touching the group sends that value.
     */
    String xclb = "临时";

    /**
     * The record id is stored under the key "TITLE", and onCreate must read the same four keys. A
     * null or empty id selects the new-record path in initDate.
     */
    public static CheckDetailsSZFM newInstance(String id, String code, String power, String name) {
        Bundle args = new Bundle();
        CheckDetailsSZFM fragment = new CheckDetailsSZFM();
        args.putString("TITLE", id);
        args.putString("CODE", code);
        args.putString("POWER", power);
        args.putString("NAME", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments all four fields stay null. TextUtils.isEmpty treats a null id as
        // empty, so the screen then behaves as a new record.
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
        View view = inflater.inflate(R.layout.c_fm_check_detail_sz, container, false);
        // Binding must come before initDate, which writes to the bound views and attaches
        // listeners to them.
        ButterKnife.bind(this, view);
        initDate();
        return view;
    }

    /**
     * Fills the header with the site name, the user's phone and name, and today's date, then picks
     * the load path or the create path and wires the three listeners.
     */
    public void initDate() {
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userName = userBean.getRealname();
        userId = userBean.getUserid();
        // Formats today as a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens. The same string is shown, sent as xcrq on insert, and used in the push title.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = simpleDateFormat.format(new Date());
        dangQianShuiKu.setText(name);
        lianXiDianHua.setText(userBean.getMobile());
        xunChaRen.setText(userName);
        xunChaShiJian.setText(currentDate);
        // For an existing record, any save action is added only after its data arrives in
        // requestData.
        if (!TextUtils.isEmpty(id)) {
            requestData();
        } else if ("2".equals(power) && TextUtils.isEmpty(id)) {
            // The bottom buttons stay hidden until an insert returns an id, because both open
            // screens keyed by that id.
            bottomLayout.setVisibility(View.GONE);
            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
            titleBar.addAction(new TitleBar.TextAction("保存") {
                @Override
                public void performAction(View view) {
                    // Posts every input as text, along with code, today's date, the category and
                    // the current user's id and phone. The tag matches the load request, so
                    // onDestroyView cancels this request too.
                    OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcSzinsert.do")
                            .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                            .params("ennmcd", code)
                            .params("xcrq", currentDate)
                            .params("jclb", xclb)
                            .params("jtqm", jtqm.getText().toString())
                            .params("jtlg", jtlg.getText().toString())
                            .params("jtxzbs", jtxzbs.getText().toString())
                            .params("zmzt", zmzt.getText().toString())
                            .params("zmxz", zmxz.getText().toString())
                            .params("qbjjt", qbjjt.getText().toString())
                            .params("qbjlg", qbjlg.getText().toString())
                            .params("qbjgss", qbjgss.getText().toString())
                            .params("qt", qt.getText().toString())
                            .params("xcr", userId)
                            .params("lxdh", userBean.getMobile())
                            .execute(new DialogCallback<IdBean>(getActivity(), IdBean.class, "正在保存") {
                                @Override
                                public void onResponse(boolean isFromCache, IdBean baseBean, Request request, @Nullable Response response) {
                                    // Success requires result 1 and a non-null id. Any other
                                    // response leaves the form and the save action unchanged.
                                    // Removing the actions after success stops a second tap from
                                    // inserting a second record.
                                    if (baseBean.getResult() == 1 && baseBean.getId() != null) {
                                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                        id = baseBean.getId();
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        titleBar.removeAllActions();
                                    }
                                }
                            });
                }
            });
        }
        // Maps the two radio buttons to the two category strings. Any other checked id leaves xclb
        // unchanged.
        checkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.linShi)
                    xclb = "临时";
                else if (checkedId == R.id.dingQi)
                    xclb = "定期";
            }
        });
        xiangXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen for the current id, with type "szfj" and the name now
                // shown in the header. requestData may have lowered power to "1" by this point.
                start(DetailMessageFM.newInstance(id, "szfj", dangQianShuiKu.getText().toString(), power));
            }
        });
        pushMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is built by string concatenation; for an id of 42 it reads
                // {"id":"42","type":"szxc"}.
                start(MessagePushFM.newInstance("{\"id\":\"" + id + "\",\"type\":\"szxc\"}", name + "巡查信息," + currentDate, "现场巡查", name + "现场巡查信息", "6"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the shared tag first stops pending callbacks from writing to views that
        // unbind is about to clear.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do");
        ButterKnife.unbind(this);
    }

    /**
     * Loads the record for id and copies its first row into the form. A missing or empty row list
     * leaves the form as initDate set it, with no save action.
     */
    public void requestData() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .params("type", "szaqxcById")
                .params("id", id)
                .execute(new DialogCallback<ShuiZhaBean>(getActivity(), ShuiZhaBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiZhaBean b, Request request, @Nullable Response response) {
                        if (b.getRows() == null || b.getRows().isEmpty())
                            return;
                        sz = b.getRows().get(0);
                        // The stored site name, inspector, phone and date replace the values
                        // initDate took from the current user.
                        titleBar.setTitle(sz.getEnnm());
                        dangQianShuiKu.setText(sz.getEnnm());
                        lianXiDianHua.setText(sz.getLxdh());
                        xunChaRen.setText(sz.getXcr());
                        xunChaShiJian.setText(sz.getXcrq());
                        jtqm.setText(sz.getJtqm());
                        jtlg.setText(sz.getJtlg());
                        jtxzbs.setText(sz.getJtxzbs());
                        zmzt.setText(sz.getZmzt());
                        zmxz.setText(sz.getZmxz());
                        qbjjt.setText(sz.getQbjjt());
                        qbjgss.setText(sz.getQbjgss());
                        qbjlg.setText(sz.getQbjlg());
                        qt.setText(sz.getQt());
                        // xclb takes the stored category even if it matches neither button.
                        // Checking a button then fires the listener, which sets the same value
                        // again.
                        xclb = sz.getJclb();
                        if ("临时".equals(sz.getJclb()))
                            checkRadioGroup.check(R.id.linShi);
                        else if ("定期".equals(sz.getJclb()))
                            checkRadioGroup.check(R.id.dingQi);
                        // Editing is allowed only when the record's inspector id equals the
                        // logged-in user's id and power is "2".
                        if (userId.equals(sz.getXcrid()) && "2".equals(power)) {//巡查人才拥有编辑权限
                            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            titleBar.addAction(new TitleBar.TextAction("保存") {
                                @Override
                                public void performAction(View view) {
                                    // The update keeps the record's own date and phone instead of
                                    // today's date and the user's phone, but sends the current
                                    // user as xcr.
                                    OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcSzupdate.do")
                                            .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                                            .params("id", id)
                                            .params("ennmcd", code)
                                            .params("xcrq", sz.getXcrq())
                                            .params("jclb", xclb)
                                            .params("jtqm", jtqm.getText().toString())
                                            .params("jtlg", jtlg.getText().toString())
                                            .params("jtxzbs", jtxzbs.getText().toString())
                                            .params("zmzt", zmzt.getText().toString())
                                            .params("zmxz", zmxz.getText().toString())
                                            .params("qbjjt", qbjjt.getText().toString())
                                            .params("qbjlg", qbjlg.getText().toString())
                                            .params("qbjgss", qbjgss.getText().toString())
                                            .params("qt", qt.getText().toString())
                                            .params("xcr", userId)
                                            .params("lxdh", sz.getLxdh())
                                            .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在保存") {
                                                @Override
                                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                                    // The screen closes once a response arrives, without
                                                    // reading the returned BaseBean.
                                                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                                    onBackPressedSupport();
                                                }
                                            });
                                }
                            });
                        } else {
                            // Lowering power to "1" passes the read-only state on to the details
                            // screen opened from xiangXi.
                            power = "1";
                            jtqm.setEnabled(false);
                            jtlg.setEnabled(false);
                            jtxzbs.setEnabled(false);
                            zmzt.setEnabled(false);
                            zmxz.setEnabled(false);
                            qbjjt.setEnabled(false);
                            qbjgss.setEnabled(false);
                            qbjlg.setEnabled(false);
                            qt.setEnabled(false);
                        }
                    }
                });
    }
}
