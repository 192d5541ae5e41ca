/*
 * A `SurfaceView` that is measured as a square half the screen width and that detects double taps.
 * The first touch-down schedules a check 500 ms later, and each touch-up in that window adds one
 * to a shared counter. When the check runs, a count of 0 marks a long press; otherwise the count
 * goes to a `Handler`, which calls the double-click listener only when it is exactly 2.
 * `postDelayed` and the handler both run on the thread that created the view, so the counter is
 * only touched there.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public class VideoSurfaceView extends SurfaceView {

    TouchEventCountThread mInTouchEventCount = new TouchEventCountThread();
    TouchEventHandler mTouchEventHandler = new TouchEventHandler();
    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Keeps the incoming width mode but uses half the screen width as the size. For example, a
        // 1080 px screen gives 540.
        width = MeasureSpec.makeMeasureSpec(dm2.widthPixels / 2, mode);
        // The same spec is passed for width and height, so the view comes out square.
        super.onMeasure(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A zero count means no tap burst is in progress. Only the burst's first down
                // schedules the check, and later downs inside the 500 ms window do not add
                // another.
                if (0 == mInTouchEventCount.touchCount)
                {
                    postDelayed(mInTouchEventCount, 500);
                }

                break;

            case MotionEvent.ACTION_UP:
                mInTouchEventCount.touchCount++;
                // After a long press the check already ran with a count of 0. This resets the
                // count that the up just raised to 1, so the next tap starts a new burst.
                if(mInTouchEventCount.isLongClick)
                {
                    mInTouchEventCount.touchCount = 0;
                    mInTouchEventCount.isLongClick = false;
                }
                break;
            default:
                break;
        }
        // Detection only observes events; consuming and click handling are left to the superclass.
        return super.onTouchEvent(event);
    }

    private OnDoubleClickListener mOnDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener l)
    {
        mOnDoubleClickListener = l;
    }

    /**
     * Returns true only when a listener was set and has been called.
     */
    public boolean performDoubleClick()
    {
        boolean result = false;
        if (mOnDoubleClickListener != null)
        {
            mOnDoubleClickListener.onDoubleClick(this);
            result = true;
        }
        return result;
    }
    public class TouchEventCountThread implements  Runnable
    {
        public int touchCount = 0;
        public boolean isLongClick = false; //是否长按
        @Override
        public void run()
        {
            Message msg = new Message();
            // No up arrived within 500 ms, so the finger is still down. The count is left at 0 and
            // the up handler clears the flag.
            if (touchCount == 0)
            {
                isLongClick = true;
            }
            else
            {
                msg.arg1 = touchCount;
                mTouchEventHandler.sendMessage(msg);
                // Reset after sending so the next down starts a fresh burst. For example, three
                // quick taps send 3 and nothing fires.
                touchCount = 0;
            }
        }
    }

    public class TouchEventHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            if(2 == msg.arg1)
            {
                performDoubleClick();
            }
        }

    }

    public interface OnDoubleClickListener
    {
        void onDoubleClick(View view);
    }
}
