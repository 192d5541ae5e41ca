/*
 * A button that counts down after a click before it can be pressed again. A `Timer` thread posts
 * one message a second to a `Handler`, and the handler updates the text and re-enables the button
 * when time runs out. `onDestroy` saves the remaining time and the current moment in the static
 * `WPApp.map`. `onCreate` reads them back and resumes the countdown, so the host must call these
 * two as the activity is torn down and recreated.
 */
package cn.veldavo.cx_waterplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *实现验证码倒计时的按钮类
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener{
    //默认的间隔1分钟
    private long lenght = 60*1000;
    private String textafter = "秒后重新获取";
    private String textbefore = "点击获取验证码";
    private final String TIME = "time";
    /**
     * Key for the wall-clock time at which `onDestroy` saved the countdown.
     */
    private final String CTIME = "ctime";
    /**
     * The caller's own listener. `onClick` runs it before starting the countdown.
     */
    private OnClickListener mOnclickListener;
    private Timer t;
    private TimerTask tt;
    /**
     * Milliseconds left. The handler shows this value and then lowers it by 1000.
     */
    private long time;
    Map<String,Long> map = new HashMap<>();
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            TimeButton.this.setText(time / 1000 + textafter);
            time -= 1000;
            if (time < 0) {
                TimeButton.this.setEnabled(true);
                TimeButton.this.setText(textbefore);
                clearTimer();
            }else{
                TimeButton.this.setEnabled(false);
            }
        }
    };
    private Context mContext;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnClickListener(this);
    }

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Makes a new `Timer` and `TimerTask` each time, because a cancelled `Timer` cannot be
     * scheduled again.
     */
    private void initTimer() {
        time = lenght;
        t = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }
    /**
     * Cancelling the `Timer` ends its background thread. The references are dropped so that
     * `initTimer` creates fresh ones.
     */
    private void clearTimer() {
        if (tt != null) {
            tt.cancel();
            tt  = null;
        }
        if (t != null) {
            t.cancel();
        }
        t = null;
    }
    @Override
    public void setOnClickListener(OnClickListener l) {
        if(l instanceof TimeButton){
            super.setOnClickListener(l);
        }else{
            this.mOnclickListener = l;
        }
    }
    /**
     * 按钮只能被创建一次，采用map解决第一次点击记录的问题
     * 按钮倒计时，应该和activity的生命周期连起来
     * 把Timer销毁的操作放到了onDestroy()方法中，当跳转到其他界面在回到这个界面时，
     * 该界面的onCreate()方法会被调用，就能够重走倒计时的逻辑了,
     */
    public void onCreate(Bundle bundle){
        if (WPApp.map ==null) return;
        if (WPApp.map.size()<=0) return;
        // Result = time elapsed since saving minus the remaining time that was saved. For example,
        // 40000 ms saved and 15000 ms elapsed give -25000, so the countdown resumes at 25 s. A
        // positive result means the countdown already ended while the view was away.
        long time = System.currentTimeMillis()- WPApp.map.get(CTIME)-WPApp.map.get(TIME);
        // Cleared right after reading, so each saved state is restored only once.
        WPApp.map.clear();
        if (time>0) return;
        initTimer();
        this.time = Math.abs(time);
        t.schedule(tt, 0, 1000);
        TimeButton.this.setText(this.time / 1000 + textafter);
        TimeButton.this.setEnabled(false);
    }
    /**
     * Saves the state even when no countdown is running. `clearTimer` then stops the ticks so they
     * do not reach a destroyed view.
     */
    public void onDestroy(){
        if (WPApp.map==null)
            WPApp.map = new HashMap<>();
        WPApp.map.put(TIME, time);
        WPApp.map.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }
    /**
     * Also switches the background drawable. Returns `this` so setters can be chained.
     */
    public TimeButton setTextAfter(String text1) {
        this.textafter = text1;
        this.setBackgroundResource(R.drawable.regist_code_get);
        return this;
    }

    /**
     * Shows the new text at once and switches to the other background drawable.
     */
    public TimeButton setTextBefore(String text0) {
        this.textbefore = text0;
        this.setText(textbefore);
        this.setBackgroundResource(R.drawable.register_get_false);
        return this;
    }
    /**
     * Takes effect on the next `initTimer`. A countdown already running keeps its current value.
     */
    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
    @Override
    public void onClick(View v) {
        if(mOnclickListener!=null){
            mOnclickListener.onClick(v);
        }
        initTimer();
        TimeButton.this.setText(time / 1000 + textafter);
        TimeButton.this.setEnabled(false);
        t.schedule(tt, 0, 1000);
    }

}
