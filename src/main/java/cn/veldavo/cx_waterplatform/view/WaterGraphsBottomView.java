/*
 * Draws the bottom axis strip of a chart: a gray baseline, a short tick under each value slot, and
 * a few time labels. setData parses the value strings, trims the labels, computes the slot width
 * oneWidth and redraws. onDraw then places ticks and labels from oneWidth, so before setData runs
 * oneWidth is 0 and everything is drawn at the left edge. The tick x positions follow the same
 * formula WaterGraphsView uses for its points, so the two views line up when given the same data.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

public class WaterGraphsBottomView extends View {
    /**
     * One paint is shared by every draw step; onDraw resets style, stroke width and color before
     * each group of strokes.
     */
    Paint mPaint;
    /**
     * width is the screen width minus 12dp and height a fixed 15dp, both set in init rather than
     * from layout; oneWidth is the horizontal slot spacing from setData.
     */
    float width,height,oneHeight,oneWidth,iheight;
    int marginLeft,marginBottom,marginTop,time,textSize8,textSize12;
    float moveLineX=0;
    /**
     * Sample values shown until setData replaces them; the number of ticks follows this array's
     * length.
     */
    float[] doubles={66.02f,66.017f,66.011f,66.008f,66.002f,65.999f,
            65.996f,55.993f,65.988f,75.986f,65.984f,65.980f,
            65.977f,65.973f,65.971f,65.967f,0f,0f,30f,0f,0f,0f,
            0f,0f};
    String[] mac={"00点","01点","02点","03点","04点","05点","06点","07点","08点","09点","10点",
            "11点","12点","13点","14点","15点","16点","17点","18点","19点","20点","21点","22点",
            "23点"};
    float minItem,maxItem=0;
    private GraphsListener listener;
    public WaterGraphsBottomView(Context context) {
        super(context);
        init();
    }

    public WaterGraphsBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterGraphsBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The drawing extent comes from display metrics, so it does not follow the size the view is
     * laid out at.
     */
    public void init() {
        width = CommonMethod.getWidthPixels(getContext())
                -  CommonMethod.dip2px(12);
        height = CommonMethod.dip2px(15);
        mPaint =  new Paint();
        textSize8= CommonMethod.sp2px(8);
        textSize12= CommonMethod.sp2px(12);
        mPaint.setTextSize(textSize8);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        marginBottom= CommonMethod.dip2px(12);
        marginLeft= CommonMethod.dip2px(12);
        marginTop= CommonMethod.dip2px(12);

    }
    /**
     * Ticks and baseline are stroked 1dp wide; the stroke width is then set back to 1 pixel and
     * the text color applied before the labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth( CommonMethod.dip2px(1));
        drawVLine(canvas);
        drawLine(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.graphs_text_color));

        drawText(canvas);

    }
    /**
     * With more than 11 labels, four are drawn: indices 0, n/3, 2n/3 and n-1. For 24 labels that
     * is indices 0, 8, 16 and 23 at x = oneWidth+15, 9·oneWidth, 17·oneWidth and 24·oneWidth+15.
     * With 6 to 11 labels the last is left out, and with 5 or fewer every label is drawn at
     * oneWidth·(i+1). Text sits on the baseline y = height, the bottom of the strip.
     */
    private void drawText(Canvas canvas) {
        if (mac.length > 11) {
            canvas.drawText(mac[0], oneWidth + 15, height, mPaint);
            canvas.drawText(mac[mac.length * 1 / 3], oneWidth * (mac.length / 3 + 1), height, mPaint);
            canvas.drawText(mac[mac.length * 2 / 3], oneWidth * (mac.length * 2 / 3 + 1), height, mPaint);
            canvas.drawText(mac[mac.length - 1], oneWidth * mac.length + 15, height, mPaint);
        } else if (mac.length > 5 && mac.length <= 11) {
            canvas.drawText(mac[0], oneWidth + 15, height, mPaint);
            canvas.drawText(mac[mac.length * 1 / 3], oneWidth * (mac.length / 3 + 1), height, mPaint);
            canvas.drawText(mac[mac.length * 2 / 3], oneWidth * (mac.length * 2 / 3 + 1), height, mPaint);
        } else {
            for (int i = 0; i < mac.length; i++) {
                canvas.drawText(mac[i], oneWidth * (i + 1), height, mPaint);

            }
        }
    }
    /**
     * Empty value strings become 0, and Float.valueOf throws NumberFormatException on text that is
     * not a number. The label array is cloned, so cutting labels below leaves the caller's array
     * unchanged.
     */
    public void setData(String[] mac, String[] doubles,String title ){
        this.mac= mac.clone();
        float[] db=new float[doubles.length];
        for (int i = 0; i < db.length; i++) {
            if (!TextUtils.isEmpty(doubles[i])){
                db[i]=Float.valueOf(doubles[i]);
            }else {
                db[i]=0;
            }
        }
        for (int i = 0; i < this.mac.length; i++) {
            // A null label makes length() throw; the catch skips that entry and leaves it null.
            try {
                // Each label longer than 16 characters is cut to its first 16; shorter labels
                // stay as given.
                if (this.mac[i].length() > 16) {
                    this.mac[i]= this.mac[i].substring(0,16);
                }
            }catch (Exception e){
                continue;
            }
        }
        this.doubles=db;
        // maxItem starts at 0, so it never ends below 0, and minItem starts at Integer.MAX_VALUE
        // so the first value replaces it.
        maxItem=0;
        minItem=Integer.MAX_VALUE;
        for (float aFloat:db){
            maxItem=Math.max(aFloat,maxItem);
        }
        for (float aFloat:db){
            minItem=Math.min(aFloat,minItem);
        }
        // The padding is one twentieth of the range; for example, values from 2 to 12 give 0.5.
        iheight=(maxItem-minItem)*1.0f/20;

        maxItem=maxItem+iheight;
        minItem=minItem+ iheight;
        oneHeight=(height- marginBottom- marginTop)/(maxItem-minItem);
        // The usable width is split into count+1 slots, so the first and last ticks sit one slot
        // in from each end. For example, 1000 px and 24 values give 40 px per slot. Spacing
        // follows the value count, not the label count.
        oneWidth=(width- marginLeft)/(doubles.length+1);
        moveLineX=oneWidth+marginLeft;
        invalidate();
    }

    /**
     * Tick i is drawn at x = oneWidth·(i+1)+marginLeft, running 4dp down from the baseline.
     */
    private void drawVLine(Canvas canvas) {
        // 竖线
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.line_gray));
        int py= CommonMethod.dip2px(4);
        for (int i = 0; i < doubles.length; i++) {
            canvas.drawLine(oneWidth * (i + 1) + marginLeft, height - marginBottom, oneWidth * (i + 1) + marginLeft, height - marginBottom + py, mPaint);
        }
    }

    private void drawLine( Canvas canvas) {
        //底座横线
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.line_gray2));
        // The baseline lies marginBottom above the strip's bottom and runs from marginLeft to
        // width.
        canvas.drawLine(marginLeft, height- marginBottom, width, height- marginBottom, mPaint);
    }



    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    public interface GraphsListener {
        void onLineChanged(int time);
    }

    /**
     * time is kept one above the index passed to setTime, so setTime(n) followed by getTime()
     * returns n. With the default time of 0, getTime returns -1.
     */
    public int getTime() {
        return time-1;
    }

    public void setTime(int time ) {
        this.time=time+1;
        invalidate();
    }
}
