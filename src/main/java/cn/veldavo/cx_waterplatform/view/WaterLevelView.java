/*
 * Draws a line chart of water-quality grades 1 to 6 over time, with six horizontal grade lines,
 * time labels under the axis, and a vertical cursor the user drags to pick a sample. setData
 * parses the string grades into ints, shortens the time labels and puts the cursor on the first
 * point. onMeasure and setData both derive the column width oneWidth and band height oneHeight
 * that every draw method reads. onDraw paints ticks, grid, labels, the polyline and finally the
 * cursor with its popup, so later layers sit on top. Touch moves update the 1-based time field and
 * report the zero-based index to a GraphsListener.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 水位图，按六个水质等级绘制
 */
public class WaterLevelView extends View {
    /**
     * The single paint shared by every draw step; each step sets its own color, stroke width or
     * style before drawing, because the previous step leaves its settings behind.
     */
    Paint mPaint;

    /**
     * 最大的宽度
     */
    int maxWidth;

    /**
     * 底部间距，顶部间距,左侧间距
     */
    int marginBottom, marginTop, marginLeft;

    /**
     * 每行所占高度
     */
    float oneHeight;

    /**
     * 单个item宽度
     */
    float oneWidth;

    /**
     * 数据数组，水位值
     */
    int[] doubles = {1};

    /**
     * 横坐标时间标签，需要隐藏的标签
     */
    String[] mac;
    List<String> hideMac = new ArrayList<>();

    /**
     * 最大item数量和最小数量
     */
    float maxItem = 6;
    float minItem = 1;

    /**
     * 字体大小
     */
    int textSize;

    /**
     * 手指移动的线
     */
    float moveLineX = 0;
    /**
     * Raw spec sizes taken in onMeasure, not the laid-out size; setData reuses them, so before the
     * first measure they are 0.
     */
    int height;
    int width;
    /**
     * Fixed spacings already converted to pixels in init and used for label, marker and popup
     * offsets.
     */
    int dip15, dip120, dip200, dip5, dip8;
    View view;
    /**
     * Parallel to doubles and read at index time - 1 for the popup; stored by reference from
     * setData.
     */
    String[] messageText;
    String[] timeText;
    Bitmap bitmapPoint;


    /**
     * All three constructors run the same init, so the view behaves the same whether created in
     * code or inflated from XML.
     */
    public WaterLevelView(Context context) {
        super(context);
        init();
    }

    public WaterLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // A one-label default so drawText has something to index before setData is called.
        mac = new String[]{"00点"};

        mPaint = new Paint();

        textSize = CommonMethod.sp2px(10);

        mPaint.setTextSize(textSize);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the corners of the grade polyline with a radius of 5 px where consecutive
        // segments meet.
        mPaint.setPathEffect(new CornerPathEffect(5));

        marginBottom = CommonMethod.dip2px(12);
        marginLeft = CommonMethod.dip2px(10);
        marginTop = CommonMethod.dip2px(12);

        dip5 = CommonMethod.dip2px(5);
        dip8 = CommonMethod.dip2px(8);
        dip15 = CommonMethod.dip2px(15);
        dip120 = CommonMethod.dip2px(120);
        dip200 = CommonMethod.dip2px(200);

        // Inflated with no parent and never attached; drawMoveLine fills its texts and renders it
        // to a bitmap by hand, so attributes that depend on a parent layout have no effect.
        view = LayoutInflater.from(getContext()).inflate(R.layout.water_graphs_view, null);

        bitmapPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.graphs_line_point);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        maxWidth = width;

        // This divides by maxItem - minItem (5), as setData does. With 5, oneHeight * 5 spans
        // exactly the plot from marginTop to height -
        // marginBottom, e.g. 600 px high with 36 px margins gives 105.6 px per grade band.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);

        // Splits the width after marginLeft into n + 1 columns so the n points sit at columns 1..n
        // and the last column stays empty; e.g. width 1090, marginLeft 30 and 9 values give 1060 /
        // 10 = 106 px.
        oneWidth = (float) (width - marginLeft) / (doubles.length + 1);

        if (moveLineX != 0) {
            // Keeps the cursor on the selected point after a size change; before any point is
            // selected time is 0 and it snaps to point 1.
            moveLineX = Math.max(time, 1) * oneWidth + marginLeft;
        }

        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves are handled; returning true for every event, including ACTION_DOWN, is what
        // makes the framework keep delivering the following MOVE events.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();

            float moveX;

            if (x % oneWidth >= oneWidth) {
                time = (int) (x / oneWidth + 1);
                moveX = (int) (x / oneWidth + 1) * oneWidth + marginLeft;
            } else {
                // The raw x is divided without removing marginLeft; e.g. oneWidth 106, marginLeft
                // 30, x 250 gives time 2 and moveX 2 * 106 + 30 = 242.
                time = (int) (x / oneWidth);
                moveX = (int) (x / oneWidth) * oneWidth + marginLeft;
            }

            boolean moved = moveLineX != moveX;

            // Redraws and notifies only when the column changes and lands on a real point
            // (1..doubles.length), so the listener is not called repeatedly while the finger stays
            // in one column.
            if (moved && time <= doubles.length && time > 0) {


                moveLineX = moveX;
                invalidate();

                if (listener != null) {
                    listener.onLineChanged(time - 1);
                }
            }

        }

        return true;
    }

    /**
     * This holds the 1-based index of the selected point. It is 0 until the finger first lands on
     * a point after data is set, so getTime() returns -1 then.
     */
    int time;

    @Override
    protected void onDraw(Canvas canvas) {

        // drawGraphs leaves the paint in STROKE, so it is reset to FILL here for the text drawn
        // later in this pass.
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        //画垂直线
        drawVLine(canvas);
        //画水平线
        drawLine(canvas);

        //画文字
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_text_color));
        drawText(canvas);

        //画水位
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawGraphs(canvas);

        //画移动的线
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawMoveLine(canvas);


    }

    /**
     * 画移动的线
     */
    private void drawMoveLine(Canvas canvas) {
        // Spans from the view top down to the baseline; after setData it sits on point 1, but the
        // popup below appears only once time is above 0.
        canvas.drawLine(moveLineX, 0, moveLineX, height - marginBottom, mPaint);

        if (time > 0 && timeText != null && messageText != null && messageText.length > (time - 1) && timeText.length > time - 1) {

            TextView textView = (TextView) view.findViewById(R.id.timeText);
            textView.setText(timeText[time - 1]);

            TextView textView1 = (TextView) view.findViewById(R.id.message);
            textView1.setText(messageText[time - 1]);

            // Drops the cached bitmap so getViewBitmap rebuilds it with the texts just set instead
            // of returning the previous selection's image.
            view.destroyDrawingCache();
            Bitmap bitmap = getViewBitmap(view);

            // Draws the marker image 8 dp left of and above the selected point.
            canvas.drawBitmap(bitmapPoint, moveLineX - dip8, switchHeight(doubles[time - 1]) - dip8, mPaint);

            float popupTop = switchHeight(doubles[time - 1]);
            float popupLeft = moveLineX;

            // Near the right edge the popup is drawn to the left of the line. Near the bottom it
            // is lifted by dip120.
            if (maxWidth - moveLineX < dip200 - dip15) {
                // With a density of 3 and maxWidth 1080, dip200 - dip15 is 555 px; a cursor at 600
                // leaves 480 px, so the popup moves 600 px left to x = 0.
                popupLeft -= dip200;
            }

            if (height - popupTop < dip120) {
                popupTop = popupTop - dip120;
            }

            canvas.drawBitmap(bitmap, popupLeft, popupTop, mPaint);
        }
    }


    private void drawGraphs(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();

        // With a single value the path is only a moveTo, so the stroke draws no visible line.
        path.moveTo(oneWidth + marginLeft, switchHeight(doubles[0]));

        for (int i = 1; i < doubles.length; i++) {
            path.lineTo(oneWidth * (i + 1) + marginLeft, switchHeight(doubles[i]));
        }

        canvas.drawPath(path, mPaint);
    }


    /**
     * Maps grade v from 1 to 5 to marginTop + oneHeight * (6 - v), with 1 on the baseline and 6 on
     * the top line; any other value, including the 0 that setData stores for empty input, also
     * lands on marginTop. For example, oneHeight 105.6 and marginTop 36 put grade 3 at 105.6 * 3 +
     * 36 = 352.8 px.
     */
    private float switchHeight(int value) {
        float heigth = marginTop;

        switch (value) {
            case 1:
                heigth = oneHeight * (maxItem - minItem) * 5 / 5 + marginTop;
                break;
            case 2:
                heigth = oneHeight * (maxItem - minItem) * 4 / 5 + marginTop;
                break;
            case 3:
                heigth = oneHeight * (maxItem - minItem) * 3 / 5 + marginTop;
                break;
            case 4:
                heigth = oneHeight * (maxItem - minItem) * 2 / 5 + marginTop;
                break;
            case 5:
                heigth = oneHeight * (maxItem - minItem) * 1 / 5 + marginTop;
                break;
            case 6:
                heigth = marginTop;
                break;
        }

        return heigth;
    }

    /**
     * 设置数据
     */
    public void setData(final String[] mac, String[] doubles, String[] message, String[] time) {
        // Null or empty data only shows a toast and keeps the previously drawn data and labels.
        if (doubles == null || doubles.length == 0) {
            Toast.makeText(getContext(), "当前水位数据为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // mac must be non-null; it is cloned so trimming the labels below does not change the
        // caller's array.
        this.mac = mac.clone();

        hideMac.clear();

        messageText = message;
        timeText = time;

        int[] db = new int[doubles.length];

        for (int i = 0; i < db.length; i++) {
            if (!TextUtils.isEmpty(doubles[i])) {

                // A non-empty string that is not an integer throws NumberFormatException from
                // here.
                db[i] = Integer.valueOf(doubles[i]);
            } else {
                db[i] = 0;
            }
        }

        for (int i = 0; i < this.mac.length; i++) {
            try {
                // Keeps the first five characters after the first space, e.g. "day 08:30:00"
                // becomes "08:30"; when there is no space or that part is shorter than five
                // characters, the catch keeps the text before the first space instead.
                this.mac[i] = this.mac[i].split(" ")[1].substring(0, 5);
            } catch (Exception e) {
                this.mac[i] = this.mac[i].split(" ")[0];
            }

        }

        this.doubles = db;

        this.maxItem = 6;
        this.minItem = 1;

        // Uses the size from the last onMeasure; if that has not happened yet the values are wrong
        // until onMeasure recomputes them.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);

        oneWidth = (float) (width - marginLeft) / (doubles.length + 1);

        moveLineX = oneWidth + marginLeft;
        // Resetting to 0 hides the popup until the user touches a point, while the listener is
        // still told index 0 below.
        this.time = 0;

        invalidate();

        // The check reads the mac parameter, so an empty label array suppresses the initial
        // callback.
        if (listener != null && mac.length > 0) {
            listener.onLineChanged(0);
        }


    }


    private void drawText(Canvas canvas) {

        // Grade labels are drawn at x = 0 with their baselines on the grid lines; the top one
        // stands for grade 6.
        canvas.drawText("劣五类", 0, marginTop, mPaint);
        canvas.drawText("V", 0, oneHeight * (maxItem - minItem) * 1 / 5 + marginTop, mPaint);
        canvas.drawText("IV", 0, oneHeight * (maxItem - minItem) * 2 / 5 + marginTop, mPaint);
        canvas.drawText("III", 0, oneHeight * (maxItem - minItem) * 3 / 5 + marginTop, mPaint);
        canvas.drawText("II", 0, oneHeight * (maxItem - minItem) * 4 / 5 + marginTop, mPaint);
        canvas.drawText("I", 0, oneHeight * (maxItem - minItem) * 5 / 5 + marginTop, mPaint);

        // Label positions are indexed by mac but assume it lines up with doubles. More than 11
        // labels show five of them; e.g. 24 labels show indices 0, 6, 12, 18 and 23. From 6 to 11
        // labels the last one is dropped, and 5 or fewer are all drawn.
        if (mac.length > 11) {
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
        } else {
            for (int i = 0; i < mac.length; i++) {
                // The x position omits marginLeft and subtracts 5 dp, so each label starts left of
                // its point by marginLeft + 5 dp, with the text baseline at the bottom edge of the
                // view.
                canvas.drawText(mac[i], oneWidth * (i + 1) - dip5, height, mPaint);
            }
        }


    }


    /**
     * 画垂直线，即横向坐标值
     */
    private void drawVLine(Canvas canvas) {


        //画垂直线
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        int lineHeight = CommonMethod.dip2px(4);

        // One 4 dp tick under the baseline at each point's x, matching the point positions used by
        // drawGraphs.
        for (int i = 0; i < doubles.length; i++) {
            canvas.drawLine(oneWidth * (i + 1) + marginLeft, height - marginBottom, oneWidth * (i + 1) + marginLeft, height - marginBottom + lineHeight, mPaint);
        }
    }


    /**
     * 画水平线，即等分的横向线
     */
    private void drawLine(Canvas canvas) {

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));

        canvas.drawLine(marginLeft, marginTop, width, marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 1 / 5 + marginTop, width, oneHeight * (maxItem - minItem) * 1 / 5 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 2 / 5 + marginTop, width, oneHeight * (maxItem - minItem) * 2 / 5 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 3 / 5 + marginTop, width, oneHeight * (maxItem - minItem) * 3 / 5 + marginTop, mPaint);
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 4 / 5 + marginTop, width, oneHeight * (maxItem - minItem) * 4 / 5 + marginTop, mPaint);
        // With oneHeight set from 5 bands this last line lies on height - marginBottom, and the
        // baseline below is redrawn over it in a second gray.
        canvas.drawLine(marginLeft, oneHeight * (maxItem - minItem) * 5 / 5 + marginTop, width, oneHeight * (maxItem - minItem) * 5 / 5 + marginTop, mPaint);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray2));
        canvas.drawLine(marginLeft, height - marginBottom, width, height - marginBottom, mPaint);

        TextPaint textPaint = new TextPaint(mPaint);

        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_red));

    }

    private GraphsListener listener;

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the zero-based index the listener also receives, or -1 while no point is selected.
     */
    public int getTime() {
        return time - 1;
    }


    public interface GraphsListener {
        /**
         * Receives the zero-based index of the selected point: 0 after setData, then time - 1
         * after each accepted touch move.
         */
        void onLineChanged(int time);
    }


    public Bitmap getViewBitmap(View v) {

        // UNSPECIFIED lets the popup layout take its natural size, since it has no parent to
        // constrain it.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        // The returned bitmap belongs to the view's drawing cache, which drawMoveLine destroys
        // before each rebuild.
        return v.getDrawingCache();
    }

}
