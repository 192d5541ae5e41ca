/*
 * Password change page. init fills in the phone from the stored user, sets the send-code text to
 * start a countdown and request a code, and adds a confirm action. That action checks the code
 * with the server before updataPassword submits the new password. initCountDown builds the
 * countdown Observable and Observer on the first send and reuses them on later sends. The Observer
 * records its subscription in mDisposable so onDestroyView can stop the ticks. userBean, loaded in
 * init, supplies sid, userid and the old password to the requests.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.MessageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.MD5Utils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class UpdataPasswordFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    /**
     * 最大倒计时时长(秒)
     */
    private static final long MAX_COUNT_TIME = 59;
    @Bind(R.id.sendMessage)
    TextView sendMessage;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.yanZhengMa)
    EditText yanZhengMa;
    @Bind(R.id.password)
    EditText password;

    /**
     * Holds the handle of the most recent countdown subscription, set in the observer's
     * onSubscribe; only that one is disposed on destroy.
     */
    private Disposable mDisposable;
    /**
     * mObservable and mObserver stay null until the first send click calls initCountDown; after
     * that the same pair is subscribed again for each new countdown.
     */
    private Observable mObservable;
    private Observer mObserver;

    public static UpdataPasswordFM newInstance() {
        Bundle args = new Bundle();

        UpdataPasswordFM fragment = new UpdataPasswordFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_updata_password, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Read in init from shared preferences under the key USER. The click handlers read it later,
     * so it must be set before any button is pressed.
     */
    UserBean userBean;

    public void init() {
        titleBar.setTitle("修改密码");
        titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The confirm action checks the password first and then the code, and stops with a toast
        // at the first empty field. Only then does it ask the server to verify the code.
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                if (TextUtils.isEmpty(password.getText())) {
                    Toast.makeText(_mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(yanZhengMa.getText())) {
                    Toast.makeText(_mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证验证码是否正确
                OkHttpUtils
                        .post("http://203.0.113.10:9016/csxswms/api/myself/configVerycord.do")
                        .params("sid", userBean.getSid())
                        .params("verycord", yanZhengMa.getText().toString())
                        .execute(new DialogCallback<MessageBean>(getActivity(), MessageBean.class, "修改中") {
                            @Override
                            public void onResponse(boolean isFromCache, MessageBean baseBean, Request request, @Nullable Response response) {
                                // A result of 1 means the code was accepted. The password request
                                // is chained from this callback so that it is sent only after
                                // verification succeeds; otherwise the server's message is shown.
                                if (baseBean.getResult() == 1) {
                                    //修改密码
                                    updataPassword();
                                } else {
                                    Toast.makeText(_mActivity, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        phone.setText(userBean.getMobile());
        /*
            发送验证码
         */
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the countdown and later clicks reuse it. The text is
                // disabled while counting, so a new subscription can start only after onComplete
                // enables it again.
                if (mObservable == null) {
                    initCountDown();
                    //开始倒计时
                    mObservable.subscribe(mObserver);
                } else {
                    mObservable.subscribe(mObserver);
                }
                // The code request goes out on every send click, alongside the countdown. The
                // toast in onResponse does not depend on the content of the response body.
                OkHttpUtils
                        .post("http://203.0.113.10:9016/csxswms/api/myself/getVerycord.do")
                        .params("sid", userBean.getSid())
                        .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "正在发送") {
                            @Override
                            public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                                Toast.makeText(_mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

    }

    /**
     * 初始化倒计时
     * 创建倒计时所需的Observable、Observer
     */
    public void initCountDown() {
        // interval emits 0, 1, 2 and so on, one value per second, and take(MAX_COUNT_TIME + 1)
        // stops after 60 values and then completes. map turns each tick into the seconds left:
        // tick 0, after the first second, becomes 59 - 0 - 1 = 58. This follows the 59 that
        // doOnSubscribe showed at once.
        mObservable = Observable
                .interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                .take(MAX_COUNT_TIME + 1)//设置循环次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return MAX_COUNT_TIME - aLong - 1;
                    }
                })
                .subscribeOn(Schedulers.computation())//在计算线程中执行
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        sendMessage.setEnabled(false);
                        sendMessage.setText(MAX_COUNT_TIME + "秒重新发送");
                        sendMessage.setTextColor(Color.parseColor("#FF5722"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());//操作UI主要在UI线程

        mObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each new subscription overwrites this handle, which onDestroyView uses to stop
                // the ticks.
                mDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                sendMessage.setText(value + "秒重新发送");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // After the last tick the text is enabled and reset, which is what lets the user
                // send again.
                sendMessage.setEnabled(true);
                sendMessage.setText("发送验证码");
                sendMessage.setTextColor(Color.parseColor("#222222"));
            }
        };
    }

    /**
     * 正式修改密码
     */
    public void updataPassword() {
        // Sends the stored old password as opwd and the MD5 hash of the typed password as npwd. On
        // result 1 it shows the message and leaves this page through the activity's back handling;
        // otherwise it shows the message and stays.
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/myself/uppwd.do")
                .params("userid", userBean.getUserid())
                .params("opwd", userBean.getPassword())
                .params("npwd", MD5Utils.encode(password.getText().toString()))
                .execute(new DialogCallback<MessageBean>(getContext(), MessageBean.class, "修改中") {
                    @Override
                    public void onResponse(boolean isFromCache, MessageBean baseBean, Request request, @Nullable Response response) {
                        if (baseBean.getResult() == 1) {
                            Toast.makeText(_mActivity,baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                            ((SupportActivity) getActivity()).onBackPressedSupport();
                        }else {
                            Toast.makeText(_mActivity,baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // mDisposable is still null if no code was ever sent. Disposing stops any later onNext
        // from touching the unbound views.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
