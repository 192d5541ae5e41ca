/*
 * Hosts the app's root fragment, listens for JPush broadcasts, and drives an SSL VPN session
 * through a service object held in static fields on WPApp. The VPN flow runs through callbacks.
 * DoConfigurationVPN parses the gateway address and hands a config to the service, and each
 * asynchronous result arrives in onAcceptExecResultListener, which starts the next step. A server
 * config with no captcha leads to loginTopsec. A successful login schedules getResource after one
 * second. A non-empty resource list schedules startService after another second. Results are
 * written back into WPApp's static fields, which other code shares.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;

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

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends PermissionsActivity implements OnAcceptResultListener, OnAcceptSysLogListener {

    /**
     * Copied into the VPN config as m_iEnableModule. When it is 2, startService uses the
     * two-argument start; when it is 1, connect resources are added to the resource count. Being
     * static, a change affects every instance.
     */
    public static int m_iWorkModule = 2;

    //推送消息接收
    MyReceiver mMessageReceiver;

    /**
     * Set only by Initialize, once the service exists. getResource sends its request only when
     * this is non-null, so it also marks that initialization has run.
     */
    WaitingDialog waitingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_home);

        // After the activity is recreated, the fragment library restores fragments itself, so the
        // root is loaded only when no MainFragment is present; loading it again would stack a
        // duplicate.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        // Registered on every create and unregistered in onDestroy, so each register has a
        // matching unregister.
        registerMessageReceiver();
    }

    //第三方VPN初始化
    private void Initialize() {

        // With no service yet, WPApp is asked to create it and this call ends; the configuration
        // below runs only on a later call, once the service exists.
        if (WPApp.m_ihVPNService == null)//第三方vpn
        {
            WPApp.instance.initTopsec();
            return;
        }

        // On a repeat call (dialog already set), a synchronous state query picks the step. If not
        // logged in, it logs in. If logged in but the service is not running, it requests
        // resources. Otherwise it does nothing.
        if (waitingDialog != null)
        {
            int iRetValue = WPApp.m_ihVPNService.getVPNRunningStateInSyncMode();
            waitingDialog = new WaitingDialog(this);
            boolean islogin = VPNStaus.IsUserLoggedin(iRetValue);
            boolean isOpenService = VPNStaus.IsVPNServiceRunning(iRetValue);
            if (!islogin) {
                loginTopsec();
                return;
            }
            if (!isOpenService) {
                getResource();
                return;
            }

            {
                return;
            }
        }

        waitingDialog = new WaitingDialog(this);

        // Listeners are attached before configuring, because the results of service operations
        // come back through these two callbacks.
        WPApp.m_ihVPNService.setOnAcceptResultListener(this);
        WPApp.m_ihVPNService.setOnAcceptSysLogListener(this);

        // First-time path: point the service at the gateway; the later steps continue from the
        // result callback.
        DoConfigurationVPN("203.0.113.10:4443");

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
        if (-1 < iStart)
            strVPNAddr = strVPNAddr.substring(iStart + 8);

        String[] strArr = strVPNAddr.split(":");
        int iRemotePort = 443;
        // A string with no colon, or with more than one, keeps port 443 and is used whole as the
        // host.
        if (2 == strArr.length) {
            if (1 > strArr[0].length() || 1 > strArr[1].length()) {
                Toast.makeText(getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }

            strVPNAddr = strArr[0];
            // -1 is a sentinel. A non-numeric port leaves it unchanged, so the negative check
            // below rejects both parse failures and explicit negative numbers such as "gw:-5".
            iRemotePort = -1;
            try {
                iRemotePort = Integer.parseInt(strArr[1], 10);
            } catch (NumberFormatException e) {
            }
            if (iRemotePort < 0) {
                Toast.makeText(getApplicationContext(), "非法的VPN网关地址！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        BaseConfigInfo bciInfo = new BaseConfigInfo();
        bciInfo.m_iLogLevel = 255;
        bciInfo.m_blAutoReConnect = true;
        bciInfo.m_iRetryCount = 10;
        bciInfo.m_iTimeOut = 5;
        bciInfo.m_iEnableModule = m_iWorkModule;

        bciInfo.m_strVPNIP = strVPNAddr;
        bciInfo.m_iServerPort = iRemotePort;
        bciInfo.m_iWorkMode = 0;

        WPApp.m_ihVPNService.setConfigInfo(bciInfo);//第三方设置服务器
    }

    /**
     * Builds a password-type account and submits it. The outcome is reported later through
     * onAcceptExecResultListener, not returned here.
     */
    public void loginTopsec() {
        BaseAccountInfo accountInfo = new BaseAccountInfo();

        String strPackageName = this.getPackageName();
        accountInfo.m_iLoginType = eLoginType.LOGIN_TYPE_CODEWORD.value();
        accountInfo.m_strAccount = "test";

        accountInfo.m_strLoginPasswd = "YOUR_VPN_PASSWORD";

        accountInfo.m_strCerPasswd = "";

        accountInfo.m_strExtraCode = "";
        // The extra code is empty here, so no captcha type is set; a type is set only when there
        // is captcha text to send.
        if (accountInfo.m_strExtraCode.length() > 0)
            accountInfo.m_iExtraCodeType = eExtraCodeType.EXTRA_CODE_CAPTCHA.value();
        // A phone feature code is computed only when the account does not already carry one.
        if (accountInfo.m_strPhoneFeatureCode == null)
            accountInfo.m_strPhoneFeatureCode = FeatureCodeHelper.getPhoneFeatureCode(getApplicationContext());

        WPApp.m_ihVPNService.loginVOne(accountInfo);//第三方登陆方法
    }

    /**
     * The request goes out only after Initialize has created the dialog. The reply is handled
     * under OPERATION_GET_RESOURCE in the result callback.
     */
    public void getResource() {
        if (waitingDialog != null) {
            WPApp.m_ihVPNService.requestVPNResInfo();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置竖向
        return new DefaultVerticalAnimator();
    }

    /**
     * Priority 1000 places this receiver ahead of lower-priority receivers for ordered broadcasts
     * of these JPush actions.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        filter.addAction("cn.jpush.android.intent.REGISTRATION");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        filter.addCategory("cn.veldavo.wc_waterplatform");
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. The VPN service is recycled only if it was ever
        // created.
        unregisterReceiver(mMessageReceiver);
        if (WPApp.m_ihVPNService != null) {
            WPApp.m_ihVPNService.recycle();
        }
        super.onDestroy();
    }

    /**
     * Central handler for VPN operation results. iOperationID selects the case, and for the named
     * operations an iRetValue of 0 means success. Each outcome builds a notice string. Successful
     * steps move the session forward: configuration leads to login, login leads to the resource
     * fetch, and resources lead to the service start. The later hops are delayed one second with a
     * Handler created on the callback's thread.
     */
    @SuppressLint("ShowToast")
    @Override
    public void onAcceptExecResultListener(int iOperationID, int iRetValue, final Object objExtralInfo, final Object objReserved) {
        String strNotice = null;//弹窗内容
        switch (eOperateType.valueOf(iOperationID)) {
            case OPERATION_GET_SERVERCFG:
                if (iRetValue == 0)//获取服务器配置成功
                {
                    WPApp.m_ihVPNService.getCertificateContentInSyncMode();//获取证书内容
                    if (objExtralInfo != null) {
                        // Kept globally so that login failure and logout can later check whether
                        // the server requires a captcha.
                        WPApp.m_sacAuthCfgInfo = (ServiceAuthCfg) objExtralInfo;
                        // Only the no-captcha type goes straight to login. Any other captcha type
                        // leaves the notice null and starts no login.
                        switch (WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            case GID_TYPE_OFF:
                                strNotice = "获取服务器配置成功，无验证码";
                                loginTopsec();//登陆
                                break;
                        }
                    } else {
                        // Without a config object, success is only reported and login is not
                        // started here.
                        strNotice = "获取服务器配置成功!";
                    }
                } else {
                    strNotice = "获取服务端配置失败，返回：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_GET_RESOURCE:
            {
                if (iRetValue != 0) {//获取资源失败
                    strNotice = "获取资源数据失败，返回";
                    {
                        strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                    }
                    break;
                }

                // Both arrays are stored on WPApp for use elsewhere, and either may be null.
                WPApp.m_briArrayResInfo = (BaseResourceInfo[]) objExtralInfo;//获取全局的资源信息
                WPApp.m_rifcpArrayConnectResInfo = (ResourceInfoForConnect[]) objReserved;

                // Counts resources whose module is "na", ignoring case, plus every connect
                // resource when the module is 1. For example, three resources with two "na"
                // entries and module 2 give a count of 2, which schedules startService; a count of
                // 0 ends the chain.
                int iCount = 0;
                if (WPApp.m_briArrayResInfo != null) {
                    String strKey = "na";
                    for (int ii = 0; ii < WPApp.m_briArrayResInfo.length; ++ii) {
                        if (strKey.equalsIgnoreCase(WPApp.m_briArrayResInfo[ii].m_strModule))//模块名称
                            iCount++;
                    }
                }
                if (1 == m_iWorkModule && WPApp.m_rifcpArrayConnectResInfo != null)//应用模式
                    iCount += WPApp.m_rifcpArrayConnectResInfo.length;

                if (iCount > 0) {
                    strNotice = "获取资源数据成功，总共" + iCount + "个";
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startService();
                        }

                    }, 1000);
                } else {
                    strNotice = "暂无可用资源数据";
                }
                break;
            }
            case OPERATION_AUTH_LOGININFO:
                if (iRetValue == 0)//验证用户账户信息成功
                {
                    strNotice = "验证用户账户信息成功! ";
                    // A non-empty token passed in objReserved is shown in a long toast.
                    if (objReserved != null && ((String) objReserved).length() > 0) {//token值
                        Toast.makeText(getBaseContext(), "Token:" + objReserved, Toast.LENGTH_LONG).show();
                    }
                } else {
                    strNotice = "非法的验证信息，返回：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_LOGIN_SYSTEM:
                if (iRetValue == 0)//登陆成功
                {
                    strNotice = "成功登入VPN系统! ";
                    WPApp.m_ihVPNService.getCertificateContentInSyncMode();//获取证书
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getResource();
                        }

                    }, 1000);
                } else {
                    // On login failure, a new captcha is requested only when a stored config says
                    // a captcha is in use; with no stored config, none is requested.
                    if ((WPApp.m_sacAuthCfgInfo != null) && (ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType)) {
                        WPApp.m_ihVPNService.requestCaptcha();
                    }
                    strNotice = "登入VPN系统失败，返回：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_START_SERVICE://开启服务
                if (iRetValue == 0)//开启VPN服务成功
                {
                    strNotice = "启动VPN服务成功! ";

                    // In module 1, exchange data is read with mode 0 before the traffic counters
                    // are synced.
                    if (1 == m_iWorkModule) {
                        WPApp.m_ihVPNService.getExchangeDataFromMode(0);
                    }

                    TrafficStatistic tsTmp = WPApp.m_ihVPNService.getTrafficStatisticInstance();
                    tsTmp.syncTrafficStatisticData();
                    // Reuses iRetValue for the sent-packet count, so the negative-result suffix
                    // check after the switch sees this count instead of the service result.
                    iRetValue = tsTmp.getSendPacketCount();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 300);
                } else {
                    strNotice = "启动VPN服务失败，返回：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_CLOSE_SERVICE:
                if (iRetValue == 0)//关闭服务
                {
                    strNotice = "VPN服务已成功关闭! ";
                } else {
                    strNotice = "关闭VPN失败，原因：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_LOGOUT_SYSTEM:
                if (iRetValue == 0)//登出服务
                {
                    strNotice = "成功登出VPN系统! ";
                    // After logout, a captcha is requested unless a stored config says captcha is
                    // off. Unlike the login-failure case, a missing config also requests one.
                    if (WPApp.m_sacAuthCfgInfo != null) {
                        if (ServiceAuthCfg.eCaptchaType.GID_TYPE_OFF != WPApp.m_sacAuthCfgInfo.m_ectCaptchaType) {
                            WPApp.m_ihVPNService.requestCaptcha();
                        }
                    } else {
                        WPApp.m_ihVPNService.requestCaptcha();
                    }
                } else {
                    strNotice = "登出VPN系统失败，";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
            case OPERATION_GET_KEEPSTATUS:
                // The returned value is decoded twice, once for login state and once for service
                // state, and is also appended in raw form.
                strNotice = "当前VPN状态：";
                strNotice += (VPNStaus.IsUserLoggedin(iRetValue)) ? "用户已成功登入VPN系统" : "用户尚未登入VPN系统";
                strNotice += "，";
                strNotice += (VPNStaus.IsVPNServiceRunning(iRetValue)) ? "VPN服务正在运行" : "VPN服务尚未启动";
                strNotice += "(当前系统返回：" + iRetValue + ")";
                break;
            default:
                // For operations without their own case, any non-negative value counts as success.
                if (iRetValue >= 0) {
                    strNotice = "执行操作" + iOperationID + "成功完成! ";
                } else {
                    strNotice = "执行操作" + iOperationID + "失败，返回：";
                    strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(iRetValue);
                }
                break;
        }

        // Negative results get an extra part from objReserved after "&". If it parses as an
        // integer, it is translated as an error code. Otherwise it is appended as plain text.
        if ((iRetValue < 0) && (objReserved != null) && (!"".equals(objReserved))) {
            strNotice += "&";
            try {
                strNotice += WPApp.m_ihVPNService.getErrorInfoByCode(Integer.parseInt((String) objReserved));
            } catch (NumberFormatException e) {
                strNotice += objReserved;
            }
        }
    }

    /**
     * Value 2 starts the service with this activity and a null second argument; any other value
     * calls the no-argument start.
     */
    public void startService() {
        if (2 == m_iWorkModule) {
            WPApp.m_ihVPNService.startService(this, null);//app模式，进入VPN服务
        } else {
            WPApp.m_ihVPNService.startService();//启动VPN服务
        }
    }

    @Override
    public void onAcceptSysLogInfo(int iLevel, String strTag, String strMsg) {
        // Every SDK log line is forwarded to Logcat at info level, whatever its iLevel.
        Log.i(strTag, strMsg);
    }
}
