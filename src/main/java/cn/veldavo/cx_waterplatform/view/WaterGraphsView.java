/*
 * Draws a single line chart with quarter gridlines, value labels on the left, a title at the
 * bottom right, and a vertical cursor the user drags across the points. setData parses the values,
 * computes a padded min/max range and the slot width, and redraws; onMeasure takes the height and
 * recomputes the vertical scale. onDraw draws grid, curve, cursor and text in that order with one
 * shared paint. A drag sets time to a 1-based slot and reports the 0-based index to
 * GraphsListener; setTime and getTime use the same offset. The value under the cursor is labelled
 * with a grade that switchTitle picks from keywords in title.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.Locale;

public class WaterGraphsView extends View {
    Paint mPaint;
    /**
     * height comes from onMeasure; oneHeight is pixels per data unit; iheight is the range
     * padding, one twentieth of the data range.
     */
    float width,height,oneHeight,oneWidth,iheight;
    /**
     * time is the 1-based cursor slot; 0 means no cursor value label is drawn.
     */
    int marginLeft,marginBottom,marginTop,time,textSize10,textSize12;
    float moveLineX=0;
    float[] doubles={66.02f};
    String[] mac={"00点"};
    float minItem,maxItem=0;
    private GraphsListener listener;
    /**
     * lineColor holds a color resource id, which is resolved through ContextCompat at draw time.
     */
    int lineColor= R.color.text_color_12;
    String title="";
    public WaterGraphsView(Context context) {
        super(context);
        init();
    }

    public WaterGraphsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterGraphsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setBackgroundResource(R.color.white);
        width = CommonMethod.getWidthPixels(getContext())
                -  CommonMethod.dip2px(12);
        mPaint =  new Paint();
        textSize10= CommonMethod.sp2px(10);
        textSize12= CommonMethod.sp2px(12);
        mPaint.setTextSize(textSize10);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Corners of the data path are rounded with a 5-pixel radius.
        mPaint.setPathEffect(new CornerPathEffect(5));
        marginBottom= CommonMethod.dip2px(12);
        marginLeft= CommonMethod.dip2px(12);
        marginTop= CommonMethod.dip2px(12);

    }
    /**
     * Only ACTION_MOVE moves the cursor, but true is returned for every event so the view keeps
     * getting the gesture after ACTION_DOWN. The slot is x/oneWidth truncated; for example,
     * oneWidth 40 and x=130 give slot 3 and a cursor at 120+marginLeft.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX;
            int slot;
            float x = event.getX();
            if (x%oneWidth>=oneWidth){
                slot= (int) (x/oneWidth+1);
                moveX=  (int) (x/oneWidth+1)*oneWidth+marginLeft;
            }else {
                slot= (int) (x/oneWidth);
                moveX=  (int) (x/oneWidth)*oneWidth+marginLeft;
            }
            // The view redraws and notifies only when the cursor position changes and the slot is
            // between 1 and the value count; the listener gets slot-1, so slot 3 reports index 2.
            if (moveLineX!=moveX&&slot<=doubles.length&&slot>0){
                time=slot;
                moveLineX=moveX;
                invalidate();
                if (listener!=null){
                    listener.onLineChanged(time-1);
                }
            }

        }
        return true;
    }


    /**
     * The grid is drawn first so the curve and cursor paint over it; drawText sets its own text
     * sizes and colors.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth( CommonMethod.dip2px(1));
        drawLine(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(),(lineColor)));
        mPaint.setStrokeWidth( CommonMethod.dip2px(1));
        drawGraphs(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.black));
        mPaint.setStrokeWidth( CommonMethod.dip2px(1));
        drawMoveLine(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.graphs_text_color));
        drawText(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputing oneHeight here rescales data that was set before layout gave the view a
        // height.
        height=MeasureSpec.getSize(heightMeasureSpec);
        oneHeight=(height- marginBottom- marginTop)/(maxItem-minItem);
        invalidate();
    }

    /**
     * x = time·oneWidth+marginLeft is the same x as point time-1 in drawGraphs; the line runs from
     * the top down to the baseline.
     */
    private void drawMoveLine(Canvas canvas) {
        // 垂直线
        canvas.drawLine(time *oneWidth +marginLeft, 0, time *oneWidth +marginLeft, height- marginBottom, mPaint);
    }

    /**
     * Each point is at x = oneWidth·(i+1)+marginLeft and y =
     * oneHeight·(maxItem−v−iheight)+marginTop. For values 0 to 10 with 220 px between margins, the
     * padded range is −0.5 to 10.5 and oneHeight is 20, so 10 lands on marginTop and 0 lands 200
     * px below it. STROKE style draws the path as a line, not a filled shape.
     */
    private void drawGraphs(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        Path path=new Path();
        for (int i = 0; i <  doubles.length; i++) {
            if (i==0){
                path.moveTo(oneWidth *(i+1)+ marginLeft, oneHeight*(maxItem-doubles[i]- iheight)+ marginTop);
            }else {
                path.lineTo(oneWidth *(i+1)+ marginLeft, oneHeight*(maxItem-doubles[i]- iheight)+ marginTop);
            }
        }
        canvas.drawPath(path,mPaint);

    }
    /**
     * The label array is stored as given, not copied. Empty value strings become 0, and text that
     * is not a number makes Float.valueOf throw.
     */
    public void setData(String[] mac, String[] doubles,String title,int lineColor ){
        this.mac= mac;
        float[] db=new float[doubles.length];
        for (int i = 0; i < db.length; i++) {
            if (!TextUtils.isEmpty(doubles[i])){
                db[i]=Float.valueOf(doubles[i]);
            }else {
                db[i]=0;
            }
        }
        this.lineColor=lineColor;
        this.doubles=db;
        this.title=title;
        maxItem=0;
        // maxItem starts at 0, so data that is all negative keeps a maximum of 0.
        for (float aFloat:db){
            maxItem=Math.max(aFloat,maxItem);
        }
        minItem=Integer.MAX_VALUE;
        for (float aFloat:db){
            minItem=Math.min(aFloat,minItem);
        }
        // This only happens for an empty array, where minItem stays at Integer.MAX_VALUE; the
        // range then falls through to 0..1 below.
        if (minItem>maxItem){
            minItem=0;
        }
        iheight=(maxItem-minItem)*1.0f/20;

        // The range is widened by the padding on both sides; for example, 2..12 becomes 1.5..12.5.
        maxItem=maxItem+iheight;
        minItem=minItem- iheight;
        // When every value is the same positive v, there is no padding, and the range is widened
        // to 0..v (or 0..1 when every value is 0) so oneHeight has a nonzero divisor.
        if (maxItem==minItem){
            minItem=0;
            if (maxItem==0){
                maxItem=1;
            }
        }
        oneHeight=(height- marginBottom- marginTop)/(maxItem-minItem);
        // The usable width is split into count+1 slots; the cursor position resets to the first
        // slot.
        oneWidth=(width- marginLeft)/(doubles.length+1);
        moveLineX=oneWidth+marginLeft;
        invalidate();
    }
    /**
     * Returns the boundary listed for level "1" to "5" under the first keyword found in title;
     * these are the boundaries switchTitle compares against. Any other level, no matching keyword,
     * or the branch that lists four keywords with no cases returns 0.
     */
    private double switchText(String title, String level) {
        double title1=0;
        if (title.contains("总氮")){
            switch (level) {
                case "1":
                    title1= 0.2;
                    break;
                case "2":
                    title1= 0.5;
                    break;
                case "3":
                    title1=1;
                    break;
                case "4":
                    title1=1.5;
                    break;
                case "5":
                    title1=2;
                    break;

            }
        }else if (title.contains("总磷")){
            switch (level) {
                case "1":
                    title1= 0.02;
                    break;
                case "2":
                    title1= 0.1;
                    break;
                case "3":
                    title1=0.2;
                    break;
                case "4":
                    title1=0.3;
                    break;
                case "5":
                    title1=0.4;
                    break;

            }
        }else if(title.contains("浊度")||title.contains("电导率")||title.contains("酸碱值")||title.contains("水温")){

        }else if(title.contains("氨氮")){
            switch (level) {
                case "1":
                    title1= 0.15;
                    break;
                case "2":
                    title1= 0.5;
                    break;
                case "3":
                    title1=1;
                    break;
                case "4":
                    title1=1.5;
                    break;
                case "5":
                    title1=2;
                    break;

            }
        }else if(title.contains("高锰酸盐")){
            switch (level) {
                case "1":
                    title1= 2;
                    break;
                case "2":
                    title1= 4;
                    break;
                case "3":
                    title1=6;
                    break;
                case "4":
                    title1=10;
                    break;
                case "5":
                    title1=15;
                    break;

            }
        }else if(title.contains("溶解氧")){
            switch (level) {
                case "1":
                    title1= 2;
                    break;
                case "2":
                    title1= 3;
                    break;
                case "3":
                    title1=5;
                    break;
                case "4":
                    title1=6;
                    break;
                case "5":
                    title1=7.5;
                    break;

            }
        }
        return title1;
    }
    /**
     * Keywords are tested in a fixed order and the first match wins. Bands use a strict >, so a
     * value on a boundary takes the lower grade; for example, under the first keyword 1.5 gives
     * "IV" and 1.51 gives "V".
     */
    private String switchTitle(String title, double level) {
        String title1="";
        if (title.contains("总氮")){
            if (level>2){
                title1= "不合格";
            }else if (level>1.5) {
                title1= "V";
            } else if (level>1) {
                title1="IV";
            }else if (level>0.5){
                title1= "III";
            }else if (level>0.2){
                title1= "II";
            }else {
                title1= "I";
            }
        }else if (title.contains("总磷")){
            if (level>0.4){
                title1= "不合格";
            }else if (level>0.3) {
                title1= "V";
            } else if (level>0.2) {
                title1="IV";
            }else if (level>0.1){
                title1= "III";
            }else if (level>0.02){
                title1= "II";
            }else {
                title1= "I";
            }
        }else if(title.contains("浊度")||title.contains("电导率")||title.contains("酸碱值")||title.contains("水温")){

        }else if(title.contains("氨氮")){
            if (level>2){
                title1= "不合格";
            }else if (level>1.5) {
                title1= "V";
            } else if (level>1) {
                title1="IV";
            }else if (level>0.5){
                title1= "III";
            }else if (level>0.15){
                title1= "II";
            }else {
                title1= "I";
            }
        }else if(title.contains("高锰酸盐")){
            if (level>15){
                title1= "不合格";
            }else if (level>10) {
                title1= "V";
            } else if (level>6) {
                title1="IV";
            }else if (level>4){
                title1= "III";
            }else if (level>2){
                title1= "II";
            }else {
                title1= "I";
            }
        }else if(title.contains("溶解氧")){
            // This keyword's bands run the other way with <. For example, 6 gives "II" and 5.9
            // gives "III".
            if (level<2){
                title1= "不合格";
            }else if (level<3) {
                title1= "V";
            } else if (level<5) {
                title1="IV";
            }else if (level<6){
                title1= "III";
            }else if (level<7.5){
                title1= "II";
            }else {
                title1= "I";
            }
        }
        // A grade is wrapped in parentheses, as in "(IV)"; no match leaves an empty string with no
        // parentheses.
        if (!TextUtils.isEmpty(title1)) {
            title1="("+title1+")";
        }
        return title1;
    }

    private void drawText(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(),(lineColor)));
        mPaint.setTextSize(textSize10);
        // The five axis labels sit at the top, the three quarter lines and the baseline, and each
        // one subtracts iheight. For data 0..10, maxItem is 10.5, so the top label reads 10.00.
        canvas.drawText(String.format(Locale.CHINA,"%.2f",maxItem* 4/4f - iheight), marginLeft, marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",(maxItem - minItem) * 3 / 4f + minItem - iheight), marginLeft, oneHeight * (maxItem - minItem) * 1 / 4f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",(maxItem - minItem) * 2 / 4f + minItem - iheight), marginLeft, oneHeight * (maxItem - minItem) * 2 / 4f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",(maxItem - minItem) * 1 / 4f + minItem - iheight), marginLeft, oneHeight * (maxItem - minItem) * 3 / 4f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",minItem - iheight), marginLeft, height - marginBottom, mPaint);

        mPaint.setTextSize(textSize12);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.black));
        // The copy keeps the 12sp size just set, so measured widths match the drawn cursor text
        // and title.
        TextPaint p=new TextPaint(mPaint);

        // The label joins the raw float with its grade and is drawn at the point's height.
        if (time>0&&time-1< doubles.length){
            float x=  time *oneWidth +marginLeft;
            String title1= doubles[time-1]+switchTitle(title, doubles[time-1]);
            float v = p.measureText(title1);

            // If the text would come within its width plus 10 px of the right edge, it is moved to
            // the left of the cursor.
            if (width-x<=v+10){
                x=x-v-10;
            }

            canvas.drawText(title1, x, oneHeight*(maxItem-
                    doubles[time -1]- iheight)+ marginTop, mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(),(lineColor)));

        float v = p.measureText(title);
        // The title is right-aligned to width and drawn on the baseline.
        canvas.drawText(title, width -v, height- marginBottom, mPaint);
    }
    private void drawLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.line_gray));
        canvas.drawLine(marginLeft, marginTop, width, marginTop, mPaint);
        // oneHeight·(maxItem−minItem) equals the plot height between margins, so these lines split
        // the plot into even quarters.
        canvas.drawLine(marginLeft,  oneHeight * (maxItem - minItem) * 1 / 4f+ marginTop, width,  oneHeight * (maxItem - minItem) * 1 / 4f+ marginTop, mPaint);
        canvas.drawLine(marginLeft,  oneHeight * (maxItem - minItem) * 2 / 4f+ marginTop, width,  oneHeight * (maxItem - minItem) * 2 / 4f+ marginTop, mPaint);
        canvas.drawLine(marginLeft,  oneHeight * (maxItem - minItem) * 3 / 4f+ marginTop, width,  oneHeight * (maxItem - minItem) * 3 / 4f+ marginTop, mPaint);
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
     * returns n, as in the index the listener gets from a drag.
     */
    public int getTime() {
        return time-1;
    }

    public void setTime(int time ) {
        this.time=time+1;
        invalidate();
    }
}
