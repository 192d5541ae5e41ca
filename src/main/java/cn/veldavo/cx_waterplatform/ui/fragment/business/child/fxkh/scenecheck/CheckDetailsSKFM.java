/*
 * Shows one reservoir safety inspection record, either loaded from the server by id or started
 * blank for a new entry, and lets a permitted user save it. The fragment reads id, code, power and
 * name from its arguments and binds its views. initDate then fills the header from the stored user
 * and today's date, and chooses between loading and creating. A create posts the form and adopts
 * the returned id; a load fills every input and then either adds an update action or locks the
 * form and lowers power. id, power, xclb and sk are shared between these callbacks and the detail
 * and push buttons, which read whatever values they hold when tapped.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.IdBean;
import cn.veldavo.cx_waterplatform.bean.ShuiKuBean;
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
 * Swipe-back fragment whose annotated view fields are filled through CheckDetailsSKFM$$ViewBinder.
 * They are only usable between ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
public class CheckDetailsSKFM extends SwipeBackFragment {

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
    /**
     * Record id: empty for a new form, set from the insert reply once a save succeeds, and then
     * used by the detail and push buttons.
     */
    String id;
    String code;
    /**
     * Permission code passed in: "2" permits saving, and it is lowered to "1" when a loaded record
     * may not be edited by this user.
     */
    String power;
    String name;
    @Bind(R.id.bdqk)
    MyEditText bdqk;
    @Bind(R.id.sybp)
    MyEditText sybp;
    @Bind(R.id.xybp)
    MyEditText xybp;
    @Bind(R.id.bjqk)
    MyEditText bjqk;
    @Bind(R.id.spjhb)
    MyEditText spjhb;
    @Bind(R.id.dlgss)
    MyEditText dlgss;
    @Bind(R.id.yly)
    MyEditText yly;
    @Bind(R.id.yhdxlc)
    MyEditText yhdxlc;
    @Bind(R.id.yhq)
    MyEditText yhq;
    @Bind(R.id.fsgh)
    MyEditText fsgh;
    @Bind(R.id.ghzmjqbss)
    MyEditText ghzmjqbss;
    @Bind(R.id.fsdh)
    MyEditText fsdh;
    @Bind(R.id.dhzmjqbss)
    MyEditText dhzmjqbss;
    @Bind(R.id.qtsb)
    MyEditText qtsb;
    @Bind(R.id.zhpd)
    MyEditText zhpd;
    @Bind(R.id.clyj)
    EditText clyj;
    String userName;
    /**
     * Today as year-month-day text; it is shown as the inspection date, sent as xcrq on insert,
     * and used in the push title.
     */
    String currentDate;
    @Bind(R.id.ennmcd)
    EditText ennmcd;
    /**
     * The loaded record; the update reads its xcrq and lxdh instead of taking the current date and
     * the current user's mobile.
     */
    ShuiKuBean.ShuiKu sk;
    @Bind(R.id.xiangXi)
    View xiangXi;
    @Bind(R.id.pushMessage)
    View pushMessage;
    @Bind(R.id.bottomLayout)
    View bottomLayout;
    @Bind(R.id.lastText)
    TextView lastText;
    /**
     * Inspection category sent as jclb; it starts as "临时" and then follows the radio group or the
     * loaded record.
     */
    String xclb = "临时";
    String userId;
    /**
     * Logged-in user read from shared preferences in initDate. It supplies the mobile and name
     * shown in the header, and the userid compared against the record's inspector.
     */
    UserBean userBean;

    /**
     * The id argument is stored under "TITLE" but read back as the record id. A null or empty
     * id opens a blank form for a new inspection rather than loading one.
     */
    public static CheckDetailsSKFM newInstance(String id, String code, String power, String name) {
        Bundle args = new Bundle();
        CheckDetailsSKFM fragment = new CheckDetailsSKFM();
        args.putString("TITLE", id);
        args.putString("CODE", code);
        args.putString("POWER", power);
        args.putString("NAME", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the four arguments into fields. Without arguments all four stay null, which in
     * initDate means neither a load nor a save action.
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
        View rootView = inflater.inflate(R.layout.c_fm_check_detail_sk, container, false);
        // Binding must come before initDate, which writes to the bound views at once.
        ButterKnife.bind(this, rootView);
        initDate();
        return rootView;
    }

    public void initDate() {
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userName = userBean.getRealname();
        userId = userBean.getUserid();
        Date date = new Date();// 取时间
        // Formats with the device's default time zone, so currentDate is the local calendar day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = formatter.format(date);

        // The header first shows the passed name and the current user's phone, name and today; a
        // successful load overwrites all four.
        dangQianShuiKu.setText(name);
        lianXiDianHua.setText(userBean.getMobile());
        xunChaRen.setText(userName);
        xunChaShiJian.setText(currentDate);

        if (!TextUtils.isEmpty(id)) {
            requestData();
        } else {
            // No record id yet: users with power "2" may create a new inspection record
            if ("2".equals(power) && TextUtils.isEmpty(id)) {
                // The title uses the passed name because there is no record yet. bottomLayout
                // stays hidden because the detail and push entries need an id.
                titleBar.setTitle(name);
                bottomLayout.setVisibility(View.GONE);
                lastText.setText("其他");
                titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
                titleBar.addAction(new TitleBar.TextAction("保存") {
                    @Override
                    public void performAction(View view) {
                        // Insert request: id is sent as it stands, which on this path is empty or
                        // null, and every form field is read at tap time. The tag reuses the load
                        // URL, so onDestroyView cancels this call too.
                        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcSkinsert.do")
                                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                                .params("id", id)
                                .params("ennmcd", code)
                                .params("xcrq", currentDate)
                                .params("jclb", xclb)
                                .params("bdqk", bdqk.getText().toString())
                                .params("sybp", sybp.getText().toString())
                                .params("xybp", xybp.getText().toString())
                                .params("bjqk", bjqk.getText().toString())
                                .params("spjhb", spjhb.getText().toString())
                                .params("dlgss", dlgss.getText().toString())
                                .params("yly", yly.getText().toString())
                                .params("yhdxlc", yhdxlc.getText().toString())
                                .params("yhq", yhq.getText().toString())
                                .params("fsgh", fsgh.getText().toString())
                                .params("ghzmjqbss", ghzmjqbss.getText().toString())
                                .params("fsdh", fsdh.getText().toString())
                                .params("dhzmjqbss", dhzmjqbss.getText().toString())
                                .params("qtsb", qtsb.getText().toString())
                                .params("zhpd", zhpd.getText().toString())
                                .params("clyj", clyj.getText().toString())
                                .params("xcr", userId)
                                .params("lxdh", userBean.getMobile())
                                .execute(new DialogCallback<IdBean>(getActivity(), IdBean.class, "正在保存") {
                                    @Override
                                    public void onResponse(boolean isFromCache, IdBean baseBean, Request request, @Nullable Response response) {
                                        // The toast is shown after the result is checked.
                                        // The returned id is adopted only when result is 1 and an
                                        // id came back. Removing the save action afterwards stops
                                        // a second insert from this screen. Showing bottomLayout
                                        // enables the detail and push entries for that id.
                                        if (baseBean.getResult() == 1 && baseBean.getId() != null) {
                                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                            id = baseBean.getId();
                                            bottomLayout.setVisibility(View.VISIBLE);
                                            titleBar.removeAllActions();
                                        } else {
                                            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
            }
        }


        // Radio changes only update xclb; the value is sent on the next save. The programmatic
        // check in requestData also fires this listener.
        checkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.linShi) {
                    xclb = "临时";
                } else if (i == R.id.dingQi) {
                    xclb = "定期";
                }
            }
        });
        xiangXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads id and power when tapped, so after a successful insert it opens the new
                // record with type "skfj", and after a read-only load it passes "1".
                start(DetailMessageFM.newInstance(id, "skfj",dangQianShuiKu.getText().toString(),power));
            }
        });
        pushMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the payload by joining strings: for example, id 42 gives
                // {"id":"42","type":"skxc"}. The title joins name with currentDate.
                start(MessagePushFM.newInstance("{\"id\":\"" + id + "\",\"type\":\"skxc\"}", name + "巡查信息," + currentDate,
                        "现场巡查", name + "现场巡查信息", "6"));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three requests carry this tag, so leaving the view cancels any pending load, insert
        // or update before unbind releases the bound views.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do");
        ButterKnife.unbind(this);
    }

    /**
     * Loads one inspection record by id. An empty reply leaves the form as it is; otherwise only
     * the first row is shown.
     */
    public void requestData() {
        // Sends type skaqxcById with the record id. The reply runs behind a loading dialog and
        // writes straight into the bound views.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .params("type", "skaqxcById")
                .params("id", id)
                .execute(new DialogCallback<ShuiKuBean>(getActivity(), ShuiKuBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, ShuiKuBean shuiKuBean, Request request, @Nullable Response response) {
                        if (shuiKuBean.getRows().isEmpty()) {
                            return;
                        }
                        sk = shuiKuBean.getRows().get(0);
                        // From here on, the title and header come from the record rather than from
                        // the arguments and the current user.
                        titleBar.setTitle(sk.getEnnm());
                        dangQianShuiKu.setText(sk.getEnnm());
                        lianXiDianHua.setText(sk.getLxdh());
                        xunChaRen.setText(sk.getXcr());
                        xunChaShiJian.setText(sk.getXcrq());
                        bdqk.setText(sk.getBdqk());
                        sybp.setText(sk.getSybp());
                        xybp.setText(sk.getXybp());
                        bjqk.setText(sk.getBjqk());
                        spjhb.setText(sk.getSpjhb());
                        dlgss.setText(sk.getDlgss());
                        yly.setText(sk.getYly());
                        yhdxlc.setText(sk.getYhdxlc());
                        yhq.setText(sk.getYhq());
                        fsgh.setText(sk.getFsgh());
                        ghzmjqbss.setText(sk.getGhzmjqbss());
                        fsdh.setText(sk.getFsdh());
                        dhzmjqbss.setText(sk.getDhzmjqbss());
                        qtsb.setText(sk.getQtsb());
                        zhpd.setText(sk.getZhpd());
                        clyj.setText(sk.getClyj());
                        ennmcd.setText(sk.getEnnmcd());
                        // xclb takes the stored category as is. For "临时" or "定期" the matching
                        // radio is checked, which fires the listener with the same value. Any
                        // other value leaves the radio group untouched but is still sent on
                        // update.
                        xclb = sk.getJclb();
                        if ("临时".equals(sk.getJclb())) {
                            checkRadioGroup.check(R.id.linShi);
                        } else if ("定期".equals(sk.getJclb())) {
                            checkRadioGroup.check(R.id.dingQi);
                        }

                        // Only the original inspector with power "2" may edit; everyone else gets a read-only view
                        if(userId.equals(sk.getXcrid())&&"2".equals(power)) {
                            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            titleBar.addAction(new TitleBar.TextAction("保存") {
                                @Override
                                public void performAction(View view) {
                                    // The update sends the loaded date shown on screen as xcrq
                                    // and the record's own lxdh, not the current user's mobile,
                                    // and the current user as xcr.
                                    OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcSkupdate.do")
                                            .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                                            .params("id", id)
                                            .params("ennmcd", code)
                                            .params("xcrq", sk.getXcrq())
                                            .params("jclb", xclb)
                                            .params("bdqk",  bdqk.getText().toString())
                                            .params("sybp",  sybp.getText().toString())
                                            .params("xybp",  xybp.getText().toString())
                                            .params("bjqk", bjqk.getText().toString())
                                            .params("spjhb",spjhb.getText().toString())
                                            .params("dlgss", dlgss.getText().toString())
                                            .params("yly", yly.getText().toString())
                                            .params("yhdxlc", yhdxlc.getText().toString())
                                            .params("yhq", yhq.getText().toString())
                                            .params("fsgh", fsgh.getText().toString())
                                            .params("ghzmjqbss", ghzmjqbss.getText().toString())
                                            .params("fsdh", fsdh.getText().toString())
                                            .params("dhzmjqbss", dhzmjqbss.getText().toString())
                                            .params("qtsb", qtsb.getText().toString())
                                            .params("zhpd", zhpd.getText().toString())
                                            .params("clyj", clyj.getText().toString())
                                            .params("xcr", userId)
                                            .params("lxdh", sk.getLxdh())
                                            .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在保存") {
                                                // The reply body is not read: any response delivered
                                                // here shows the success toast and pops this
                                                // fragment.
                                                @Override
                                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                                    onBackPressedSupport();
                                                }
                                            });
                                }
                            });
                        }else{
                            // Lowering power reaches beyond this screen: the detail button later
                            // passes "1" instead of the code it was given.
                            power = "1";
                            // Each input, including the plain EditTexts clyj and ennmcd, is
                            // disabled, and no save action is added on this path.
                            bdqk.setEnabled(false);
                            sybp.setEnabled(false);
                            xybp.setEnabled(false);
                            bjqk.setEnabled(false);
                            spjhb.setEnabled(false);
                            dlgss.setEnabled(false);
                            yly.setEnabled(false);
                            yhdxlc.setEnabled(false);
                            yhq.setEnabled(false);
                            fsgh.setEnabled(false);
                            ghzmjqbss.setEnabled(false);
                            fsdh.setEnabled(false);
                            dhzmjqbss.setEnabled(false);
                            qtsb.setEnabled(false);
                            zhpd.setEnabled(false);
                            clyj.setEnabled(false);
                            ennmcd.setEnabled(false);
                        }
                    }
                });
    }
}
