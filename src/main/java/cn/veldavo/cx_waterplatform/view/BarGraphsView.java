/*
 * Draws one bar per value above a baseline, with quarter gridlines, scale labels, up to two
 * horizontal reference levels and a slot selection that follows a dragged finger. setData parses
 * the values, picks the vertical scale and restarts the grow-in animation. onMeasure and setData
 * both derive the per-unit height and per-slot width that every draw method uses. onDraw paints
 * the grid and ticks, then the bars, then the text, and drawGraphs keeps requesting redraws until
 * the bars reach full height. Dragging snaps to the nearest slot and reports its zero-based index
 * to the GraphsListener.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.Locale;

/**
 * 左移动柱状图
 */
public class BarGraphsView extends View {
    /**
     * Size in pixels from the last onMeasure; setData reuses these values rather than measuring
     * again.
     */
    int width;
    int height;
    //    控件高度除去下边距后总的数值的总高度
    float oneHeight;
    //    纵轴最大数值
    float maxItem = 76;
    //    控件宽度除去左边距后平均每个柱状图占的宽
    float oneWidth;
    //    下边距
    int marginBottom;
    //    上边距
    int marginTop;
    //    左边距
    int marginLeft;
    //    移动点x坐标
    float moveLineX = 0;
    //    数据
    float[] doubles = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0};
    //    标签
    String[] mac = {"00点", "01点", "02点", "03点", "04点", "05点", "06点", "07点", "08点", "09点", "10点",
            "11点", "12点", "13点", "14点", "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点","23点"};
    /**
     * One Paint shared by all draw methods; each sets the color and stroke it needs before
     * drawing, so the call order in onDraw matters.
     */
    Paint mPaint;
    /**
     * One-based slot under the finger; slot n covers bar index n-1.
     */
    int time;

    /**
     * Grow-in step from 0 to 100; bar heights are scaled by growPercent/100 while drawing.
     */
    int growPercent = 0;

    public BarGraphsView(Context context) {
        super(context);
        init();
    }

    public BarGraphsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarGraphsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        mPaint = new Paint();
        mPaint.setTextSize(30);
        marginBottom = CommonMethod.dip2px(12);
        marginLeft=CommonMethod.dip2px(10);
        marginTop = CommonMethod.dip2px(12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Pixels per data unit: the plot height divided by the scale maximum, so a value equal to
        // maxItem reaches marginTop.
        oneHeight = (height - marginBottom - marginTop) / maxItem;
        oneWidth = (width - marginLeft) / (doubles.length + 1);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float moveX;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Shifting by half a slot makes the truncating division below round to the nearest
            // slot: with oneWidth 10 and marginLeft 10, a touch at x 33 gives 28, slot 2, a line
            // at 30 and index 1 for the listener.
            float x = event.getX() - marginLeft + oneWidth / 2;
            if (x % oneWidth >= oneWidth) {
                time = (int) (x / oneWidth + 1);
                moveX = (int) (x / oneWidth + 1) * oneWidth + marginLeft;
            } else {
                // Snaps to the nearest slot line, so the whole bar under the finger selects it;
                // slot n is drawn at n*oneWidth+marginLeft.
                time = (int) (x / oneWidth);
                moveX = (int) (x / oneWidth) * oneWidth + marginLeft;
            }
            // Only a real change inside slots 1..length redraws and notifies, so moves within one
            // slot and touches past either end are ignored.
            if (moveLineX != moveX && time <= doubles.length&&time>0) {
                moveLineX = moveX;
                invalidate();
                if (listener != null) {
                    listener.onLineChanged(time-1);
                }
            }
        }
        // Returning true for every action keeps move events arriving after the initial press.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid and ticks are drawn first so the bars cover them, and the labels go on top last.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawVLine(canvas);
        drawLine(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
        mPaint.setStrokeWidth(CommonMethod.dip2px(3));
        drawGraphs(canvas);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_text_color));
        drawText(canvas);
    }

    private void drawGraphs(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        // Each bar is centered on its slot line and is 5 px short of half a slot on each side,
        // leaving a 10 px gap between neighbours.
        float margin = oneWidth / 2 - 5;
        for (int i = 0; i < doubles.length; i++) {
            // The bottom edge stays fixed at the baseline and the top rises with growPercent. At
            // growPercent 50, a value of 40 reaches 20 units up.
            canvas.drawRect((oneWidth * (i + 1) + marginLeft - margin), oneHeight * (maxItem - doubles[i] * growPercent / 100) + marginTop, (oneWidth * (i + 1) + marginLeft + margin), height - marginBottom, mPaint);
        }
        // 逐帧增长柱状图高度，形成动画
        if (growPercent < 100) {
            // One percent per frame, so the full grow-in takes 100 draws after setData resets
            // growPercent.
            growPercent ++;
            invalidate();
        }
    }

    /**
     * 设置数据
     */
    public void setData(String[] mac, String[] doubles,double xianxunHeight,double zhengchangHeight) {
        // Labels are kept as given; drawText picks from them by their own length, independent of
        // the value count.
        this.mac = mac;
        float[] db = new float[doubles.length];
        for (int i = 0; i < db.length; i++) {
            // Empty or null entries become 0; any other text must parse as a float or
            // Float.valueOf throws NumberFormatException.
            if (!TextUtils.isEmpty(doubles[i])) {
                db[i] = Float.valueOf(doubles[i]);
            } else {
                db[i] = 0;
            }
        }
        this.doubles = db;
        this.xianxunHeight=xianxunHeight;
        this.zhengchangHeight=zhengchangHeight;
        // The scale starts at 1 so all-zero or negative data still gives a positive divisor, then
        // grows to the largest value and both reference levels so every bar and line fits; e.g.
        // values up to 3.2 with levels 4.5 and 2.0 give maxItem 4.5.
        maxItem = 1;
        for (float aDb : db) {
            maxItem = Math.max(aDb, maxItem);
        }
        maxItem = Math.max(maxItem, (float) Math.max(xianxunHeight, zhengchangHeight));
        // Recomputed from the last measured size because the scale and value count changed without
        // a new measure pass.
        oneHeight = (height - marginBottom - marginTop) / maxItem;
        oneWidth = (width - marginLeft) / (doubles.length + 1);
        // Selection and listener are reset to the first slot, index 0, and the bars restart from
        // zero height.
        moveLineX = oneWidth + marginLeft;
        growPercent = 0;
        invalidate();
        if (listener != null) {
            listener.onLineChanged(0);
        }
    }

    /**
     * Scale labels sit on the top line and the three quarter gridlines, counting down from
     * maxItem; with maxItem 8 they read 8.00, 6.00, 4.00 and 2.00.
     */
    private void drawText(Canvas canvas) {
        //文字
        canvas.drawText(String.format(Locale.CHINA, "%.2f", maxItem * 4 / 4), 0, marginTop, mPaint);
        canvas.drawText("(mm)", 3, marginTop+30, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", maxItem * 3 / 4), 0, oneHeight * maxItem * 1 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", maxItem * 2 / 4), 0, oneHeight * maxItem * 2 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", maxItem * 1 / 4), 0, oneHeight * maxItem * 3 / 4 + marginTop, mPaint);
        //轴文字
        if(mac.length>11){
            canvas.drawText(mac[0],oneWidth+15, height, mPaint);
            canvas.drawText(mac[mac.length/4],oneWidth*(mac.length/4+1),height,mPaint);
            canvas.drawText(mac[mac.length/2], oneWidth *(mac.length/2+1), height, mPaint);
            canvas.drawText(mac[mac.length*3/4], oneWidth *(mac.length*3/4+1), height, mPaint);
            canvas.drawText(mac[mac.length-1], oneWidth*mac.length, height, mPaint);
        }else if(mac.length>5&&mac.length<=11){
            canvas.drawText(mac[0], oneWidth+15, height, mPaint);
            canvas.drawText(mac[mac.length/4],oneWidth*(mac.length/4+1),height,mPaint);
            canvas.drawText(mac[mac.length/2], oneWidth *(mac.length/2+1), height, mPaint);
            canvas.drawText(mac[mac.length*3/4], oneWidth *(mac.length*3/4+1), height, mPaint);

        }else if(mac.length<=5){
            for (int i = 0; i < mac.length; i++) {
                canvas.drawText(mac[i], oneWidth * (i + 1), height, mPaint);
            }
        }
    }

    private void drawVLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        // One short tick per slot line, hanging 4 dp below the baseline.
        int VLineHeight = CommonMethod.dip2px(4);
        for (int i = 0; i < doubles.length; i++) {
            //线
            canvas.drawLine(oneWidth * (i + 1) + marginLeft, oneHeight * (maxItem) + marginTop, oneWidth * (i + 1) + marginLeft, oneHeight * (maxItem) + marginTop + VLineHeight, mPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        // Gridlines at the top and each quarter, then the baseline, which alone uses the second
        // gray.
        canvas.drawLine(marginLeft, marginTop, width , marginTop , mPaint);
        canvas.drawLine(marginLeft, oneHeight * maxItem * 1 / 4 + marginTop, width, oneHeight * maxItem * 1 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * maxItem * 2 / 4 + marginTop, width, oneHeight * maxItem * 2 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * maxItem * 3 / 4 + marginTop, width, oneHeight * maxItem * 3 / 4 + marginTop, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray2));
        canvas.drawLine(marginLeft, oneHeight * maxItem + marginTop, width, oneHeight * maxItem + marginTop, mPaint);
//        注水线
         TextPaint paint=new TextPaint(mPaint);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_red));
        // Each level is drawn only when positive; its y is rounded to whole pixels by adding 0.5
        // before the cast, and its label sits on the line.
        if(xianxunHeight>0){
            canvas.drawLine(marginLeft,(int) (oneHeight*(maxItem-xianxunHeight)+0.5+marginTop),width, (int) (oneHeight*(maxItem-xianxunHeight)+0.5+marginTop), mPaint);
            String str="汛限水位"+xianxunHeight+"m";
            float strWidth=paint.measureText(str);
            canvas.drawText(str, width-strWidth, (int) (oneHeight*(maxItem-xianxunHeight)+0.5+marginTop), mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
        if(zhengchangHeight>0) {
            canvas.drawLine(marginLeft, (int) (oneHeight * (maxItem - zhengchangHeight) + 0.5 + marginTop), width, (int) (oneHeight * (maxItem - zhengchangHeight) + 0.5 + marginTop), mPaint);
            String str = "正常蓄水位" + zhengchangHeight + "m";
            float strWidth=paint.measureText(str);
            canvas.drawText(str, width-strWidth, (int) (oneHeight * (maxItem - zhengchangHeight) + 0.5 + marginTop), mPaint);
        }
    }
    /**
     * Reference levels set only by setData; they also raise maxItem so their lines stay inside the
     * plot.
     */
    double xianxunHeight;
    double zhengchangHeight;
    private GraphsListener listener;

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the zero-based bar index, both from setData and from drags.
     */
    public interface GraphsListener {
        void onLineChanged(int i);
    }
}
