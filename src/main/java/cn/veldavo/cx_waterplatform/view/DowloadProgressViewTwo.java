/*
 * Shows a percentage as centered text inside a filled disc, with a 2 dp ring arc that grows
 * clockwise from the top. Measuring, progress mapping and drawing order follow
 * DowloadProgressView. Here the disc uses the full half-side radius and the arc is an unfilled
 * stroke in the text color.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

/**
 * 自定义下载进度控件
 */
public class DowloadProgressViewTwo extends TextView {
    Paint paint;
    int radius;
    int x;
    int y;
    RectF rectF;
    int sweepAngle = 0;

    public DowloadProgressViewTwo(Context context) {
        super(context);
        init();
    }

    public DowloadProgressViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DowloadProgressViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        // Gravity and text color are set after super has applied the layout attributes, so any
        // gravity or text color given there is overridden.
        this.setGravity(Gravity.CENTER);
        this.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int dip=CommonMethod.dip2px(1);
        x=Math.min(viewWidth,viewHeight)/2;
        y=x;
        if(viewWidth>viewHeight){
            widthMeasureSpec= heightMeasureSpec;
            // The disc uses the full half side with no inset since it has no outline; only the arc
            // bounds are inset 1 dp.
            radius=viewHeight/2;
            rectF = new RectF(dip, dip, viewHeight-dip, viewHeight-dip);
        }else{
            heightMeasureSpec= widthMeasureSpec;
            radius=viewWidth/2;
            rectF = new RectF(dip, dip, viewWidth-dip, viewWidth-dip);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
    public void setProgress(int progress){
        // Throws outside 0 to 100; e.g. 50 sweeps 180 degrees, half the ring.
        if (progress < 0 || progress > 100) {
            throw new IndexOutOfBoundsException("progress 为 0到 100 之间");
        }
        this.setText(progress+"%");
        // 百分比换算为扫过的角度
        this.sweepAngle =(int)Math.round(progress*3.6);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(),R.color.gray_time_bg));
        canvas.drawCircle(x,y,radius,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonMethod.dip2px(2));
        paint.setColor(ContextCompat.getColor(getContext(),R.color.text_color_12));
        // useCenter false with a stroke style draws only the ring; the 2 dp stroke centered on
        // bounds inset 1 dp reaches the view edge.
        canvas.drawArc(rectF, -90, sweepAngle, false, paint);
        // Text is drawn last, on top of the disc and the ring.
        super.onDraw(canvas);
    }
}
