/*
 * Draws a dual-axis line chart on a canvas. A solid water-level series is scaled to the left axis,
 * and an optional dashed flow series is scaled to the right axis; both share one set of x columns.
 * setData parses the string arrays, works out each axis range with padding, stores the scale
 * factors oneHeight, twoHeight and oneWidth in fields, and asks for a redraw. onMeasure recomputes
 * the left scale and the column width whenever the size changes. onDraw calls its helpers in a
 * fixed order, and each helper sets the shared Paint's colour, stroke and path effect before
 * drawing. Dragging snaps a vertical indicator to a column and reports that column's index to the
 * listener.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 *  双y轴 图表
 * 用canvas画双y轴折线图
 */
public class GraphsTowLineView extends View {
    private GraphsListener listener;
    int marginBottom;
    int marginTop;
    int marginLeft;
    /**
     * Pixels per metre on the left axis, so a value v sits at oneHeight * (max_item - v) +
     * marginTop.
     */
    float oneHeight;
    Paint mPaint;
    int textSize;
    float theight;
    float iheight;
    int dip5;
    /**
     * One-based column under the last drag; getTime and the listener both subtract one from it to
     * get an array index.
     */
    int time;

    /**
     * 汛限水位（type 不为 0 时为警戒水位）
     */
    double xianxunHeight = 78.50;
    /**
     * 设计水位（type 不为 0 时为保证水位）
     */
    double zhengchangHeight = 69.29;
    float width;
    float height;
    /**
     * X of the vertical indicator line; setData and drags always set it to a column position
     * oneWidth * k + marginLeft.
     */
    float moveLineX = 0f;
    /**
     * Left-axis values; the one-element default gives the drawing code an element 0 to read before
     * setData is called.
     */
    float[] doubles = new float[]{66.02f};
    /**
     * Right-axis values; null means there is no flow series, which also suppresses the right-axis
     * labels.
     */
    float[] doublesTwo = null;
    /**
     * Width of "9999.99" at the current text size, reserved at the right edge for the right-axis
     * labels.
     */
    float textWidth;
    /**
     * Horizontal spacing of the columns; point i sits at oneWidth * (i + 1) + marginLeft, leaving
     * one empty column before the first point.
     */
    float oneWidth;
    /**
     * Pixels per unit on the right axis, computed only in setData from the height known at that
     * time.
     */
    float twoHeight;
    /**
     * X labels whose points are left out of the axis ranges and whose line segments are broken.
     */
    List<String> hideMac = new ArrayList<>();

    /**
     * X-axis labels, indexed in step with doubles and doublesTwo, so the array must be at least as
     * long as both.
     */
    String[] mac = new String[]{"00点"};


    public GraphsTowLineView(Context context) {
        super(context);
        init();
    }

    public GraphsTowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraphsTowLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void init() {
        mPaint = new Paint();
        textSize = CommonMethod.sp2px(10);

        mPaint.setTextSize(textSize);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        marginBottom = CommonMethod.dip2px(12);
        marginLeft = CommonMethod.dip2px(10);
        marginTop = CommonMethod.dip2px(12);
        dip5 = CommonMethod.dip2px(5);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Same mapping as in setData, repeated here because the view size may only become known
        // after the data was set.
        oneHeight = (height - marginBottom - marginTop) / (max_item - min_item);
        oneWidth = (width - marginLeft) / (doubles.length + 1);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {// 判断手势

            // Snaps to the column at or left of the finger: time = floor(x / oneWidth), and the
            // line goes to that column's x. With oneWidth 50 and marginLeft 30, x = 130 gives time
            // 2 and puts the line at 130, which is the position of point index 1.
            float move_location= event.getX();
            float moveX=0f;
            if(move_location%oneWidth>=oneWidth){
                time=(int)(move_location/oneWidth+1);
                moveX=(int)(move_location/oneWidth+1)*oneWidth+marginLeft;

            }else {
                time=(int)(move_location/oneWidth);
                moveX=(int)(move_location/oneWidth)*oneWidth+marginLeft;
            }

            // time is stored before this check, so getTime can report an index outside the data
            // after a drag past either end. Only an in-range move to a new column redraws and
            // notifies the listener.
            if(moveLineX!=moveX&&time<=doubles.length&&time>0){
                moveLineX=moveX;
                invalidate();
                if(listener!=null)
                {
                    listener.onLineChanged(time - 1);
                }

            }

        }


        // Consuming every event keeps the view receiving the MOVE events that follow a DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setStrokeWidth(CommonMethod.dip2px(1));

        // Order matters because each helper leaves its colour and stroke on the shared Paint. The
        // grid and reference lines come first, then the axis labels, then the series, and the
        // indicator last so it is drawn on top.
        drawVLine(canvas);
        drawLine(canvas);
        mPaint.setStrokeWidth(1);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_text_color));
        drawText(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawGraphs(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawMoveLine(canvas);

    }

    private void drawMoveLine(Canvas canvas) {

        canvas.drawLine(moveLineX,0,moveLineX,height-marginBottom,mPaint);
    }

    private void drawGraphs(Canvas canvas) {

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new CornerPathEffect(5));
        Path path = new Path();
        // Maps value v to oneHeight * (max_item - v) + marginTop, so max_item lands on the top
        // margin and min_item on the bottom axis line.
        path.moveTo(oneWidth + marginLeft, (oneHeight * (max_item-doubles[0]-0)+marginTop));
        for (int i = 1; i < doubles.length; i++) {
            // The pen is moved instead of drawn whenever either end of a segment has a hidden
            // label, so hidden points are never joined to their neighbours.
            if(hideMac.contains(mac[i])||hideMac.contains(mac[i-1]))
            {
                path.moveTo(oneWidth * (i + 1) + marginLeft, (oneHeight * (max_item-doubles[i]-0)+marginTop));

            }
            else{
                path.lineTo(oneWidth * (i + 1) + marginLeft, (oneHeight * (max_item-doubles[i]-0)+marginTop));

            }

        }
        canvas.drawPath(path, mPaint);

        if (doublesTwo != null) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
            // The flow series is dashed, 10 px on and 10 px off, and is scaled with twoHeight and
            // max_item_two instead of the left-axis fields.
            mPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            Path path2 = new Path();
            path2.moveTo(oneWidth + marginLeft, twoHeight * (max_item_two - doublesTwo[0] - 0) + marginTop);
            for (int i = 1; i < doublesTwo.length; i++) {

                if(hideMac.contains(mac[i])||hideMac.contains(mac[i-1]))
                {
                    path2.moveTo(oneWidth * (i + 1) + marginLeft, twoHeight * (max_item_two - doublesTwo[i] - 0) + marginTop);

                }
                else{
                    path2.lineTo(oneWidth * (i + 1) + marginLeft, twoHeight * (max_item_two - doublesTwo[i] - 0) + marginTop);

                }
            }
            canvas.drawPath(path2, mPaint);

        }
        // Clearing the effect stops the dash or corner rounding from carrying over to the
        // indicator and to the next frame's grid.
        mPaint.setPathEffect(null);
    }

    /**
     * Chooses the caption wording for the reference lines: 0 gives the flood-limit and design
     * labels, and any other value gives the warning and guaranteed labels.
     */
    int type = 0;
    float max_item = 0;
    float min_item;
    float min_item_two;
    float max_item_two=0;

    /**
     * @param mac               x轴标签
     * @param zuhelv            水位
     * @param liuxunliuliang    隐藏的x轴标签
     * @param jingliuliang      流量
     * @param xianxushuiwei     汛限水位/警戒水位，大于0且小于1000时有效
     * @param zhengchangshuiwei 设计水位/保证水位，大于0且小于1000时有效
     * @param type              0 为汛限、设计水位，其他为警戒、保证水位
     */
    public void setData(String[] mac, String[] zuhelv, String[] liuxunliuliang, String[] jingliuliang, double xianxushuiwei, double zhengchangshuiwei, int type) {
        if (zuhelv!=null&&zuhelv.length!=0) {
            this.type=type;
            this.mac=mac;
            hideMac.clear();

            // Filled before any range is computed so the hidden checks below see the new labels; a
            // null liuxunliuliang makes Collections.addAll throw NullPointerException.
            Collections.addAll(this.hideMac, liuxunliuliang);
            float[] items = new float[zuhelv.length];
            for (int j = 0; j < items.length; j++) {
                if(!TextUtils.isEmpty(zuhelv[j])){
                    // Empty strings count as 0; text that is not a number makes Float.valueOf
                    // throw NumberFormatException.
                    items[j] = Float.valueOf(zuhelv[j]);
                }else{
                    items[j]=0;
                }
            }
            doubles = items;

            for (int i = 0; i < items.length; i++) {

                    // Point 0 seeds both bounds even when its label is hidden; later hidden points
                    // are skipped.
                    if ( i == 0) {
                        max_item = items[i];
                        min_item = items[i];
                    } else {
                        if(!hideMac.contains(mac[i])){
                            max_item = Math.max(items[i], max_item);
                            min_item = Math.min(items[i], min_item);
                        }

                    }

            }

            if(jingliuliang!=null&&jingliuliang.length>0) {
                float[] items2 = new float[jingliuliang.length];
                for (int j = 0; j < items2.length; j++) {
                    if(!TextUtils.isEmpty(jingliuliang[j])){
                        items2[j] = Float.valueOf(jingliuliang[j]);
                    }else{
                        items2[j]=0;
                    }
                }
                doublesTwo = items2;
                max_item_two = 0f;
                // Starting the max at 0 keeps the top of the right axis at or above 0 before
                // padding, while the min starts high enough that any counted value replaces it.
                min_item_two = Integer.MAX_VALUE;
                for (int i = 0; i < items2.length; i++) {

                    // 跳过隐藏的数据后再计算最大值、最小值
                 if(!hideMac.contains(mac[i])){
                        max_item_two = Math.max(items2[i], max_item_two);
                        min_item_two = Math.min(items2[i], min_item_two);
                    }


                }

                // Both axes are padded on each side by a twentieth of the range, or by a twentieth
                // of the value itself when the range is flat (1 when that value is 0). Values from
                // 60 to 80 pad by 1, giving an axis from 59 to 81.
                if(max_item_two==min_item_two){
                    theight = max_item_two == 0 ? 1 : (max_item_two/20);
                } else {
                    theight=((max_item_two-min_item_two)/20);
                }
                max_item_two+=theight;
                min_item_two-=theight;
                // With 220 px between the margins and a padded range of 59 to 81, twoHeight is 10
                // px per unit.
                twoHeight = (height - marginBottom - marginTop) / (max_item_two - min_item_two );
                textWidth = mPaint.measureText( "9999.99");

            }else{
                doublesTwo=null;
            }

            xianxunHeight = xianxushuiwei;
            // A reference level under 1000 can raise the top of the left axis, while only a
            // positive one can lower its bottom. The lines themselves are drawn only for values
            // strictly between 0 and 1000.
            if (xianxushuiwei <1000 ) {
                max_item = Math.max((float) xianxushuiwei, max_item);
            }
            zhengchangHeight = zhengchangshuiwei;
            if (zhengchangshuiwei < 1000) {
                max_item = Math.max((float) zhengchangshuiwei, max_item);
            }
            if(xianxushuiwei>0)
                min_item = Math.min((float) xianxushuiwei, min_item);
            if(zhengchangshuiwei>0)
                min_item = Math.min((float) zhengchangshuiwei, min_item);

            // Levels from 66 to 70 with a flood limit of 78.5 give a range of 12.5, padding of
            // 0.625, and an axis from 65.375 to 79.125.
            if(max_item==min_item){
                iheight = max_item == 0 ? 1 : (max_item/20);
            } else {
                iheight=((max_item-min_item)/20);
            }

            max_item+=iheight;
            min_item-=iheight;


            // Uses the height from the last measure; onMeasure repeats this when the size changes.
            oneHeight = (height - marginBottom - marginTop) / (max_item-min_item);
            oneWidth = (width - marginLeft) / (doubles.length + 1);
//        滑动指示器从第一个位置开始
            moveLineX=oneWidth + marginLeft;
            invalidate();
            // Index 0 matches the indicator just placed at the first column.
            if(listener!=null&&mac.length>0)
            {
                listener.onLineChanged(0);
            }

        }

        else
        {
            // Empty input keeps the previous data on screen and only shows a short message.
            Toast.makeText(getContext(),"当前水位数据为空",Toast.LENGTH_SHORT).show();
        }

    }


    private void drawText(Canvas canvas) {
        //画左轴y轴
        canvas.drawText(String.format(Locale.CHINA,"%.2f",(max_item * 4 / 4 - 0)), 0, marginTop, mPaint);
        canvas.drawText("(m)", 3, marginTop + dip5 + 10, mPaint);

        // Labels go at quarter steps: the value three quarters up the range is drawn a quarter of
        // the drawable height below the top margin, which matches the grid lines from drawLine.
        canvas.drawText(String.format(Locale.CHINA,"%.2f",((max_item - min_item) * 3 / 4 + min_item - 0)), 0, oneHeight * (max_item - min_item) * 1 / 4 + marginTop, mPaint);
        canvas.drawText( String.format(Locale.CHINA,"%.2f",((max_item -  min_item) * 2 / 4 + min_item - 0)), 0, oneHeight * (max_item - min_item) * 2 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",((max_item - min_item) * 1 / 4 + min_item - 0)), 0, oneHeight * (max_item - min_item) * 3 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f",(min_item * 4 / 4 - 0)), 0, oneHeight * (max_item - min_item) * 4 / 4 + marginTop, mPaint);
        //画右轴y轴
        if (doublesTwo != null) {
            // Right-axis labels reuse the left-axis y positions, since both axes span the same
            // pixel height, and start textWidth from the right edge.
            canvas.drawText( String.format(Locale.CHINA,"%.2f",((max_item_two) * 4 / 4 - 0)), width - textWidth, marginTop, mPaint);
            canvas.drawText("m³/s", width - (textWidth * 5 / 7), marginTop + dip5 + 10, mPaint);

            canvas.drawText(String.format(Locale.CHINA,"%.2f",((max_item_two - min_item_two) * 3 / 4 + min_item_two - 0)), width - textWidth, oneHeight * (max_item - min_item) * 1 / 4 + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA,"%.2f",((max_item_two - min_item_two) * 2 / 4 + min_item_two - 0)), width - textWidth, oneHeight * (max_item - min_item) * 2 / 4 + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA,"%.2f",((max_item_two - min_item_two) * 1 / 4 + min_item_two - 0)), width - textWidth, oneHeight * (max_item - min_item) * 3 / 4 + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA,"%.2f",(min_item_two * 4 / 4 - 0)), width - textWidth, oneHeight * (max_item - min_item) * 4 / 4 + marginTop, mPaint);
        }


        //画x轴
        if (mac.length > 11) {

            // More than 11 labels shows five of them: first, quarter, half, three-quarter and
            // last. With 24 labels these are indices 0, 6, 12, 18 and 23. Each label sits at
            // oneWidth * (index + 1) - dip5, to the left of the tick, which is shifted by
            // marginLeft.
            canvas.drawText(mac[0], oneWidth, height, mPaint);
            canvas.drawText(mac[mac.length / 4], oneWidth * (mac.length / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length / 2], oneWidth * (mac.length / 2 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length * 3 / 4], oneWidth * (mac.length * 3 / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length - 1], oneWidth * (mac.length) - dip5, height, mPaint);
        } else if (mac.length > 5 && mac.length <= 11) {

            // From 6 to 11 labels, only four are shown and the last is left out; 5 or fewer labels
            // are all drawn.
            canvas.drawText(mac[0], oneWidth, height, mPaint);
            canvas.drawText(mac[mac.length / 4], oneWidth * (mac.length / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length / 2], oneWidth * (mac.length / 2 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length * 3 / 4], oneWidth * (mac.length * 3 / 4 + 1) - dip5, height, mPaint);
        } else {

            for (int i = 0; i < mac.length; i++) {
                canvas.drawText(mac[i], oneWidth * (i + 1) - dip5, height, mPaint);
            }
        }


    }

    private void drawVLine(Canvas canvas) {

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));

        int jian = CommonMethod.dip2px(4);


        //画x轴刻度
        for (int i = 0; i < doubles.length; i++) {
            // Draws one 4 dp tick below the bottom axis line at each data column.
            canvas.drawLine( oneWidth * (i + 1) + marginLeft,height-marginBottom,oneWidth * (i + 1) + marginLeft,height-marginBottom+jian, mPaint);

        }


    }

    private void drawLine(Canvas canvas) {


        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        //横向网格线
        canvas.drawLine(marginLeft, marginTop, width, marginTop, mPaint);
        // Grid lines at one, two and three quarters of the drawable height; the bottom edge is the
        // axis line drawn next.
        canvas.drawLine(marginLeft, oneHeight * (max_item - min_item) * 1 / 4 + marginTop, width, oneHeight * (max_item - min_item) * 1 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (max_item - min_item) * 2 / 4 + marginTop, width, oneHeight * (max_item - min_item) * 2 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (max_item - min_item) * 3 / 4 + marginTop, width, oneHeight * (max_item - min_item) * 3 / 4 + marginTop, mPaint);



        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray2));
        //底部x轴线
        canvas.drawLine( marginLeft, height-marginBottom,width, height-marginBottom,mPaint);
        // Copied before the stroke and colour change, so caption widths are measured at the same
        // text size.
        TextPaint paint = new TextPaint(mPaint);


        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_red));
        // Computed even when the level is out of range, because the overlap check below compares
        // it with the design-level line.
        float xianxunItemHeight = (float) (oneHeight * (max_item - 0 - xianxunHeight) + marginTop);
        if (0<xianxunHeight&&xianxunHeight<1000){
            canvas.drawLine(marginLeft, xianxunItemHeight,
                    width, xianxunItemHeight,mPaint);
            String text;
            if(type==0){
                text="汛限水位" + xianxunHeight+"m";
            }
            else
            {
                text="警戒水位" + xianxunHeight+"m";
            }
            float textWidht = paint.measureText(text);
            // Captions end textWidth short of the right edge, leaving room for the right-axis
            // labels.
            canvas.drawText(text, width - textWidht - textWidth, xianxunItemHeight, mPaint);
        }

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
        float zhengchangItemHeight = (float) (oneHeight * (max_item - 0 - zhengchangHeight) + marginTop);
        //两条水位线过近时把文字下移，避免重叠
        float zhengchangTextHeight;
        // When the two reference lines are closer than one text size in pixels, the second caption
        // drops one text size below its line.
        if(Math.abs(xianxunItemHeight-zhengchangItemHeight)<textSize){
            zhengchangTextHeight = textSize + zhengchangItemHeight;
        } else {
            zhengchangTextHeight = zhengchangItemHeight;
        }
        if (0<zhengchangHeight&&zhengchangHeight<1000) {
            canvas.drawLine( marginLeft, zhengchangItemHeight,
                    width, zhengchangItemHeight,mPaint);
            String text;
            if(type==0){
                text="设计水位" + zhengchangHeight+"m";
            }
            else
            {
                text="保证水位" + zhengchangHeight+"m";
            }
            float textWidht = paint.measureText(text);
            canvas.drawText(text, width - textWidht-textWidth, zhengchangTextHeight, mPaint);
        }


    }

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    /**
     * Zero-based index of the column last reached by a drag; -1 before any drag.
     */
    public int getTime() {
        return time - 1;
    }

    /**
     * Receives the zero-based index of the column the indicator moved to, whether from a drag or
     * from setData.
     */
    public interface GraphsListener {
        public void onLineChanged(int time);

    }
}
