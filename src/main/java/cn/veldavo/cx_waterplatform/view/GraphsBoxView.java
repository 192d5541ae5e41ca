/*
 * Draws a two-series line chart with a draggable vertical cursor. setData parses the string series
 * and derives each series' axis range. onMeasure and setData turn those ranges and the view size
 * into pixel scales (oneWidth, oneHeight, oneHeight2), which every draw helper reads. onDraw
 * paints, in order, tick marks, grid lines, axis labels, both polylines and the cursor, all with
 * one shared Paint whose settings each step changes. Touch drags snap the cursor to a data index,
 * redraw, and report the zero-based index to GraphsListener. The cursor's popup is an inflated
 * layout, filled with the selected values and captured to a bitmap.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.Locale;

public class GraphsBoxView extends View {

    Paint mPaint;
    int textSize;
    int marginBottom; // 封底的margin
    int marginLeft;
    int marginTop;
    int width;
    int height;
    int dip8;
    private GraphsListener listener;
    float moveLineX = 0; // 当前拖动的线的位置

    /**
     * Horizontal step between points: the width right of marginLeft is split into length+1 steps,
     * and point i sits at oneWidth*(i+1)+marginLeft; e.g. width 1010, marginLeft 10 and 4 points
     * give 200, so points land at 210, 410, 610 and 810.
     */
    float oneWidth;       // 分段后一条线的长度
    /**
     * Pixels per value unit on the first series' axis, chosen so that maxItem maps to marginTop
     * and minItem maps to height - marginBottom.
     */
    float oneHeight;      // 横向分段间一个图像一条线的高度
    float oneHeight2;      // 横向分段间一个图像一条线的高度
    /**
     * Padding added above maxItem and below minItem so the first line never touches the top or
     * bottom edge.
     */
    float iheight;        // 高度补偿
    float iheight2;        // 高度补偿
    float maxItem;        // 最大值
    float maxItem2;        // 最大值
    float minItem;        // 最小值
    float minItem2;        // 最小值
    float[] doubles = {0}; // 流量表
    float[] doubles2 = {0}; // 水位表
    String[] mac = new String[]{"00点"}; // 时间表
    /**
     * One-based point index under the cursor; 0 means nothing is selected, which is why readers
     * subtract 1.
     */
    int time;               // 当前拖动轴的位置
    // 单位
    String unit;
    View view;
    Bitmap bitmapPoint;
    /**
     * 0 labels the second series as water level; any other value labels it as cumulative flow.
     */
    private int type = 0;           // 第二张图类型
    int dip5;

    public GraphsBoxView(Context context) {
        super(context);
        init();
    }

    public GraphsBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraphsBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化
    public void init() {
        // One Paint is shared by every draw step, and each step overwrites color, width, style or
        // path effect, so the order of calls in onDraw decides what each step inherits.
        mPaint = new Paint();
        textSize = CommonMethod.sp2px(10);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(5));

        marginBottom = CommonMethod.dip2px(12);
        marginLeft = CommonMethod.dip2px(10);
        marginTop = CommonMethod.dip2px(12);
        dip8 = CommonMethod.dip2px(8);
        dip120 = CommonMethod.dip2px(120);
        dip48 = CommonMethod.dip2px(48);
        view = LayoutInflater.from(getContext()).inflate(R.layout.graphs_bos_layout, null);
        bitmapPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.graphs_line_point);
        dip5 = CommonMethod.dip2px(5);
    }

    // 测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取宽高
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The scales are rebuilt here from the measured size and again in setData, so whichever of
        // the two runs last gives the current layout.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);
        oneHeight2 = (height - marginBottom - marginTop) / (maxItem2 - minItem2);
        oneWidth = (float) (width - marginLeft) / (doubles.length + 1);
    }

    int dip120;
    int dip48;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float lineX;
            // 线的位置
            if (x % oneWidth >= oneWidth) {
                time = (int) ((x / oneWidth) + 1);
                lineX = (int) ((x / oneWidth) + 1) * oneWidth + marginLeft;
            } else {
                // The cursor snaps by flooring x over the step: with oneWidth 200 and marginLeft
                // 10, x=450 gives time 2 and lineX 410, which is where the point at index 1 is
                // drawn.
                time = (int) ((x / oneWidth));
                lineX = (int) (x / oneWidth) * oneWidth + marginLeft;
            }
            if (moveLineX != lineX) {
                // A snap outside 1..length is ignored, so the cursor stays on the last valid point
                // and the listener is not called.
                if (time <= doubles.length && time > 0) {
                    moveLineX = lineX;
                    invalidate();
                    if (listener != null) {
                        listener.onLineChanged(time - 1);
                    }
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the ACTION_MOVE events of the
        // gesture coming to this view.
        return true;
    }

    // 绘制界面
    @Override
    protected void onDraw(Canvas canvas) {
        // Steps run back to front: ticks and grid lines first, then labels, then the data lines,
        // then the cursor and popup on top.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawVLine(canvas);
        // 显示段线
        drawLine(canvas);
        // 文字
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_text_color));
        drawText(canvas);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_blue));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        drawGraphs(canvas);

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
        // 拖动的线
        drawMoveLine(canvas);
    }

    private void drawMoveLine(Canvas canvas) {
        canvas.drawLine(moveLineX, 0, moveLineX, height - marginBottom, mPaint);
        if (time > 0) {
            // time-1 must index both mac and doubles before the popup text and the point are read.
            if (mac != null && doubles != null && doubles.length > time - 1 && mac.length > time - 1) {
                ((TextView) view.findViewById(R.id.time)).setText(mac[time - 1]);
                ((TextView) view.findViewById(R.id.flowValue)).setText(doubles[time - 1] + "");
                ((TextView) view.findViewById(R.id.waterValue)).setText(doubles2[time - 1] + "");
                ((TextView) view.findViewById(R.id.flowText)).setText("瞬时流量: ");
                if (type == 0) {
                    ((TextView) view.findViewById(R.id.waterText)).setText("水位: ");
                } else {
                    ((TextView) view.findViewById(R.id.waterText)).setText("累计流量: ");
                }
                // Clears the earlier capture so that getViewBitmap builds a new bitmap from the
                // text just set.
                view.destroyDrawingCache();
                Bitmap drawBitmap = getViewBitmap(view);
                // 显示点
                canvas.drawBitmap(bitmapPoint, moveLineX - dip8, oneHeight * (maxItem - doubles[time - 1]) + marginTop - dip8, mPaint);
                // The popup starts 5dp below and to the right of the point.
                float popupTop = oneHeight * (maxItem - doubles[time - 1]) + marginTop + dip5;
                float popupLeft = moveLineX + dip5;
                // If the popup would run past the right edge, it is moved to the left of the
                // point: the new left is moveLineX - dip5 - bitmap width, so its right edge ends
                // 5dp before the cursor.
                if (width - popupLeft < drawBitmap.getWidth() - marginLeft) {
                    popupLeft = popupLeft - drawBitmap.getWidth() - dip5 * 2;
                }
                // The same flip applies vertically: when there is no room below, the popup's
                // bottom ends 5dp above the point.
                if (height - popupTop < drawBitmap.getHeight()) {
                    popupTop = popupTop - drawBitmap.getHeight() - dip5 * 2;
                }
                canvas.drawBitmap(drawBitmap, popupLeft, popupTop, mPaint);
            }
        }
    }

    // 绘制线
    private void drawGraphs(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        // The dashed effect set for the second line during the previous frame is still on the
        // Paint, so the solid line needs its corner effect restored here.
        mPaint.setPathEffect(new CornerPathEffect(5));
        Path path = new Path();
        // A value maps to y = oneHeight*(maxItem - v) + marginTop; e.g. maxItem 110, oneHeight 2
        // and marginTop 12 put v=60 at 2*50+12 = 112 pixels.
        path.moveTo(oneWidth + marginLeft, oneHeight * (maxItem - doubles[0]) + marginTop);
        for (int i = 1; i < doubles.length; i++)
            path.lineTo(oneWidth * (i + 1) + marginLeft, oneHeight * (maxItem - doubles[i]) + marginTop);
        canvas.drawPath(path, mPaint);
        // The second series uses its own vertical scale (maxItem2, oneHeight2) but the same x
        // positions, so both lines share the time axis.
        if (doubles2 != null) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_blue));
            mPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            Path path2 = new Path();
            path2.moveTo(oneWidth + marginLeft, oneHeight2 * (maxItem2 - doubles2[0]) + marginTop);
            for (int i = 1; i < doubles2.length; i++)
                path2.lineTo(oneWidth * (i + 1) + marginLeft, oneHeight2 * (maxItem2 - doubles2[i]) + marginTop);
            canvas.drawPath(path2, mPaint);
        }
    }

    public void setData(String[] mac, String[] doubles, String[] doubles2, int type) {
        this.type = type;
        int i = 0;
        // With no first series, all three arrays are replaced by a single "0", so the chart still
        // has one point to draw and select.
        if (doubles == null || doubles.length == 0) {
            mac = new String[]{"0"};
            doubles = new String[]{"0"};
            doubles2 = new String[]{"0"};
        }
        this.mac = mac.clone();
        float[] doubles3 = new float[doubles.length];
        // Empty strings become 0; any other text goes through Float.valueOf, which throws
        // NumberFormatException for text that is not a number.
        for (i = 0; i < doubles3.length; i++) {
            if (!TextUtils.isEmpty(doubles[i]))
                doubles3[i] = Float.valueOf(doubles[i]);
            else
                doubles3[i] = 0f;
        }
        this.doubles = doubles3;
        float[] doubles4 = new float[doubles2.length];
        for (i = 0; i < doubles4.length; i++) {
            if (!TextUtils.isEmpty(doubles2[i]))
                doubles4[i] = Float.valueOf(doubles2[i]);
            else
                doubles4[i] = 0f;
        }
        this.doubles2 = doubles4;
        // Min and max start from the first element and are then narrowed element by element, for
        // each series separately.
        for (i = 0; i < doubles3.length; i++) {
            if (i == 0) {
                maxItem = doubles3[i];
                minItem = doubles3[i];
            } else {
                maxItem = Math.max(doubles3[i], maxItem);
                minItem = Math.min(doubles3[i], minItem);
            }
        }
        for (i = 0; i < doubles4.length; i++) {
            if (i == 0) {
                maxItem2 = doubles4[i];
                minItem2 = doubles4[i];
            } else {
                maxItem2 = Math.max(doubles4[i], maxItem2);
                minItem2 = Math.min(doubles4[i], minItem2);
            }
        }

        // Padding is a tenth of the range, or a tenth of the value when all values are equal; e.g.
        // 20..120 becomes 10..130, and a flat 50 becomes 45..55. Only the first series is padded.
        if (maxItem == minItem) {
            iheight = maxItem / 10.0f;
        } else {
            iheight = (maxItem - minItem) * 1.0f / 10;
        }
        maxItem = maxItem + iheight;
        minItem = minItem - iheight;
        // Small axes are pinned to start at zero; e.g. 0.17..0.53 after padding is shown as
        // 0..0.53.
        if (maxItem < 1)
            minItem = 0;
        if (maxItem2 < 1)
            minItem2 = 0;
        // A flat axis is widened to a range of 1 so the scale stays finite.
        if (maxItem == minItem)
            maxItem = minItem + 1;
        if (maxItem2 == minItem2)
            maxItem2 = minItem2 + 1;
        // width and height are still 0 if setData runs before the first measure; onMeasure then
        // recomputes these scales with the real size.
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);
        oneHeight2 = (height - marginBottom - marginTop) / (maxItem2 - minItem2);
        oneWidth = (float) (width - marginLeft) / (doubles.length + 1);
        // After new data the cursor is placed on the last point, time is set to the matching
        // one-based index, and the listener is told about index length-1.
        moveLineX = oneWidth * this.doubles.length + marginLeft;
        time = this.doubles.length;
        invalidate();
        if (listener != null && this.doubles.length > 0) {
            listener.onLineChanged(this.doubles.length - 1);
        }
    }

    private void drawText(Canvas canvas) {
        // 流量单位
        String drawText;
        // Unit code "9" selects per-second flow in the left axis title; any other value, null
        // included, selects per-hour flow.
        if ("9".equals(unit)) {
            drawText = "瞬时流量(m³/s)";
        } else
            drawText = "瞬时流量(m³/h)";

        // Left labels show the first axis at max, 3/4, 1/2, 1/4 and min, each at the y of the
        // matching grid line, because oneHeight*(maxItem-minItem) equals the full plot height.
        canvas.drawText(String.format(Locale.CHINA, "%.1f", maxItem * 4.0f / 4.0f - 0.0f), 0, marginTop, mPaint);
        canvas.drawText(drawText, 3, marginTop + dip5 + 15, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.1f", (maxItem - minItem) * 3.0f / 4.0f + minItem - 0.0f), 0, oneHeight * (maxItem - minItem) * 1.0f / 4.0f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.1f", (maxItem - minItem) * 2.0f / 4.0f + minItem - 0.0f), 0, oneHeight * (maxItem - minItem) * 2.0f / 4.0f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.1f", (maxItem - minItem) * 1.0f / 4.0f + minItem - 0.0f), 0, oneHeight * (maxItem - minItem) * 3.0f / 4.0f + marginTop, mPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.1f", minItem * 4.0f / 4.0f - 0.0f), 0, oneHeight * (maxItem - minItem) * 4.0f / 4.0f + marginTop, mPaint);
        if (doubles2 != null) {
            String s = "";
            if (type == 0) {
                s = "水位(m)";
            } else {
                s = "累计流量(m³)";
            }
            // The right labels and the second axis title start at width minus the title's width,
            // so they line up as a column at the right edge. They are printed to two decimals on
            // the same grid heights as the left labels.
            float textWidth = mPaint.measureText(s);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", maxItem2 * 4.0f / 4.0f - 0.0f), width - textWidth, marginTop, mPaint);
            canvas.drawText(s, width - textWidth, marginTop + dip5 + 15, mPaint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", (maxItem2 - minItem2) * 3.0f / 4.0f + minItem2 - 0.0f), width - textWidth, oneHeight * (maxItem - minItem) * 1.0f / 4.0f + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", (maxItem2 - minItem2) * 2.0f / 4.0f + minItem2 - 0.0f), width - textWidth, oneHeight * (maxItem - minItem) * 2.0f / 4.0f + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", (maxItem2 - minItem2) * 1.0f / 4.0f + minItem2 - 0.0f), width - textWidth, oneHeight * (maxItem - minItem) * 3.0f / 4.0f + marginTop, mPaint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", minItem2 * 4.0f / 4.0f - 0.0f), width - textWidth, oneHeight * (maxItem - minItem) * 4.0f / 4.0f + marginTop, mPaint);
        }
    }

    // 绘制分段刻度线
    private void drawVLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        int dip2px = CommonMethod.dip2px(4);
        // A 4dp tick is drawn below the baseline at each point's x.
        for (int i = 0; i < doubles.length; i++)
            canvas.drawLine(oneWidth * (i + 1) + marginLeft, height - marginBottom, oneWidth * (i + 1) + marginLeft, height - marginBottom + dip2px, mPaint);
    }

    // 绘制分段线
    private void drawLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        // Four grid lines sit at the top and at 1/4, 1/2 and 3/4 of the plot height. The baseline
        // at height - marginBottom follows in a second gray and closes the fifth level.
        canvas.drawLine(marginLeft, 0 + marginTop, width, 0 + marginTop, mPaint);// 第一条线
        canvas.drawLine(marginLeft, marginTop + oneHeight * (maxItem - minItem) * 1.0f / 4.0f, width, oneHeight * (maxItem - minItem) * 1.0f / 4.0f + marginTop, mPaint);// 第二条线
        canvas.drawLine(marginLeft, marginTop + oneHeight * (maxItem - minItem) * 2.0f / 4.0f, width, oneHeight * (maxItem - minItem) * 2.0f / 4.0f + marginTop, mPaint);// 第三条线
        canvas.drawLine(marginLeft, marginTop + oneHeight * (maxItem - minItem) * 3.0f / 4.0f, width, oneHeight * (maxItem - minItem) * 3.0f / 4.0f + marginTop, mPaint);// 第四条线
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray2));
        // 封底
        canvas.drawLine(marginLeft, height - marginBottom, width, height - marginBottom, mPaint);
    }

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the zero-based index of the dragged point, or -1 before any data is set or dragged.
     */
    public int getTime() {
        return time - 1;
    }

    public interface GraphsListener {
        void onLineChanged(int time);
    }


    /**
     * 把视图转变为Bitmap
     *
     * @param view 想要转换的View对象
     * @return 返回一个Bitmap
     */
    public Bitmap getViewBitmap(View view) {
        // UNSPECIFIED lets the popup take its content size, which is then used to lay it out at
        // the origin before the drawing cache is built.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        // assigns a size and position to a view and all of its
        // descendants
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * The unit is read only in drawText, so a new value appears on the next redraw; this setter
     * does not trigger one.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
