/*
 * Lets the user change two per-contact chat settings on switches and clear the chat history with
 * that contact, saving each action to a remote service. The title and contact id come from
 * fragment arguments read in onCreate, and init loads the stored user, requests the current
 * settings and attaches the listeners. boolCancel and boolClose hold the last value the server
 * confirmed, and each switch listener compares against them so that setChecked calls made by the
 * code send no further save. Replies can arrive after the view is destroyed, so the callbacks
 * check the unbound switch fields for null.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.ChatSetBean;
import cn.veldavo.cx_waterplatform.bean.SureCleanBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageSetFM extends SwipeBackFragment {
    @Bind(R.id.switchCancel)
    SwitchCompat switchCancel;
    @Bind(R.id.switchClose)
    SwitchCompat switchClose;
    @Bind(R.id.clearLayout)
    View clearLayout;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    /**
     * Header text and the other user's id, both read from the arguments; id is sent as chatuserid
     * with every request.
     */
    String title;
    String id;
    /**
     * Logged-in user loaded from preferences in init; its user id goes with every request.
     */
    UserBean userBean;
    /**
     * Last server-confirmed state of switchCancel, changed only after a successful load or save.
     */
    boolean boolCancel;
    /**
     * Same role for switchClose.
     */
    boolean boolClose;

    /**
     * Stores title and id under TITLE and ID, the keys onCreate reads back.
     */
    public static ChatMessageSetFM newInstance(String title, String id) {
        Bundle args = new Bundle();
        ChatMessageSetFM fragment = new ChatMessageSetFM();
        args.putString("TITLE", title);
        args.putString("ID", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, title and id stay null.
        if (args != null) {
            title = args.getString("TITLE");
            id = args.getString("ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_chat_message_set, container, false);
        ButterKnife.bind(this, view);
        // init needs the bound views, so it runs after ButterKnife.bind.
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle(title);
        // Loaded before requestData, which reads the user id at once.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        //请求数据
        requestData();
        //开关状态事件
        switchCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Only a change away from the confirmed state is saved; when requestData or an
                // error revert sets the switch, isChecked equals boolCancel and nothing is sent.
                if (isChecked != boolCancel) {
                    // Checked maps to flag 1 and unchecked to 0; switching on sends flag=1.
                    String flag = "0";
                    if (isChecked) {
                        flag = "1";
                    }

                    OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/pborqxpb.do")
                            .params("userid", userBean.getUserid())
                            .params("chatuserid", id)
                            .params("flag", flag)
                            .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "保存中") {
                                @Override
                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                    // The confirmed state moves only on success, so a later
                                    // failure can revert to it.
                                    boolCancel = isChecked;
                                }

                                @Override
                                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                    super.onError(isFromCache, call, response, e);
                                    Toast.makeText(_mActivity, "保存失败,请检查您的网络", Toast.LENGTH_SHORT).show();

                                    // The view may be unbound by the time the reply arrives;
                                    // restoring the old value triggers no new request because it
                                    // then matches boolCancel.
                                    if (switchCancel != null) {
                                        switchCancel.setChecked(boolCancel);
                                    }
                                }
                            });
                }

            }
        });
        switchClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Same rule as the other switch: a value equal to boolClose is a revert or load
                // result and is not saved.
                if (isChecked != boolClose) {
                    String flag = "0";
                    if (isChecked) {
                        flag = "1";
                    }

                    OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/kqorgbxxtx.do")
                            .params("userid", userBean.getUserid())
                            .params("chatuserid", id)
                            .params("flag", flag)
                            .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "保存中") {
                                @Override
                                public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                    // Confirms the new state only after the server accepts it.
                                    boolClose = isChecked;
                                }

                                @Override
                                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                    super.onError(isFromCache, call, response, e);

                                    Toast.makeText(_mActivity, "保存失败,请检查您的网络", Toast.LENGTH_SHORT).show();
                                    // Reverts the toggle when the view still exists; the listener
                                    // sees no change.
                                    if (switchClose != null) {
                                        switchClose.setChecked(boolClose);
                                    }
                                }
                            });
                }
            }
        });

        //删除事件
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the history with no confirmation step; on success it shows a toast and
                // posts SureCleanBean(true) on the default EventBus for any subscriber. Errors are
                // left to DialogCallback's own onError.
                OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/clearinfo.do")
                        .params("userid", userBean.getUserid())
                        .params("chatuserid", id)
                        .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "删除中") {
                            @Override
                            public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                Toast.makeText(_mActivity, "清除成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new SureCleanBean(true));
                            }
                        });
            }
        });

    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Fetches this contact's current settings and applies them to both switches.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/getToChatInfo.do")
                .params("userid", userBean.getUserid())
                .params("chatuserid", id)
                .execute(new DialogCallback<ChatSetBean>(getContext(), ChatSetBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ChatSetBean chatSetBean, Request request, @Nullable Response response) {
                        // Stops if the view was destroyed while loading.
                        if (switchClose == null || switchCancel == null) {
                            return;
                        }
                        // "0" means off and any other value, null included, means on; "1" sets
                        // boolClose true. The flag is set before setChecked so the listener sees
                        // no change and sends nothing.
                        if ("0".equals(chatSetBean.getData().getSfgbxxtx())) {
                            boolClose = false;
                            switchClose.setChecked(false);
                        } else {
                            boolClose = true;
                            switchClose.setChecked(true);
                        }

                        // Same mapping for the other setting and switchCancel.
                        if ("0".equals(chatSetBean.getData().getSfpbgyh())) {
                            boolCancel = false;
                            switchCancel.setChecked(false);
                        } else {
                            boolCancel = true;
                            switchCancel.setChecked(true);

                        }
                    }
                });
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields that the callbacks above check before using the switches.
        ButterKnife.unbind(this);
    }
}
