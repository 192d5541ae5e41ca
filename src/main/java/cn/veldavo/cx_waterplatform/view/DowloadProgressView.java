/*
 * Shows a percentage as text over a pie wedge that fills clockwise from the top inside a thin
 * circle outline. onMeasure forces a square the size of the smaller side and sets the circle
 * geometry. setProgress maps 0 to 100 onto the text and the wedge angle, and onDraw paints the
 * outline, the wedge and then the text.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

/**
 * 自定义下载进度控件
 */
public class DowloadProgressView extends TextView {
    Paint paint;
    int radius;
    int x;
    int y;
    RectF rectF;
    int sweepAngle = 0;

    public DowloadProgressView(Context context) {
        super(context);
        init();
    }

    public DowloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DowloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int dip=CommonMethod.dip2px(1);
        // The circle is centered in the square of the smaller side, and the larger side's spec is
        // replaced so the view measures square.
        x=Math.min(viewWidth,viewHeight)/2;
        y=x;
        if(viewWidth>viewHeight){
            widthMeasureSpec= heightMeasureSpec;
            // Radius and arc bounds are inset 1 dp so the 1 dp outline is not clipped at the
            // edges.
            radius=viewHeight/2-dip;
            rectF = new RectF(dip, dip, viewHeight-dip, viewHeight-dip);
        }else{
            heightMeasureSpec= widthMeasureSpec;
            radius=viewWidth/2-dip;
            rectF = new RectF(dip, dip, viewWidth-dip, viewWidth-dip);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
    public void setProgress(int progress){
            // Values outside 0 to 100 throw instead of being clamped; e.g. 25 becomes 90 degrees.
            if (progress < 0 || progress > 100) {
                throw new IndexOutOfBoundsException("progress 为 0到 100 之间");
            }
            this.setText(progress+"%");
            // 百分比换算为扫过的角度
            this.sweepAngle =(int)Math.round(progress*3.6);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonMethod.dip2px(1));
        paint.setColor(ContextCompat.getColor(getContext(),R.color.gray_time_bg));
        canvas.drawCircle(x,y,radius,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(),R.color.progress_bg));
        // Starting at -90 begins at twelve o'clock; useCenter true closes the arc to the center,
        // making a filled slice.
        canvas.drawArc(rectF, -90, sweepAngle, true, paint);
        // Called last so the percentage text draws over the circle and the slice.
        super.onDraw(canvas);
    }
}
