/*
 * Drives the login screen: a phone number plus either an SMS code or a password is posted to the
 * server, and the returned UserBean is saved under the key USER. clicks switches between the two
 * modes and starts the SMS request with a one-minute resend countdown. onWindowFocusChanged
 * replays the saved login once on start. After a successful login the installation id is
 * registered with JPush as an alias through mHandler and an update check runs; onMessageEvent
 * opens MainActivity when a true BooleanUpdateEvent arrives. A separate VPN chain runs through
 * onAcceptExecResultListener (login, fetch resources, start the service, then loginApp), each step
 * queued from the previous step's result.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.utils.OkToast;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.bean.ReceiverCodeBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.event.BooleanUpdateEvent;
import cn.veldavo.cx_waterplatform.listener.TextWatcherImpl;
import cn.veldavo.cx_waterplatform.utils.ExampleUtil;
import cn.veldavo.cx_waterplatform.utils.Installation;
import cn.veldavo.cx_waterplatform.utils.MD5Utils;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.UpdateAppManager;
import cn.veldavo.cx_waterplatform.view.ClearEditText;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.topsec.sslvpn.OnAcceptResultListener;
import com.topsec.sslvpn.OnAcceptSysLogListener;
import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.datadef.BaseResourceInfo;
import com.topsec.sslvpn.datadef.ServiceAuthCfg;
import com.topsec.sslvpn.datadef.VPNStaus;
import com.topsec.sslvpn.datadef.eExtraCodeType;
import com.topsec.sslvpn.datadef.eLoginType;
import com.topsec.sslvpn.datadef.eOperateType;
import com.topsec.sslvpn.datadef.pf.ResourceInfoForConnect;
import com.topsec.sslvpn.lib.TrafficStatistic;
import com.topsec.sslvpn.util.FeatureCodeHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both VPN listener interfaces so the shared service in WPApp can report operation
 * results and log lines back to this screen once Initialize registers it.
 */
public class LGActivity extends PermissionsActivity implements OnAcceptResultListener, OnAcceptSysLogListener {
    @Bind(R.id.lg_phone)
    ClearEditText lgPhone;
    @Bind(R.id.lg_pwd)
    ClearEditText lgPwd;
    @Bind(R.id.lg_code)
    ClearEditText lg_code;
    @Bind(R.id.lg_sign_in)
    Button lgSignIn;
    @Bind(R.id.lg_back_pwd)
    TextView lgBackPwd;
    @Bind(R.id.tv_login_forget)
    TextView lgMsgCode;
    @Bind(R.id.rl_code)
    RelativeLayout rl_code;
    @Bind(R.id.ll_pwd)
    LinearLayout ll_pwd;
    /**
     * Holds the last value received from a BooleanUpdateEvent; only true leads on to MainActivity.
     */
    Boolean flag = false;
    @Bind(R.id.bt_count)
    Button bt_count;
    /**
     * True means the SMS-code form is shown and lg_sign_in calls loginAppByCode. It must stay in
     * step with the visibility of rl_code and ll_pwd, which onCreate sets to the code form.
     */
    private boolean isCodeLogin = true;
    /**
     * Guards onWindowFocusChanged so the automatic login fires on the first focus gain only, not
     * every time a dialog closes and focus returns.
     */
    boolean isFirst = true;

    /**
     * With take(MAX_COUNT_TIME + 1) this gives 60 one-second ticks, so the resend button stays
     * disabled for about a minute.
     */
    private static final long MAX_COUNT_TIME = 59;
    /**
     * Built once by initCountDown and reused; each getCode call subscribes mObserver again, which
     * starts a new countdown.
     */
    private Observable mObservable;
    private Observer mObserver;
    /**
     * Holds the handle of the latest countdown subscription, set in onSubscribe and disposed in
     * onDestroy so no tick touches bt_count after the activity is gone.
     */
    private Disposable mDisposable;
    private UpdateAppManager updateAppManager;
    private boolean isSidLoss;
    /**
     * Saved user read in onCreate; a non-null value enables the automatic login in
     * onWindowFocusChanged.
     */
    UserBean userBean;
    /**
     * Progress dialog for the VPN chain. Initialize, getResource and onKeyDown test or reset it,
     * and onAcceptExecResultListener dismisses it once the service has started.
     */
    WaitingDialog waitingDialog;

    /**
     * 统一管理网络请求的订阅
     */
    private CompositeDisposable compositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching an instance that is not the task root means the app
        // already has a running task; finishing here returns the user to that task instead of
        // stacking a second login screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.wp_login);
        // Binding must come before any use of the fields below, otherwise lgBackPwd and the rest
        // are still null.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that onMessageEvent can receive
        // BooleanUpdateEvent.
        EventBus.getDefault().register(this);
        lgBackPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        lgBackPwd.getPaint().setFilterBitmap(true);//抗锯齿
        isSidLoss = this.getIntent().getBooleanExtra("isSidLoss", false);
        // Prefills the form from the last successful login. After a password login the stored
        // password is the plain text that was typed, because loginApp saves the field content.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        if (userBean != null) {
            lgPhone.setText(userBean.getMobile());
            lgPwd.setText(userBean.getPassword());
        }
        // Starts in SMS-code mode, matching the initial isCodeLogin = true.
        rl_code.setVisibility(View.VISIBLE);
        ll_pwd.setVisibility(View.GONE);
        lgMsgCode.setText("密码登录");
        // Asks for phone-state and storage access at start, using request code 111.
        requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
    }

    @OnClick({R.id.lg_sign_in, R.id.lg_back_pwd, R.id.tv_login_forget, R.id.bt_count, R.id.tv_login_select})
    void clicks(View view) {
        // lg_back_pwd and tv_login_select are bound to this method but have no case, so their taps
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.bt_count:
                // The countdown and the SMS request start only when a phone number has been
                // entered; the number is not checked in any other way.
                String phone = lgPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode(phone);


                break;
            case R.id.lg_sign_in:
                if (isCodeLogin) {
                    loginAppByCode();
                } else {

                    loginApp();
                }
                break;
            case R.id.tv_login_forget:
                // Toggles the mode and swaps the code row for the password row. The link text
                // names the mode the next tap switches to; for example, in code mode it reads
                // 密码登录.
                isCodeLogin = !isCodeLogin;
                if (isCodeLogin) {
                    rl_code.setVisibility(View.VISIBLE);
                    ll_pwd.setVisibility(View.GONE);
                    lgMsgCode.setText("密码登录");
                } else {
                    rl_code.setVisibility(View.GONE);
                    ll_pwd.setVisibility(View.VISIBLE);
                    lgMsgCode.setText("验证码登录");
                }

                break;
        }

    }

    /**
     * Builds the countdown pipeline and its observer but does not subscribe; getCode does the
     * subscribing. Ticks are counted on the computation scheduler and delivered on the main
     * thread, where onNext writes the seconds left into bt_count and onComplete restores the
     * button.
     */
    public void initCountDown() {
        mObservable = Observable
                .interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                .take(MAX_COUNT_TIME + 1)//设置循环次数60次
                .map(new Function<Long, Long>() {//数据转换，例如本来是发送的0，1，2，3，。。。 数字，我们想要转换成59,58,。。。这样的
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return MAX_COUNT_TIME - aLong - 1;
                    }
                })
                .subscribeOn(Schedulers.computation())//在计算线程计时
                .doOnSubscribe(new Consumer<Disposable>() {//消费开始时
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        // Disabling the button as soon as the countdown is subscribed blocks a
                        // second SMS request while the countdown runs.
                        bt_count.setEnabled(false);
                        bt_count.setText("59秒重新发送");
                        bt_count.setTextColor(Color.parseColor("#FF5722"));

                    }
                })
                .observeOn(AndroidSchedulers.mainThread());//切换到主线城设置UI
        mObserver = new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle so onDestroy can stop the timer.
                mDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                bt_count.setText(value + "秒重新发送");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after the last tick, re-enabling the button so a new code can be requested.
                bt_count.setEnabled(true);
                bt_count.setText("发送验证码");
                bt_count.setTextColor(Color.parseColor("#ffffffff"));
            }
        };

    }


    /**
     * Builds an informational dialog whose two buttons only close it.
     */
    private void msgCodeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(LGActivity.this);
        builder.setTitle("短信密码");
        builder.setMessage("通过短信获取验证密码，60秒内有效");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();

    }


    /**
     * SMS-code login. It requires a non-empty code, then posts the mobile number, the code and
     * this installation's id as phoneAlias on the io scheduler, and handles the reply on the main
     * thread. The subscription is added to compositeDisposable so onDestroy can cancel a request
     * that is still in flight.
     */
    private void loginAppByCode() {
        final String code = lg_code.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            // Installation.id supplies the value sent as phoneAlias and later registered with
            // JPush, so the server and the push service see the same identifier.
            final String alias = Installation.id(this);
            Log.i("gfdgdg", lgPhone.getText().toString() + "==" + alias);
            OkGo.<String>post("http://203.0.113.10:9016/csxswms/login/loginIn2.do")
                    .params("mobile", lgPhone.getText().toString())
                    .params("code", code)
                    .params("phoneAlias", alias)
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<String> response) {
                            Log.i("gfdgdg", response.body());
                            Gson gson = new Gson();
                            // The body is parsed straight into UserBean. A result of 0 marks a
                            // failed login, and data then carries the message to show.
                            final UserBean o = gson.fromJson(response.body(), UserBean.class);
                            if (o.getResult() == 0) {
                                String msg = o.getData();
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The server returns a relative head-image path, so the service base
                            // is prefixed before saving.
                            o.setHeadimg("http://203.0.113.10:9016/csxswms" + o.getHeadimg());
                            Log.e("djkfdk", alias);
                            setAlias(alias);
                            Log.e("TAT", "sid = " + o.getSid());
                            // Marks the saved user as a code login so the next start goes through
                            // autoLogin instead of loginApp.
                            o.setCodeLogin(true);
                            o.setPassword(o.getPassword());
                            // Saving the user and starting the update check are the last steps
                            // here; the move to MainActivity waits for onMessageEvent.
                            SharedPreferencesUtils.setObject("USER", o);
                            updateAppManager = new UpdateAppManager(LGActivity.this);
                            updateAppManager.getUpdateMsg();

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            // Network and parse failures both end here with a generic retry
                            // message, and the form stays as it was.
                            Toast.makeText(getApplicationContext(), "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            OkToast.showShort("验证码不能为空");
        }
    }

    /**
     * Password login. It requires a phone number and a password, and sends the password as an MD5
     * hash along with phoneAlias and userid. On success it saves the user and starts the update
     * check, as the code path does. The request is tagged with this activity.
     */
    public void loginApp() {
        if (TextUtils.isEmpty(lgPhone.getText())) {
            Toast.makeText(LGActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(lgPwd.getText())) {
            final String alias = Installation.id(this);
            OkHttpUtils.post("http://203.0.113.10:9016/csxswms/login.do")//
                    .tag(this)//
                    .params("password", MD5Utils.encode(lgPwd.getText().toString()))
                    .params("phoneAlias", alias)
                    .params("userid", lgPhone.getText().toString())
                    .execute(new DialogCallback<UserBean>(LGActivity.this, UserBean.class, "正在登录") {


                        @Override
                        public void onResponse(boolean isFromCache, UserBean o, Request request, @Nullable okhttp3.Response response) {
                            // As in the code path, a result of 0 means the login was rejected and
                            // data holds the message.
                            if (o.getResult() == 0) {
                                String msg = o.getData();
                                Toast.makeText(LGActivity.this, msg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            o.setHeadimg("http://203.0.113.10:9016/csxswms" + o.getHeadimg());
                            Log.e("djkfdk", alias);
                            setAlias(alias);
                            // Stores codeLogin as false and saves the typed password. On the next
                            // start onCreate refills lgPwd with it and onWindowFocusChanged calls
                            // loginApp, which hashes it again.
                            o.setCodeLogin(false);
                            Log.e("TAT", "sid = " + o.getSid());
                            o.setPassword(lgPwd.getText().toString());
                            SharedPreferencesUtils.setObject("USER", o);
                            updateAppManager = new UpdateAppManager(LGActivity.this);
                            updateAppManager.getUpdateMsg();
                        }
                    });
        } else {
            OkToast.showShort("密码不能为空");
        }
    }

    /**
     * Only a true flag opens MainActivity and closes this screen; a false flag just updates the
     * field.
     */
    @Subscribe
    public void onMessageEvent(BooleanUpdateEvent event) {
        flag = event.getFlag();
        if (flag) {
            startActivity(new Intent(LGActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * These are the what codes handled by mHandler; MSG_SET_SMS_CODE is accepted but does nothing.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private static final int MSG_SET_SMS_CODE = 1003;

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper. It serialises the JPush alias and tag calls and lets the callbacks
     * below retry by posting delayed messages.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAT", "Set alias in handler.");
                    // 调用 JPush 来异步设置别名
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d("TAT", "Set tags in handler.");
                    // 调用 JPush 来异步设置标签
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                case MSG_SET_SMS_CODE:

                    break;

                default:
                    Log.i("TAT", "Unhandled msg - " + msg.what);
            }
        }
    };


    /**
     * Any non-zero code other than 6002, or 6002 while offline, is dropped without a retry. The
     * retry re-posts the same alias through mHandler, so it runs again under MSG_SET_ALIAS.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 超时且联网时，延迟 60 秒重新设置别名
            if (code != 0) {
                if (code == 6002) {
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                }
            }
        }
    };

    /**
     * Follows the same rule as mAliasCallback, re-posting the tag set under MSG_SET_TAGS.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 超时且联网时，延迟 60 秒重新设置标签
            if (code != 0) {
                if (code == 6002) {
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    }
                }
            }
        }
    };


    /**
     * Splits a comma-separated list into an ordered set; for example, "a,b,a" gives {a, b}. A
     * single invalid item aborts the whole call, so no partial set is ever sent.
     */
    private void setTag(String tag) {
        // 检查 tag 的有效性
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(LGActivity.this, "Tag不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(LGActivity.this, "格式不对", Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }


    /**
     * The automatic login waits for the first window focus rather than onCreate, so it runs once
     * the screen is showing. It is skipped when no user was saved or when the launching intent set
     * isSidLoss.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (hasFocus && userBean != null) {
            if (isFirst) {
                isFirst = false;
                if (!isSidLoss) {
                    Log.i("dskjdks", userBean.isCodeLogin() + "==" + isCodeLogin);
                    // Code-login users are replayed with the stored server password through
                    // autoLogin; password users go through loginApp using the refilled fields.
                    if (userBean.isCodeLogin()) {
                        autoLogin();
                    } else {
                        loginApp();
                    }
                }
            }
        }
    }

    //验证码登录用户的自动登录
    private void autoLogin() {
        // Posts to the password endpoint with the password saved from the last login, sent without
        // hashing here, and the phone number from lgPhone, which onCreate filled from the same
        // saved user.
        final String alias = Installation.id(this);
        Log.i("dskjdks", lgPhone.getText().toString());
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/login.do")//
                .tag(this)//
                .params("password", userBean.getPassword())
                .params("phoneAlias", alias)
                .params("userid", lgPhone.getText().toString())
                .execute(new DialogCallback<UserBean>(LGActivity.this, UserBean.class, "正在登录") {
                    @Override
                    public void onResponse(boolean isFromCache, UserBean o, Request request, @Nullable okhttp3.Response response) {
                        // Handles the reply as loginApp does: a result of 0 shows data, otherwise
                        // the user is saved and the update check begins.
                        int code = o.getResult();
                        if (code == 0) {
                            String msg = o.getData();
                            Toast.makeText(LGActivity.this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        o.setHeadimg("http://203.0.113.10:9016/csxswms" + o.getHeadimg());
                        Log.e("djkfdk", alias);
                        setAlias(alias);
                        Log.e("TAT", "sid = " + o.getSid());
                        o.setPassword(o.getPassword());
                        SharedPreferencesUtils.setObject("USER", o);
                        updateAppManager = new UpdateAppManager(LGActivity.this);
                        updateAppManager.getUpdateMsg();
                    }
                });
    }

    /**
     * Validates the alias before queuing it; an empty or invalid alias shows a toast and nothing
     * is sent to JPush.
     */
    private void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(LGActivity.this, "别名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(LGActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void onAcceptSysLogInfo(int iLevel, String strTag, String strSysLog) {
        // Forwards each VPN log line to Logcat under the tag the service supplies.
        Log.i(strTag, strSysLog);

    }

    /**
     * Entry point of the VPN chain. If there is no service yet, it asks WPApp to create one and
     * returns. If there is no dialog yet, it registers this activity as the listener and
     * configures the gateway. If a dialog exists, it reads the running state and resumes from the
     * first missing step: VPN login, then resources, then straight to loginApp.
     */
    private void Initialize() {
        if (WPApp.m_ihVPNService == null) {
            WPApp.instance.initTopsec();
            return;
        }
        if (waitingDialog != null) {
            int iRetValue = WPApp.m_ihVPNService.getVPNRunningStateInSyncMode();
            waitingDialog = new WaitingDialog(LGActivity.this);
            boolean islogin = VPNStaus.IsUserLoggedin(iRetValue);
            boolean isOpenService = VPNStaus.IsVPNServiceRunning(iRetValue);

            if (!islogin) {
                waitingDialog.showInfo("正在登录VPN..");
                loginTopsec();
            } else {
                if (!isOpenService) {
                    getResource();
                } else {
                    waitingDialog.dismiss();
                    loginApp();
                }
            }
        } else {
            waitingDialog = new WaitingDialog(LGActivity.this);
            waitingDialog.showInfo("正在登录VPN..");

            WPApp.m_ihVPNService.setOnAcceptResultListener(this);
            WPApp.m_ihVPNService.setOnAcceptSysLogListener(this);
            DoConfigurationVPN("203.0.113.20:4443");

        }
    }

    public void DoConfigurationVPN(String strVPNAddr) {
        if ("".equals(strVPNAddr)) {
            Toast.makeText(getApplicationContext(), "VPN网关地址不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        if (-1 < strVPNAddr.indexOf("http://")) {
            Toast.makeText(getApplicationContext(), "VPN网关地址不支持HTTP，请输入HTTPS协议地址！", Toast.LENGTH_LONG).show();
            return;
        }
        int iStart = strVPNAddr.indexOf("https://");
        if (-1 < iStart) {
            strVPNAddr = strVPNAddr.substring(iStart + 8);
        }
        String[] strArr = strVPNAddr.split(":");
        int iRemotePort = 443;

        if (2 == strArr.length) {
            if (1 > strArr[0].length() || 1 > strArr[1].length()) {
                Toast.makeText(getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }
            strVPNAddr = strArr[0];


            iRemotePort = -1;
            try {
                iRemotePort = Integer.parseInt(strArr[1], 10);
            } catch (NumberFormatException e) {
            }
            if (0 > iRemotePort) {
                Toast.makeText(getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }
        }

        BaseConfigInfo bciInfo = new BaseConfigInfo();
        // Sets log level 255, auto-reconnect with 10 retries and a timeout of 5. The enabled
        // module comes from m_iWorkModule, so the configuration and startService agree.
        bciInfo.m_iLogLevel = 255;
        bciInfo.m_blAutoReConnect = true;
        bciInfo.m_iRetryCount = 10;
        bciInfo.m_iTimeOut = 5;
        bciInfo.m_iEnableModule = m_iWorkModule;
        bciInfo.m_strVPNIP = strVPNAddr;
        bciInfo.m_iServerPort = iRemotePort;
        bciInfo.m_iWorkMode = 0;
        WPApp.m_ihVPNService.setConfigInfo(bciInfo);
        return;
    }

    /**
     * 启用的VPN模块
     */
    public static int m_iWorkModule = 2;

    /**
     * Builds a codeword login request and sends it with loginVOne; the outcome arrives in
     * onAcceptExecResultListener as OPERATION_LOGIN_SYSTEM.
     */
    public void loginTopsec() {
        BaseAccountInfo accountInfo = new BaseAccountInfo();

        String strPackageName = getPackageName();

        accountInfo.m_iLoginType = eLoginType.LOGIN_TYPE_CODEWORD.value();

        accountInfo.m_strAccount = "test";
        accountInfo.m_strLoginPasswd = "YOUR_VPN_PASSWORD";
        accountInfo.m_strCerPasswd = "";
        accountInfo.m_strExtraCode = "";


        // The extra code is empty, so no captcha type is set. The phone feature code is filled
        // only when the account object has none.
        if (0 < accountInfo.m_strExtraCode.length()) {
            accountInfo.m_iExtraCodeType = eExtraCodeType.EXTRA_CODE_CAPTCHA.value();
        }
        if (accountInfo.m_strPhoneFeatureCode == null) {
            accountInfo.m_strPhoneFeatureCode = FeatureCodeHelper.getPhoneFeatureCode(getApplicationContext());
        }

        WPApp.m_ihVPNService.loginVOne(accountInfo);
        return;
    }

    @SuppressLint("NewApi")
    @Override
    public void onAttachedToWindow() {
        // Relaxes the thread policy before calling super, so synchronous work on the main thread,
        // such as the InSyncMode VPN calls, is not stopped by StrictMode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the VPN service as its answer to the start permission
        // request, whatever the request code.
        WPApp.m_ihVPNService.toGrantStartVpnService(resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests resources only when a dialog exists; the result comes back as
     * OPERATION_GET_RESOURCE.
     */
    public void getResource() {
        if (waitingDialog != null) {
            waitingDialog.showInfo("正在获取资源..");
            WPApp.m_ihVPNService.requestVPNResInfo();
        }
    }

    /**
     * Work module 2 uses the overload that takes this activity; the result comes back as
     * OPERATION_START_SERVICE.
     */
    public void startService() {
        waitingDialog.showInfo("正在开启服务..");
        if (2 == m_iWorkModule) {
            WPApp.m_ihVPNService.startService(this, null);
        } else {
            WPApp.m_ihVPNService.startService();
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onAcceptExecResultListener(int iOperationID, int iRetValue, Object objExtralInfo, Object objReserved) {
        String strNotice = null;

        switch (eOperateType.valueOf(iOperationID)) {
            case OPERATION_GET_SERVERCFG:
                if (iRetValue == 0) {
                    // 若获取服务端配置成功，则需要再取一下证书相关数据
                    String strRet = WPApp.m_ihVPNService.getCertificateContentInSyncMode();
                    // The config object is kept in WPApp. Only the captcha-off type proceeds to
                    // loginTopsec; other types stop here.
                    if (null != objExtralInfo) {

                        WPApp.m_sacAuthCfgInfo = (ServiceAuthCfg) objExtralInfo;
                        switch (WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            case GID_TYPE_OFF:
                                strNotice = "获取服务器配置成功，无验证码";//准备登入Topsec
                                loginTopsec();

                                break;
                        }
                    } else {
                        strNotice = "获取服务器配置成功!";
                    }
                } else {
                    strNotice = "获取服务端配置失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_GET_RESOURCE:
                if (iRetValue != 0) {
                    strNotice = "获取资源数据失败，返回" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                } else {
                    WPApp.m_briArrayResInfo = (BaseResourceInfo[]) objExtralInfo;
                    WPApp.m_rifcpArrayConnectResInfo = (ResourceInfoForConnect[]) objReserved;
                    // Counts the resources whose module is "na", ignoring case, and in work module
                    // 1 adds the connect entries. For example, three entries with two marked NA
                    // give 2. A count of zero means the service is not started.
                    int iCount = 0;
                    if (null != WPApp.m_briArrayResInfo) {
                        final String strKey = "na";
                        for (int i = 0; i < WPApp.m_briArrayResInfo.length; i++) {
                            if (strKey.equalsIgnoreCase(WPApp.m_briArrayResInfo[i].m_strModule)) {
                                iCount++;
                            }
                        }
                    }
                    if (1 == m_iWorkModule) {
                        if (null != WPApp.m_rifcpArrayConnectResInfo) {
                            iCount += WPApp.m_rifcpArrayConnectResInfo.length;
                        }
                    }
                    if (0 < iCount) {
                        strNotice = "获取资源数据成功，总共" + iCount + "个";
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startService();
                            }

                        }, 1000);
                    } else {
                        strNotice = "暂无可用资源数据";
                    }
                }
                break;

            case OPERATION_AUTH_LOGININFO:
                if (iRetValue == 0) {
                    strNotice = "验证用户账户信息成功! ";
                    if ((null != objReserved) && (0 < ((String) objReserved).length())) {
                        Toast.makeText(getBaseContext(), "Token:" + objReserved, Toast.LENGTH_LONG).show();
                    }
                } else {
                    strNotice = "非法的验证信息，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_LOGIN_SYSTEM:
                if (iRetValue == 0) {
                    strNotice = "成功登入VPN系统! ";
                    WPApp.m_ihVPNService.getCertificateContentInSyncMode();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getResource();
                        }

                    }, 1000);
                } else {
                    // After a failed login, a new captcha is requested when the saved config says
                    // captcha is on; without a saved config none is requested.
                    if (null != WPApp.m_sacAuthCfgInfo) {
                        if (ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            WPApp.m_ihVPNService.requestCaptcha();
                        }
                    }

                    strNotice = "登入VPN系统失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_START_SERVICE:
                if (iRetValue == 0) {
                    waitingDialog.dismiss();
                    strNotice = "启动VPN服务成功! ";
                    if (1 == m_iWorkModule) {
                        WPApp.m_ihVPNService.getExchangeDataFromMode(0);
                    }
                    // Refreshes the traffic counters after the service starts, before the app
                    // login queued below runs.
                    TrafficStatistic tsTmp = WPApp.m_ihVPNService.getTrafficStatisticInstance();
                    tsTmp.syncTrafficStatisticData();
                    iRetValue = tsTmp.getSendPacketCount();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loginApp();
                        }

                    }, 300);
                } else {
                    strNotice = "启动VPN服务失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_CLOSE_SERVICE:
                if (iRetValue == 0) {
                    strNotice = "VPN服务已成功关闭! ";
                } else {
                    strNotice = "关闭VPN失败，原因：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_LOGOUT_SYSTEM:
                if (iRetValue == 0) {
                    strNotice = "成功登出VPN系统! ";
                    // After logout a captcha is requested unless the config says captcha is off;
                    // with no config one is always requested.
                    if (null != WPApp.m_sacAuthCfgInfo) {
                        if (ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            WPApp.m_ihVPNService.requestCaptcha();
                        }
                    } else {
                        WPApp.m_ihVPNService.requestCaptcha();
                    }
                } else {
                    strNotice = "登出VPN系统失败，" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_GET_KEEPSTATUS:
                strNotice = "当前VPN状态：";
                // Reads the login state and the service state as separate flags of the same return
                // value.
                strNotice += (VPNStaus.IsUserLoggedin(iRetValue)) ? "用户已成功登入VPN系统" : "用户尚未登入VPN系统";
                strNotice += "，";
                strNotice += (VPNStaus.IsVPNServiceRunning(iRetValue)) ? "VPN服务正在运行" : "VPN服务尚未启动";
                strNotice += "(当前系统返回：" + iRetValue + ")";
                break;

            default:
                // An unlisted operation counts as done for any return value of 0 or more.
                if (0 <= iRetValue) {
                    strNotice = "执行操作" + iOperationID + "成功完成! ";
                } else {
                    strNotice = "执行操作" + iOperationID + "失败，返回：" + WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
        }
        // For failures, an extra code in objReserved is appended after '&': as its error text when
        // it parses as an integer, otherwise as raw text.
        if ((0 > iRetValue) && (null != objReserved) && (!"".equals(objReserved))) {
            strNotice += "&";
            try {
                strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(Integer.parseInt((String) objReserved));
            } catch (NumberFormatException e) {
                strNotice += objReserved;
            }
        }
    }

    /**
     * Starts the resend countdown first, then posts the phone number to the SMS endpoint, so the
     * countdown runs even if the request later fails. A result of -1 in the reply shows the
     * server's message; any other result shows nothing.
     */
    private void getCode(String phone) {

        // initCountDown runs only on the first request; later requests reuse the same observable
        // and observer and start a fresh 60-tick run.
        if (mObservable == null) {
            initCountDown();
            mObservable.subscribe(mObserver);
        } else {
            mObservable.subscribe(mObserver);
        }
        OkGo.<String>post("http://203.0.113.10:9016/csxswms/sms/sendCode.do")
                .params("mobile", phone)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked so that onDestroy can cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("kdlskdls", response.body());
                        Gson gson = new Gson();
                        ReceiverCodeBean r = gson.fromJson(response.body(), ReceiverCodeBean.class);
                        int result = r.getResult();
                        String msg = r.getMsg();
                        if (-1 == result) {
                            Toast.makeText(LGActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration, the countdown and every tracked request, so no
        // callback touches the views of a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back recycles the shared VPN service, drops the dialog and finishes. Returning false
        // leaves the key unconsumed, but the activity is already finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (WPApp.m_ihVPNService != null) {
                WPApp.m_ihVPNService.recycle();
            }
            waitingDialog = null;
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加订阅
     */
    public void addDisposable(Disposable disposable) {
        // Created lazily on the first request; onDestroy clears it, which disposes each tracked
        // subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    TextWatcher phone = new TextWatcherImpl() {
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
