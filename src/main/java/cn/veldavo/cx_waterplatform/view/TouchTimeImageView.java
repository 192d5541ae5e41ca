/*
 * A press-and-hold recording control that shows elapsed seconds while the user keeps a finger on
 * it. Touch down calls `start`, swaps the icon and starts a one-second `Timer` that posts to a
 * `Handler`. The handler writes the "00:SS" label and advances the counter. Lifting or cancelling
 * the touch calls `stop` with the count, restores the icon, cancels the timer and resets the label
 * to "00:00".
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import java.util.Timer;
import java.util.TimerTask;

public class TouchTimeImageView extends LinearLayout {

    LinearLayout luYinLayout;
    ImageView luYinBtn;
    TextView luYinTime;
    /**
     * Seconds counted so far. It is shown before it is incremented, so the first tick at 0 ms
     * displays "00:00".
     */
    int second;
    Timer timer;
    TimerTask task;
    private OnStateListener onStateListener;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Pads single digits, so 7 shows as "00:07". Minutes are never shown; the label always
            // starts with "00:".
            if (second<10){
                luYinTime.setText("00:"+"0"+second);
            }else {
                luYinTime.setText("00:"+second);
            }
            second++;
            // The tick that shows 58 raises the count to 59 and calls `stop(59)`. The timer keeps
            // running, so each later tick calls `stop` again until the touch ends.
            if (second>=59){
                if (onStateListener!=null){
                    onStateListener.stop(second);
                }
            }
        }
    };

    public void init(){
        View recorderView = LayoutInflater.from(getContext()).inflate(R.layout.recorde_sound_layout, this, false);
        this.addView(recorderView);
        luYinTime = (TextView) recorderView.findViewById(R.id.luYinTime);
        luYinBtn = (ImageView) recorderView.findViewById(R.id.luYinBtn);
        luYinLayout = (LinearLayout) recorderView.findViewById(R.id.luYinLayout);
    }

    public TouchTimeImageView(Context context) {
        super(context);
        init();
    }

    public TouchTimeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchTimeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // `ACTION_MASK` strips the pointer-index bits. Only down, up and cancel are handled; moves
        // and other actions are ignored.
        switch (event.getAction()&event.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                if (onStateListener!=null){
                    onStateListener.start();
                }
                luYinBtn.setImageResource(R.drawable.icon_luyin_pre);
                timer = new Timer();
                second=0;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                };
                // First run has no delay, so the label updates as soon as the finger goes down.
                timer.schedule(task,0,1000);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onStateListener!=null){
                    // Reports the count before the reset below sets it to 0.
                    onStateListener.stop(second);
                }
                luYinBtn.setImageResource(R.drawable.icon_luyin);
                // This message is handled only after this method returns, by which time the count
                // is 0 again.
                handler.sendEmptyMessage(0);
                timer.cancel();
                timer.purge();
                second=0;
                luYinTime.setText("00:00");
                break;
        }

        // Returning true for every event keeps the rest of the gesture, including the up or cancel
        // that stops the timer, coming to this view.
        return true;
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    public interface OnStateListener{
        void start();
        void stop(int second);
    }
}
