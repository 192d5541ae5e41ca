/*
 * Splash screen that waits two seconds on a background thread. It then opens LGActivity if
 * SharedPreferences holds a saved user with a mobile number, or LinkPageActivity otherwise, and
 * finishes itself. onDestroy interrupts the thread so that a splash left early does not navigate
 * afterwards.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;

public class SPActivity extends PermissionsActivity {

    private Thread mSplashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决安装APP是从桌面点击重新打开了一个APP
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.wp_splash);

        ButterKnife.bind(this);

        // Read once on the main thread and captured by the thread below.
        final UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);

        mSplashThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sleep 2秒显示程序开始界面，再进入相应程序
                    Thread.sleep(2000);
                    // An interrupt during sleep throws into the catch block; this check catches
                    // one that arrives just after sleep returns.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    if (userBean != null && userBean.getMobile() != null) {//mobile也要判断是因为：user数据可能不为null，但是值为null
                        //信息保存了，自动登入
                        Intent intent = new Intent(SPActivity.this, LGActivity.class);
                        intent.putExtra("isSidLoss", false);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(SPActivity.this, LinkPageActivity.class));
                    }
                    //结束当前Activity
                    SPActivity.this.finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        mSplashThread.start();
    }

    @Override
    protected void onDestroy() {
        if (mSplashThread != null) {
            // Interrupting the thread keeps a destroyed splash from starting another activity
            // after the delay.
            mSplashThread.interrupt();
        }
        super.onDestroy();
    }
}
