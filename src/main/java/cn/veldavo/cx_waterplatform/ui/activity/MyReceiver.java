package cn.veldavo.cx_waterplatform.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push broadcasts MainActivity registers for; a received message or notification
 * posts 1 on EventBus so the followed topics reload their unread counts.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)
                || "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            EventBus.getDefault().post(1);
        }
    }
}
