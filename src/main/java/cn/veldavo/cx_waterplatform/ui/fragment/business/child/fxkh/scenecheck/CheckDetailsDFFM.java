/*
 * Shows and saves one inspection record for a single site, whose code and display name arrive as
 * arguments. onCreate reads the arguments. onCreateView binds the views and fills the header from
 * the stored user, then either loads an existing record by id or, for a new record, offers a save
 * action that inserts it. After a successful insert, the returned id replaces the empty one, and
 * the detail and push buttons use whatever id the fragment holds at click time. The fields id,
 * power and xclb are shared by the listeners and network callbacks, and they change as the user
 * and the server respond.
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
import cn.veldavo.cx_waterplatform.bean.DiFangBean;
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
 * 地方现场巡查表单
 */

public class CheckDetailsDFFM extends SwipeBackFragment {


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
    @Bind(R.id.dsjbhd)
    MyEditText dsjbhd;
    @Bind(R.id.dddl)
    MyEditText dddl;
    @Bind(R.id.hdfhgc)
    MyEditText hdfhgc;
    @Bind(R.id.cdjzw)
    MyEditText cdjzw;
    @Bind(R.id.dwfz)
    MyEditText dwfz;
    @Bind(R.id.swfhgc)
    MyEditText swfhgc;
    @Bind(R.id.gcpsxt)
    MyEditText gcpsxt;
    @Bind(R.id.bzbp)
    MyEditText bzbp;
    @Bind(R.id.hdqz)
    MyEditText hdqz;
    @Bind(R.id.taxg)
    MyEditText taxg;
    @Bind(R.id.ghfsss)
    MyEditText ghfsss;
    @Bind(R.id.qt)
    MyEditText qt;          //其他
    @Bind(R.id.xiangXi)
    View xiangXi;
    @Bind(R.id.bottomLayout)
    View bottomLayout;
    @Bind(R.id.pushMessage)
    View pushMessage;
    /**
     * All seven strings start null. id, code, power and name come from the arguments, userName and
     * userId from the stored user, and currentDate from initDate. power is compared with "2" to
     * decide whether a save action is offered, and a load may lower it to "1".
     */
    String currentDate, userName, userId, id, code, power, name;
    UserBean userBean;
    /**
     * Value posted as jclb. It starts at the linShi option's label and is rewritten by the radio
     * listener and by a loaded record.
     */
    String xclb = "临时";
    /**
     * Holds the first row of the last load. The update save reads its xcrq and lxdh instead of the
     * current date and the user's mobile.
     */
    DiFangBean.DiFang df;

    /**
     * The id parameter is stored in the id field. Callers pass the record id there,
     * or null or empty for a new record.
     */
    public static CheckDetailsDFFM newInstance(String id, String code, String power, String name) {

        Bundle args = new Bundle();
        CheckDetailsDFFM fragment = new CheckDetailsDFFM();
        // The id is stored under the key TITLE, and onCreate reads it back from that key into the
        // id field, so both sides must change together.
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
        // Without arguments all four fields stay null, which initDate treats as a new record.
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
        View view = inflater.inflate(R.layout.c_fm_check_detail_df, container, false);
        // Binding must come before initDate, which writes into the bound views and attaches
        // listeners to them.
        ButterKnife.bind(this, view);

        initDate();
        return view;

    }

    //初始化数据
    public void initDate() {
        // Expects a UserBean stored under the key USER. Its real name, user id and mobile feed
        // both the header and the posted xcr and lxdh values.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);

        userName = userBean.getRealname();
        userId = userBean.getUserid();

        // Zero-padded year-month-day. This string is shown and is posted as xcrq by the insert;
        // an update keeps the record's own date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // 获得当前的date时间（java.util.Date）
        Date date = new Date();

        // SimpleDateFormat类里的format函数，把Date转换为String
        currentDate = format.format(date);
        // The header starts with the argument name and the current user. A load that returns rows
        // later overwrites these four views with the record's own values.
        dangQianShuiKu.setText(name);
        lianXiDianHua.setText(userBean.getMobile());
        xunChaRen.setText(userName);
        xunChaShiJian.setText(currentDate);


        // A non-empty id means an existing record to fetch; null or empty means a new form. userId
        // is already set at this point, and the load callback needs it for its ownership check.
        if (!TextUtils.isEmpty(id)) {
            requestData();
        } else {            //没有ID则是新建页面
            //判空    ---------如果只是查看状态，则不添加保存按钮
            if ("2".equals(power) && TextUtils.isEmpty(id)) {
                bottomLayout.setVisibility(View.GONE);
                titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // The action posts every form field together with code, currentDate, xclb, userId
                // and the user's mobile. It shares the load's tag, so the cancel in onDestroyView
                // also stops a pending insert.
                titleBar.addAction(new TitleBar.TextAction("保存") {
                    @Override
                    public void performAction(View view) {
                        OkHttpUtils
                                .post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcDfinsert.do")
                                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                                .params("ennmcd", code)
                                .params("xcrq", currentDate)
                                .params("jclb", xclb)
                                .params("dsjbhd", dsjbhd.getText().toString())
                                .params("dddl", dddl.getText().toString())
                                .params("hdfhgc", hdfhgc.getText().toString())
                                .params("cdjzw", cdjzw.getText().toString())
                                .params("dwfz", dwfz.getText().toString())
                                .params("swfhgc", swfhgc.getText().toString())
                                .params("gcpsxt", gcpsxt.getText().toString())
                                .params("bzbp", bzbp.getText().toString())
                                .params("hdqz", hdqz.getText().toString())
                                .params("taxg", taxg.getText().toString())
                                .params("ghfsss", ghfsss.getText().toString())
                                .params("qt", qt.getText().toString())
                                .params("xcr", userId)
                                .params("lxdh", userBean.getMobile())
                                .execute(new DialogCallback<IdBean>(getActivity(), IdBean.class, "正在保存") {
                                    @Override
                                    public void onResponse(boolean isFromCache, IdBean baseBean, Request request, @Nullable Response response) {
                                        // Only result 1 counts as success. With a returned id the
                                        // fragment switches to the saved record: the id is kept
                                        // for the detail and push buttons, and the bottom layout
                                        // appears. Removing the action stops a second tap from
                                        // inserting a duplicate. If the returned id is null, the
                                        // save action stays.
                                        if (baseBean.getResult() == 1) {
                                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                            if (baseBean.getId() != null) {
                                                id = baseBean.getId();
                                                bottomLayout.setVisibility(View.VISIBLE);
                                                titleBar.removeAllActions();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }

        //检查类型
        checkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio ids to the labels posted as jclb. Any other id leaves xclb
                // unchanged.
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
                // Reads id and power at click time. After an insert, the new id is passed; after a
                // load of another user's record, power is "1".
                start(DetailMessageFM.newInstance(id, "dffj", dangQianShuiKu.getText().toString(), power));
            }
        });

        //推送消息
        pushMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is built by string concatenation, so for id 42 it reads
                // {"id":"42","type":"dfxc"}. A null id is written as the text null.
                start(MessagePushFM.newInstance("{\"id\":\""+id+"\",\"type\":\"dfxc\"}",
                        name+"巡查信息,"+currentDate,
                        "现场巡查", name+"现场巡查信息", "6"));
            }
        });


    }

    @Override
    public void onDestroyView() {
        // The cancel covers every request with this tag, which includes the load, the insert and
        // the update. It runs before unbind clears the views that those callbacks write into.
        super.onDestroyView();
        //取消网络请求
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do");
        ButterKnife.unbind(this);

    }

    //访问网络
    public void requestData() {
        // Fetches the record for id and fills the form from its first row. Ownership then decides
        // the outcome: the user whose id matches the record's xcrid, with power "2", gets an
        // update action, and every other case gets read-only fields.
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                .params("type", "dfaqxcById")
                .params("id", id)
                .execute(new DialogCallback<DiFangBean>(getActivity(), DiFangBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, DiFangBean bean, Request request, @Nullable Response response) {
                        // With no rows, the header values from initDate stay and no save action is
                        // added.
                        if (bean.getRows().isEmpty()) {
                            return;
                        }
                        df = bean.getRows().get(0);
                        //显示数据
                        titleBar.setTitle(df.getEnnm());
                        dangQianShuiKu.setText(df.getEnnm());
                        lianXiDianHua.setText(df.getLxdh());
                        xunChaRen.setText(df.getXcr());
                        xunChaShiJian.setText(df.getXcrq());
                        dsjbhd.setText(df.getDsjbhd());
                        dddl.setText(df.getDddl());
                        hdfhgc.setText(df.getHdfhgc());
                        cdjzw.setText(df.getCdjz());
                        dwfz.setText(df.getDwfz());
                        swfhgc.setText(df.getSwfhgc());
                        gcpsxt.setText(df.getGcpsxt());
                        bzbp.setText(df.getBzbp());
                        hdqz.setText(df.getHdqz());
                        taxg.setText(df.getTaxg());
                        ghfsss.setText(df.getGhfsss());
                        qt.setText(df.getQt());
                        // xclb takes the stored value first, and check then fires the radio
                        // listener, which sets the same label again. A value matching neither
                        // label leaves the radio group as it was, but it is still what an update
                        // posts.
                        xclb = df.getJclb();
                        if ("临时".equals(df.getJclb())) {
                            checkRadioGroup.check(R.id.linShi);
                        } else if ("定期".equals(df.getJclb())) {
                            checkRadioGroup.check(R.id.dingQi);
                        }

                        //判空    ------------------如果只是查看状态，则不添加保存按钮
                        if (userId.equals(df.getXcrid()) && "2".equals(power)) {
                            titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));

                            // The update posts the same fields as the insert plus id, but it keeps
                            // the record's own xcrq and lxdh. Its callback shows the toast and
                            // returns to the previous page.
                            titleBar.addAction(new TitleBar.TextAction("保存") {
                                @Override
                                public void performAction(View view) {
                                    OkHttpUtils
                                            .post("http://203.0.113.10:9016/csxswms/api/xcxs/aqxcDfupdate.do")
                                            .tag("http://203.0.113.10:9016/csxswms/api/xcxs/getXcxxById.do")
                                            .params("id", id)
                                            .params("ennmcd", code)
                                            .params("xcrq", df.getXcrq())
                                            .params("jclb", xclb)
                                            .params("dsjbhd", dsjbhd.getText().toString())
                                            .params("dddl", dddl.getText().toString())
                                            .params("hdfhgc", hdfhgc.getText().toString())
                                            .params("cdjzw", cdjzw.getText().toString())
                                            .params("dwfz", dwfz.getText().toString())
                                            .params("swfhgc", swfhgc.getText().toString())
                                            .params("gcpsxt", gcpsxt.getText().toString())
                                            .params("bzbp", bzbp.getText().toString())
                                            .params("hdqz", hdqz.getText().toString())
                                            .params("taxg", taxg.getText().toString())
                                            .params("ghfsss", ghfsss.getText().toString())
                                            .params("qt", qt.getText().toString())
                                            .params("xcr", userId)
                                            .params("lxdh", df.getLxdh())
                                            .execute(new DialogCallback<BaseBean>(getActivity(), BaseBean.class, "正在保存") {
                                                @Override
                                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                                    onBackPressedSupport();
                                                }
                                            });
                                }
                            });
                        } else {
                            // The lowered power reaches the detail page through the xiangXi click.
                            // All twelve edit fields are disabled, so the loaded values cannot be
                            // changed here.
                            power = "1";            //不能对别人录入的内容进行修改
                            dsjbhd.setEnabled(false);
                            dddl.setEnabled(false);
                            hdfhgc.setEnabled(false);
                            cdjzw.setEnabled(false);
                            dwfz.setEnabled(false);
                            swfhgc.setEnabled(false);
                            gcpsxt.setEnabled(false);
                            bzbp.setEnabled(false);
                            hdqz.setEnabled(false);
                            taxg.setEnabled(false);
                            ghfsss.setEnabled(false);
                            qt.setEnabled(false);

                        }
                    }
                });


    }
}
