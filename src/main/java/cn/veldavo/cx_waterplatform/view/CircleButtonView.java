/*
 * Turns a press on a direction-pad image into one of four directions, swapping the image while
 * pressed and reporting both press and release to an OnOrientationListener. The view's two
 * diagonals split it into four triangles and the press point picks the triangle. The release
 * reuses the stored press point, so both calls go to the same direction handler.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.veldavo.cx_waterplatform.R;

/**
 * 自定义安防方向键监控
 */
public class CircleButtonView extends ImageView {
    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleButtonView(Context context) {
        super(context);
    }

    /**
     * Measured size; only the width feeds the direction test.
     */
    int viewWidth;
    int viewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    float x;
    float y;
    float dX;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only press and release are handled; moves are ignored, so sliding into another triangle
        // does not change the direction.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                x=event.getX();
                y=event.getY();
                // x > y means above the main diagonal and dX > y above the other one; e.g. width
                // 300 and a press at (200, 50) give dX 100, so both hold and the direction is up.
                dX=viewWidth-x;
                // The pressed image changes only when a listener is set.
                if( onOrientationListener!=null) {
                    if (x>y) {
                        if(dX>y) {
                            setImageResource(R.mipmap.dec_upper);
                            onOrientationListener.onUpTouchEvent(event);
                        }else{
                            setImageResource(R.mipmap.dec_right);
                            onOrientationListener.onRightTouchEvent(event);
                        }
                    }else {
                        if (dX > y) {
                            setImageResource(R.mipmap.dec_left);
                            onOrientationListener.onLeftTouchEvent(event);
                        }else {
                            setImageResource(R.mipmap.dec_down);
                            onOrientationListener.onDownTouchEvent(event);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The idle image is restored even without a listener; handlers receive the up
                // event here, so they can tell release from press by its action.
                setImageResource(R.mipmap.bou_dec);
                if( onOrientationListener!=null) {
                    if (x>y) {
                        if(dX>y) {
                            onOrientationListener.onUpTouchEvent(event);
                        }else{
                            onOrientationListener.onRightTouchEvent(event);
                        }
                    }else {
                        if (dX > y) {
                            onOrientationListener.onLeftTouchEvent(event);
                        }else {
                            onOrientationListener.onDownTouchEvent(event);
                        }
                    }
                }
                break;
        }
        return true;
    }

    OnOrientationListener onOrientationListener;

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /** 监听方向仪
     */
    public interface OnOrientationListener {

        /**
         * Each handler is called twice per touch, first with the down event and then with the up
         * event.
         */
        void onUpTouchEvent(MotionEvent event);
        void onDownTouchEvent(MotionEvent event);
        void onLeftTouchEvent(MotionEvent event);
        void onRightTouchEvent(MotionEvent event);
    }
}
