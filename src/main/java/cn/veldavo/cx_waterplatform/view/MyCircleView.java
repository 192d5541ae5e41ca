/*
 * Draws a pie chart from a list of CircleBean fractions and reports which slice a tap lands in.
 * setData turns each value into a start and sweep angle in degrees, and onMeasure squares the view
 * and sets the drawing rectangle and r. onDraw fills the slices, outlines the selected one and
 * labels each non-empty slice. A quick tap is turned into an angle around the centre and looked up
 * against the same start and sweep angles, so drawing and hit testing share them.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.CircleBean;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class MyCircleView extends View {

    /**
     * Replaced by the caller's list in setData, where the beans also get their angles written.
     */
    private List<CircleBean> circleBeans = new ArrayList<>();
    private RectF rectF = new RectF(0, 0, 0, 0);
    private int r;
    Paint myPaint;
    Paint selectPaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Index of the outlined slice; it starts at the first slice and changes only through a tap.
     */
    private int position = 0;
    private OnSelectClickListener onSelectClickListener;
    long touchTime;

    public MyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCircleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        myPaint = new Paint();
        myPaint.setStyle(Paint.Style.FILL);
        selectPaint = new Paint();
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        selectPaint.setStrokeWidth(CommonMethod.dip2px(2));
    }

    /**
     * Returns true for every event, so the view consumes ACTION_DOWN and keeps receiving the
     * ACTION_UP it needs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) touchTime = SystemClock.uptimeMillis();
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a press released within 800 ms, measured by
            // SystemClock.uptimeMillis, counts as a tap.
            if (SystemClock.uptimeMillis() - touchTime < 800) {
                switchOnClick(event.getX(), event.getY());
            }
        }

        return true;
    }

    /**
     * Angles run clockwise from the positive x axis, as Canvas.drawArc measures them, because
     * screen y grows downwards. Each quadrant adds 0, 90, 180 or 270 to the arctangent within it:
     * a tap at (r - 10, r + 10), below and left of the centre, gives 90 + 45 = 135. A tap exactly
     * on a horizontal or vertical line through the centre matches no branch and keeps angle 0.
     */
    private void switchOnClick(float x, float y) {
        float distance_x = x - r;
        float distance_y = y - r;
        float abs_distance_x = Math.abs(distance_x);
        float abs_distance_y = Math.abs(distance_y);
        float angle = 0;
        if (distance_x > 0 && distance_y > 0) {
            angle = (float) Math.toDegrees(Math.atan(abs_distance_y / abs_distance_x));
        } else if (distance_x < 0 && distance_y > 0) {
            angle = 90 + (float) Math.toDegrees(Math.atan(abs_distance_x / abs_distance_y));
        } else if (distance_x < 0 && distance_y < 0) {
            angle = 180 + (float) Math.toDegrees(Math.atan(abs_distance_y / abs_distance_x));
        } else if (distance_x > 0 && distance_y < 0) {
            angle = 270 + (float) Math.toDegrees(Math.atan(abs_distance_x / abs_distance_y));
        }

        //根据角度点击
        for (int i = 0; i < circleBeans.size(); i++) {
            CircleBean circleBean = circleBeans.get(i);
            // Start is inclusive and end exclusive, so an angle on a border belongs to the
            // following slice. The selection changes only while a listener is set, and the first
            // matching slice wins.
            if (angle >= circleBean.getStartAngle() &&
                    angle < (circleBean.getStartAngle() + circleBean.getSweepAngle())
                    && onSelectClickListener != null) {
                onSelectClickListener.onSelect(circleBean.getLevel());
                position = i;
                invalidate();
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square by copying the smaller spec onto the other; the circle is inset 2dp on
        // each side to leave room for the 2dp outline stroke.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //保证为正方形
        if (MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(widthMeasureSpec)) heightMeasureSpec = widthMeasureSpec;
        else widthMeasureSpec = heightMeasureSpec;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - CommonMethod.dip2px(4);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec) - CommonMethod.dip2px(4);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // Example: specs of 500 by 400 px both become 400. If 4dp is 8 px, viewWidth is 392 and r
        // is 196. switchOnClick and drawText use r as both the centre coordinate and the radius.
        r = viewWidth / 2;
        rectF.bottom = viewHeight + CommonMethod.dip2px(2);
        rectF.right = viewWidth + CommonMethod.dip2px(2);
        rectF.left = CommonMethod.dip2px(2);
        rectF.top = CommonMethod.dip2px(2);
        invalidate();
    }

    /**
     * Each value is a fraction of the full circle. Values 0.25, 0.5 and 0.25 get start angles 0,
     * 90 and 270 and sweeps 90, 180 and 90. Angles accumulate in list order, and the beans are
     * changed in place.
     */
    public void setData(List<CircleBean> circleBeans) {
        this.circleBeans = circleBeans;
        float angle = 0;
        for (CircleBean bean : circleBeans) {
            bean.setStartAngle(angle);
            float sweepAngle = bean.getValue() * 360;
            angle += sweepAngle;
            bean.setSweepAngle(sweepAngle);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        drawText(canvas);
    }

    /**
     * Slice colours by list index; the resource ids are resolved to colours at draw time.
     */
    int[] colors = new int[]{R.color.bg_1, R.color.bg_2, R.color.bg_3, R.color.bg_4, R.color.bg_5, R.color.bg_6};

    private void drawCircle(Canvas canvas) {
        for (int i = 0; i < circleBeans.size(); i++) {
            myPaint.setColor(ContextCompat.getColor(getContext(), colors[i]));
            CircleBean circleBean = circleBeans.get(i);
            canvas.drawArc(rectF, circleBean.getStartAngle(), circleBean.getSweepAngle(), true, myPaint);
        }

        // Guards against a position left over from a longer list after setData.
        if (position < circleBeans.size()) {
            canvas.drawArc(rectF, circleBeans.get(position).getStartAngle(), circleBeans.get(position).getSweepAngle(), true, selectPaint);
        }
    }

    /**
     * Places each label at half the radius along the slice's middle angle. Every quadrant branch
     * works out to r + r/2·cos(angle) and r + r/2·sin(angle). With r 200 and a middle angle of 45,
     * the point is about (270.7, 270.7). r / 2 is integer division. The point marks the left end
     * of the text baseline, and slices with value 0 get no label.
     */
    private void drawText(Canvas canvas) {
        for (CircleBean circleBean : circleBeans) {
            if (circleBean.getValue() != 0) {
                float angle = circleBean.getStartAngle() + circleBean.getSweepAngle() / 2;
                double center_x = 0;
                double center_y = 0;
                if (angle >= 0 && angle < 90) {
                    center_x = r / 2 * Math.cos(Math.toRadians(angle)) + r;
                    center_y = r / 2 * Math.sin(Math.toRadians(angle)) + r;
                } else if (angle >= 90 && angle < 180) {
                    center_x = r - r / 2 * Math.sin(Math.toRadians(angle - 90));
                    center_y = r + r / 2 * Math.cos(Math.toRadians(angle - 90));
                } else if (angle >= 180 && angle < 270) {
                    center_x = r - r / 2 * Math.cos(Math.toRadians(angle - 180));
                    center_y = r - r / 2 * Math.sin(Math.toRadians(angle - 180));
                } else if (angle >= 270 && angle < 360) {
                    center_x = r + r / 2 * Math.sin(Math.toRadians(angle - 270));
                    center_y = r - r / 2 * Math.cos(Math.toRadians(angle - 270));
                }

                TextPaint textPaint = new TextPaint(myPaint);
                textPaint.setTextSize(CommonMethod.sp2px(12f));
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color_34));
                canvas.drawText(switchText(circleBean.getLevel()), (float) center_x, (float) center_y, textPaint);
            }
        }
    }

    /**
     * Maps level strings 1 to 5 to Roman numerals and 6 to 劣五类; any other level yields an empty
     * label.
     */
    private String switchText(String level) {
        String text = "";
        switch (level) {
            case "1":
                text = "I";
                break;

            case "2":
                text = "II";
                break;

            case "3":
                text = "III";
                break;

            case "4":
                text = "IV";
                break;

            case "5":
                text = "V";
                break;

            case "6":
                text = "劣五类";
                break;
        }
        return text;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Receives the level of the tapped slice.
     */
    public interface OnSelectClickListener {
        void onSelect(String level);
    }
}
