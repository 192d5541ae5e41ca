/*
 * Draws a line chart of one value per slot (24 hourly slots by default) against a metre axis, with
 * up to two horizontal reference levels and a draggable vertical marker. setData parses the string
 * values and derives the axis range from the visible values and the reference levels. It also
 * computes the pixel scales oneHeight and oneWidth, which onMeasure recomputes as well. onDraw
 * then paints the grid, reference lines, labels, data path and marker in that order through one
 * shared Paint. Dragging snaps the marker to a slot and reports its index to the GraphsListener,
 * and setData reports the last index.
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
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GraphsView extends View {
    Paint mPaint;
    /**
     * Reference levels in metres. setData lets a level raise the axis top only below 1000 and
     * lower the bottom only above 0. drawLine draws a level only when it lies between the two.
     */
    double xianxunHeight = 78.5, zhengchangHeight = 69.29;// 警戒水位--设计水位(m)
    /**
     * moveLineX is the marker's x in pixels. minItem, with maxItem below, is the padded axis range
     * that maps values to y.
     */
    float moveLineX = 0, minItem;// 创建点击移动线的坐标
    /**
     * Default series of 24 zeros, so the drawing code has points to index before setData runs.
     * setData replaces the array, and its length sets the number of slots.
     */
    float[] doubles = new float[]{0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * time is the 1-based slot last picked by dragging. The margins, text size and dip5 are pixels
     * set in init, and width and height come from onMeasure.
     */
    int time, textSize, marginTop, marginLeft, marginBottom, width, height, dip5;
    float maxItem, oneWidth, oneHeight, iheight;
    String[] mac = new String[]{"00点", "01点", "02点", "03点", "04点", "05点","06点", "07点", "08点", "09点", "10点", "11点",
            "12点", "13点", "14点", "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点"};
    /**
     * Values under these labels are left out of the axis range, but their points are still drawn.
     */
    List<String> hideMac = new ArrayList<>();// 隐藏的折线标识
    /**
     * 0 selects the first pair of reference-line captions, and any other value selects the second
     * pair.
     */
    int type = 0;// 决定水位线的标注文字
    private GraphsListener listener;

    public GraphsView(Context context) {
        super(context);
        init();
    }

    public GraphsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraphsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        mPaint = new Paint();
        textSize = CommonMethod.sp2px(10);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(5));
        marginBottom = CommonMethod.dip2px(12);
        marginLeft = CommonMethod.dip2px(10);
        marginTop = CommonMethod.dip2px(12);
        dip5 = CommonMethod.dip2px(5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Pixels per metre is the plot height between the margins divided by the axis span. So
        // maxItem maps to marginTop and minItem maps to height - marginBottom.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);// 实际每值高
        // n points get n + 1 equal gaps, so point i sits at marginLeft + oneWidth * (i + 1). For
        // example, width 260, marginLeft 10 and 24 points give oneWidth 10, with points at x = 20
        // through 250.
        oneWidth = (float) (width - marginLeft)
                / (doubles.length + 1);// 实际每格宽
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves are handled, but true is returned for every action, including the initial
        // down, so the move events of the gesture keep arriving.
        switch (event.getAction()) {
            // 拖动的时候
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float inx = 0;
                if (x % oneWidth >= oneWidth) {
                    time = (int) (x / oneWidth + 1);
                    inx = (int) (x / oneWidth + 1) * oneWidth + marginLeft;
                } else {
                    // The slot is x divided by the gap width, rounded down, and the marker snaps
                    // onto point time - 1. For example, oneWidth 10, marginLeft 10 and x = 57 give
                    // time 5, a marker at 60 and index 4 reported.
                    time = (int) (x / oneWidth);
                    inx = (int) (x / oneWidth) * oneWidth + marginLeft;
                }
                // Redraws and notifies only when the snapped position changes and lands on a real
                // point, so slot 0 and slots past the end are ignored.
                if (moveLineX != inx && time <= doubles.length && time > 0) {
                    moveLineX = inx;
                    invalidate();
                    if (listener != null) listener.onLineChanged(time - 1);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset to FILL on every frame because drawGraphs leaves the paint in STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        // Grid and reference lines go first, then labels and the data path, with the marker last
        // so it sits on top. Each step sets the colour and width it needs on the shared paint.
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

    /**
     * 描述：画移动线。
     */
    private void drawMoveLine(Canvas canvas) {
        canvas.drawLine(moveLineX, 0, moveLineX, height - marginBottom, mPaint);
    }

    /**
     * 描述：画数据。
     */
    private void drawGraphs(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // y = marginTop + oneHeight * (maxItem - value), so larger values sit higher. Every point
        // is drawn, including hidden labels and empty values read as 0.
        path.moveTo(oneWidth + marginLeft, oneHeight * (maxItem - doubles[0] - 0) + marginTop);
        for (int i = 1; i < doubles.length; i++)
            path.lineTo(oneWidth * (i + 1) + marginLeft, oneHeight * (maxItem - doubles[i] - 0) + marginTop);
        canvas.drawPath(path, mPaint);
    }

    /**
     * 描述：设置数据。
     */
    public void setData(String[] mac, String[] doubles, String[] hideMac, double xianxunHeight, double zhengchangHeight, int type) {
        // Empty or null input only shows a toast and keeps the previous series, labels and range.
        if (doubles == null || doubles.length == 0) {
            Toast.makeText(getContext(), "当前水位数据为空", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        this.type = type;
        // mac needs at least as many entries as doubles, because the range loop indexes it by data
        // position.
        this.mac = mac;
        this.hideMac.clear();// 清空隐藏的折线标识
        Collections.addAll(this.hideMac, hideMac);// 添加新的隐藏折线标识
        float[] db = new float[doubles.length];
        // Null or empty strings become 0 and count in the range like real zeros.
        for (int j = 0; j < db.length; j++)
            if (!TextUtils.isEmpty(doubles[j]))
                db[j] = Float.valueOf(doubles[j]);
            else db[j] = 0;
        this.doubles = db;
        // The first value always seeds the range, even if its label is hidden. Later values count
        // only when their label is not hidden.
        for (int i = 0; i < db.length; i++)
            if (i == 0) {
                maxItem = db[i];
                minItem = db[i];
            } else {
                // 跳过隐藏的折线标识
                if (!this.hideMac.contains(mac[i])) {
                    maxItem = Math.max(db[i], maxItem);
                    minItem = Math.min(db[i], minItem);
                }
            }

        this.xianxunHeight = xianxunHeight;
        if (xianxunHeight < 1000)
            maxItem = Math.max((float) xianxunHeight, maxItem);
        this.zhengchangHeight = zhengchangHeight;
        if (zhengchangHeight < 1000)
            maxItem = Math.max((float) zhengchangHeight, maxItem);

        if (xianxunHeight > 0)
            minItem = Math.min((float) xianxunHeight, minItem);
        if (zhengchangHeight > 0)
            minItem = Math.min((float) zhengchangHeight, minItem);

        // Pads the range by a tenth on both sides. For example, data 70..80 becomes an axis of
        // 69..81, and a flat series at 70 becomes 63..77 (at 0, -1..1).
        if (maxItem == minItem) {
            iheight = maxItem == 0 ? 1 : maxItem / 10;
        } else {
            iheight = (maxItem - minItem) * 1.0f / 10;
        }
        maxItem += iheight;
        minItem -= iheight;

        // Recomputed here because onMeasure may already have run with the previous range.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);// 实际每值高
        oneWidth = (float) (width - marginLeft)
                / (doubles.length + 1);// 实际每格宽
        // The marker starts on the last point.
        moveLineX = oneWidth * this.doubles.length + marginLeft;
        invalidate();
        // getTime is not updated here and still reflects the last drag.
        if (listener != null && mac.length > 0) listener.onLineChanged(this.doubles.length - 1);
    }

    /**
     * 描述：绘制文本。
     */
    private void drawText(Canvas canvas) {
        // Five labels at quarter steps, from maxItem on the top grid line down to minItem on the
        // baseline. Each label shows the value that maps to its line's y.
        canvas.drawText(String.format(Locale.CHINA,"%.2f",maxItem * 4 / 4 - 0), 0, marginTop, mPaint);
        canvas.drawText("(m)", 3, marginTop + 30, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f", (maxItem - minItem) * 3 / 4 + minItem - 0), 0, oneHeight * (maxItem - minItem) * 1 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f", (maxItem - minItem) * 2 / 4 + minItem - 0), 0, oneHeight * (maxItem - minItem) * 2 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f", (maxItem - minItem) * 1 / 4 + minItem - 0), 0, oneHeight * (maxItem - minItem) * 3 / 4 + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA,"%.2f", minItem * 4 / 4 - 0), 0, oneHeight * (maxItem - minItem) * 4 / 4 + marginTop, mPaint);
        // With more than 11 labels, five are shown at indices 0, n/4, n/2, 3n/4 and n - 1 (for 24:
        // 0, 6, 12, 18 and 23). With 6 to 11 labels the first four of these are shown, and with 5
        // or fewer all are shown.
        if (mac.length > 11) {
            // Labels sit on the bottom edge. Their x omits marginLeft and, except for the first,
            // subtracts dip5, so each label starts left of its point.
            canvas.drawText(mac[0], oneWidth, height, mPaint);
            canvas.drawText(mac[mac.length / 4], oneWidth * (mac.length / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length / 2], oneWidth * (mac.length / 2 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length * 3 / 4], oneWidth * (mac.length * 3 / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length - 1], oneWidth * (mac.length) - dip5, height, mPaint);
        } else if (mac.length > 5 && mac.length <= 11) {
            canvas.drawText(mac[0], oneWidth, height, mPaint);
            canvas.drawText(mac[mac.length / 4], oneWidth * (mac.length / 4 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length / 2], oneWidth * (mac.length / 2 + 1) - dip5, height, mPaint);
            canvas.drawText(mac[mac.length * 3 / 4], oneWidth * (mac.length * 3 / 4 + 1) - dip5, height, mPaint);
        } else
            for (int i = 0; i < mac.length; i++)
                canvas.drawText(mac[i], oneWidth * (i + 1) - dip5, height, mPaint);
    }

    /**
     * 描述：绘制垂直线。
     */
    private void drawVLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        // One 4 dp tick below the baseline for each point.
        int und = CommonMethod.dip2px(4);
        for (int i = 0; i < doubles.length; i++)
            canvas.drawLine(oneWidth * (i + 1) + marginLeft, height - marginBottom, oneWidth * (i + 1) + marginLeft,
                    height - marginBottom + und, mPaint);
    }

    /**
     * 描述：绘制水平线。
     */
    private void drawLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        canvas.drawLine(marginLeft, marginTop, width, marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 1 / 4 + marginTop, width, oneHeight * (maxItem - minItem) * 1 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 2 / 4 + marginTop, width, oneHeight * (maxItem - minItem) * 2 / 4 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 3 / 4 + marginTop, width, oneHeight * (maxItem - minItem) * 3 / 4 + marginTop, mPaint);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray2));
        canvas.drawLine(marginLeft, height - marginBottom, width, height - marginBottom, mPaint);

        // Copy made while the paint still carries the text size. It is used only to measure
        // captions so they end at the right edge.
        TextPaint textPaint = new TextPaint(mPaint);
        mPaint.setStrokeWidth(1);
        // 颜色红
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_red));
        // Computed even when the line is not drawn, because the overlap check below uses it.
        float xxHeight = (float) (oneHeight * (maxItem - 0 - xianxunHeight) + marginTop);
        if (0 < xianxunHeight && xianxunHeight < 1000) {
            canvas.drawLine(marginLeft, xxHeight, width, xxHeight, mPaint);
            String xxStr;
            if (type == 0) xxStr = "汛限水位" + xianxunHeight + "m";
            else xxStr = "警戒水位" + xianxunHeight + "m";
            float measureText = textPaint.measureText(xxStr);
            canvas.drawText(xxStr, width - measureText, xxHeight, mPaint);
        }
        // 颜色蓝
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
        float zcHeight = (float) (oneHeight * (maxItem - 0 - zhengchangHeight) + marginTop);
        float minheight = zcHeight;
        // 两条水位线过近时，文字下移避免重叠
        if (Math.abs(xxHeight - zcHeight) < textSize) minheight += textSize;

        if (0 < zhengchangHeight && zhengchangHeight < 1000) {
            canvas.drawLine(marginLeft, zcHeight, width, zcHeight, mPaint);
            String zcStr;
            if (type == 0) zcStr = "设计水位" + zhengchangHeight + "m";
            else zcStr = "保证水位" + zhengchangHeight + "m";
            float measureText = textPaint.measureText(zcStr);
            canvas.drawText(zcStr, width - measureText, minheight, mPaint);
        }

    }

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    public interface GraphsListener {
        /**
         * Receives the 0-based index of the point under the marker.
         */
        void onLineChanged(int position);
    }

    /**
     * Returns the 0-based slot of the last drag, matching onLineChanged, or -1 before any drag.
     */
    public int getTime() {
        return time - 1;
    }
}
