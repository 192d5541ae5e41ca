/*
 * Draws one water-quality series as a polyline over gray horizontal lines placed at the grade
 * thresholds of the parameter named in the title, with a vertical marker the user drags to select
 * a sample. setData parses the string values, derives the vertical range from the grade 5 and
 * grade 1 thresholds (or from the data when the title names no graded parameter), sets the column
 * spacing and requests a redraw. onMeasure later recomputes the pixels per unit once the real
 * height is known. switchText (grade to threshold) and switchTitle (value to grade label) both key
 * on keywords found in the title, so the grid, the axis labels and the value label all follow the
 * same title. The selection is held in time as a 1-based column; touch, setTime and getTime
 * convert between that column and the 0-based sample index reported to GraphsListener.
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

public class WaterLevelGraphsView extends View {
    private GraphsListener listener;
    /**
     * Drawable width in pixels: screen width minus 12dp, taken from the display in init rather
     * than from the measured view width. Grid lines end here and the title is right-aligned to it.
     */
    float width;
    /**
     * Spacing between samples, (width - marginLeft) / (n + 1), so sample i sits at marginLeft + (i
     * + 1) * oneWidth and one empty column remains at each side. E.g. width 1000, marginLeft 36, 7
     * samples gives 964 / 8 = 120.5px.
     */
    float oneWidth;
    /**
     * Measured view height; it stays 0 until onMeasure runs.
     */
    float height;
    /**
     * Pixels per data unit. Every y uses marginTop + oneHeight * (maxItem - value), so maxItem
     * lands on marginTop and minItem lands on height - marginBottom.
     */
    float oneHeight;
    Paint mPaint;
    //移动的线的X 坐标
    float moveLineX = 0;
    /**
     * Parsed sample values, replaced by setData; the one-element default lets the view draw before
     * any data arrives.
     */
    float[] doubles = new float[]{0.02f};
    String[] mac = new String[]{"00点"};
    //最大值
    float maxItem = 0;
    int marginLeft, marginTop, marginBottom;
    int textSize10, textSize12;

    /**
     * Color resource id, not a resolved color. Each draw resolves it with ContextCompat for the
     * polyline, axis labels and title.
     */
    int lineColor = R.color.text_color_12;
    float minItem;
    String title = "";
    /**
     * One fifth of the span between the grade 5 and grade 1 thresholds, used to pad the range
     * above and below.
     */
    float iheight;
    /**
     * Selected column, 1-based, so sample index = time - 1; 0 gives no value label and puts the
     * marker at marginLeft.
     */
    int time;

    /**
     * All three constructors end in init, so a view inflated from XML and one built in code get
     * the same paint, sizes and margins.
     */
    public WaterLevelGraphsView(Context context) {
        super(context);
        init();
    }

    public WaterLevelGraphsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLevelGraphsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // The background is set once here; onDraw paints only the grid, line and text over it.
        setBackgroundResource(R.color.white);
        //获取宽度
        width = CommonMethod.getWidthPixels(getContext()) - CommonMethod.dip2px(12f);
        //画笔
        mPaint = new Paint();
        //字体大小
        textSize10 = CommonMethod.sp2px(10f);
        textSize12 = CommonMethod.sp2px(12f);
        //设置大小
        mPaint.setTextSize(textSize10);
        // Round joins and a 5px CornerPathEffect soften the bends where polyline segments meet.
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(5));
        // Margins are given in dp and stored in pixels, matching the pixel units of every drawing
        // coordinate.
        marginBottom = CommonMethod.dip2px(2f);
        marginLeft = CommonMethod.dip2px(12f);
        marginTop = CommonMethod.dip2px(12f);

    }

    /**
     * Keeps the size from super.onMeasure and only captures the height, recomputing pixels per
     * unit for the current range. oneHeight set by a setData call made before the first measure is
     * therefore corrected here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取高度
        height = MeasureSpec.getSize(heightMeasureSpec);
        //高度间隔
        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);
        //刷新
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drag events move the marker; a tap with no movement selects nothing.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float moveX;
            int lastTime = time;
            if (x % oneWidth >= oneWidth) {
                time = (int) (x / oneWidth + 1);
                
                moveX = (int) (x / oneWidth + 1) * oneWidth + marginLeft;

            } else {
                // The column is floor(x / oneWidth), with x measured from the view's left edge,
                // and the marker snaps to that column. E.g. oneWidth 120, x 300: time 2, moveX =
                // 240 + marginLeft.
                time = (int) (x / oneWidth);
                moveX = (int) (x / oneWidth) * oneWidth + marginLeft;

            }

            // Only a column in 1..n that differs from the current marker position redraws and
            // notifies. Dragging inside one column therefore fires once, and the listener receives
            // the 0-based index time - 1.
            if (moveLineX != moveX && time <= doubles.length && time > 0) {//移动的线的位置不相等

                moveLineX = moveX;
                invalidate();
                if (listener != null)
                    listener.onLineChanged(time-1);
            } else if (time > doubles.length || time <= 0) {
                // When the finger is past either end, the previous selection is restored, so the
                // marker stays on the first or last sample.
                time = lastTime;
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the MOVE events of the
        // gesture coming to this view.
        return true;
    }

    /**
     * Drawing order matters: gray grid first so the polyline covers it, then the black marker,
     * then the labels on top. Each step sets its own color and stroke before drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //实心
        mPaint.setStyle(Paint.Style.FILL);
        //1dp
        mPaint.setStrokeWidth(CommonMethod.dip2px(1));
//        画分级横线
        drawLine(canvas);
        //画笔颜色
        mPaint.setColor(ContextCompat.getColor(getContext(), lineColor));
        //1dp
        mPaint.setStrokeWidth(CommonMethod.dip2px(1f));
//        绘制折线
        drawGraphs(canvas);
//        画笔颜色
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        //1dp
        mPaint.setStrokeWidth(CommonMethod.dip2px(1f));
//        绘制移动的竖线
        drawMoveLine(canvas);

        //实心
        mPaint.setStyle(Paint.Style.FILL);
        //1个像素
        mPaint.setStrokeWidth(1);
        //画笔颜色
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphs_text_color));
        drawText(canvas);
    }

    /**
     * The x comes from time, not moveLineX, so setTime moves the marker just as dragging does. The
     * line runs from the top edge down to the bottom grid line at height - marginBottom.
     */
    private void drawMoveLine(Canvas canvas) {

        canvas.drawLine(time * oneWidth + marginLeft, 0, time * oneWidth + marginLeft, height - marginBottom, mPaint);
    }

    // 用来绘制折线
    private void drawGraphs(Canvas canvas) {
        // STROKE outlines the path instead of filling it; this style stays set until onDraw
        // switches back to FILL before the labels.
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        for (int i = 0; i < doubles.length; i++) {
            float v;
            // If a point's offset below the top line is smaller than maxItem, it is pinned at
            // maxItem + marginTop. A value above maxItem has a negative offset and gets pinned
            // too. E.g. range top 2.36 and value 3.0 gives a negative offset, so y = 2.36 +
            // marginTop.
            if (oneHeight * (maxItem - doubles[i]) < maxItem) {
                v = maxItem + marginTop;
            } else {
                v = oneHeight * (maxItem - doubles[i]) + marginTop;
            }
            // The first sample starts the path and each later one extends it, joining the samples
            // into one line in array order.
            if (i == 0)
                //移动画笔
                path.moveTo(oneWidth * (i + 1) + marginLeft, v);
            else
                //连线
                path.lineTo(oneWidth * (i + 1) + marginLeft, v);
        }
        canvas.drawPath(path, mPaint);
    }

    /**
     * Values must follow column order. Blank strings become 0, and any other non-numeric string
     * makes Float.valueOf throw NumberFormatException after mac has been replaced but before any
     * other field changes.
     */
    public void setData(String[] mac, String[] doubles, String title, int lineColor) {

        this.mac = mac;
        float[] values = new float[doubles.length];
        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(doubles[i]))
                values[i] = Float.valueOf(doubles[i]);
            else
                values[i] = 0;
        }

        this.lineColor = lineColor;
        this.doubles = values;
        this.title = title;
        maxItem = 0;
        minItem = Integer.MAX_VALUE;
        // The grade 5 and grade 1 thresholds bound the grade range. For most parameters grade 5 is
        // the larger one, but for 溶解氧 grade 1 is, which is why max and min sort them.
        float fiveValue = (float) switchText(title, "5");
        float oneValue = (float) switchText(title, "1");
        // When the title matches no graded keyword, both thresholds are 0, so maxItem and minItem
        // both start at 0 and the data sets the range.
        maxItem = Math.max(fiveValue, oneValue);
        minItem = Math.min(fiveValue, oneValue);
        // Pad both ends by a fifth of the span. E.g. 总氮: thresholds 2.0 and 0.2, iheight 0.36,
        // range -0.16..2.36. 溶解氧: 7.5 and 2.0, iheight 1.1, range 0.9..8.6.
        iheight = (maxItem - minItem) * 1.0f / 5f;
        maxItem = maxItem + iheight;
        minItem = minItem - iheight;
        // If the padded bounds coincide, the lower one drops to 0 so the range becomes 0..maxItem;
        // if both are 0 they still coincide and the next block takes over.
        if (maxItem == minItem) {//最高值等于最低值
            minItem = 0;
        }
        // Growing from 0 keeps zero inside the range, e.g. values 3, 5, 4 give 0..5.
        if (maxItem == minItem) {
            for (float f : values) {
                maxItem = Math.max(maxItem, f);
                minItem = Math.min(minItem, f);
            }
        }
        //高度间隔

        oneHeight = (height - marginBottom - marginTop) / (maxItem - minItem);
        //间隔
        oneWidth = (width - marginLeft) / (doubles.length + 1);
        //移动的线的位置
        moveLineX = oneWidth + marginLeft;
        // If this runs before the first measure, height is 0 and oneHeight comes out wrong until
        // onMeasure recomputes it. time is not reset, so the previous column index stays selected
        // for the new data.
        invalidate();
    }

    /**
     * Returns the threshold of grade s ("1" to "5") for the parameter named in the title. Keywords
     * are tested by substring in a fixed order, so the first one found wins. Any other s, or a
     * title with no graded keyword, yields 0.0. Each table first maps s to an index and then maps
     * the index to a value.
     */
    private double switchText(String title, String s) {
        // 总氮 (total nitrogen): grades 1..5 map to 0.2, 0.5, 1.0, 1.5, 2.0.
        boolean bo = title.contains("总氮");
        double v = 0.0;
        if (bo) {
            int i = -1;
            switch (s) {
                case "5":
                    i = 0;
                    break;
                case "4":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "2":
                    i = 3;
                    break;
                case "1":
                    i = 4;
                    break;
            }
            switch (i) {
                case 0:
                    v = 2.0;
                    break;
                case 1:
                    v = 1.5;
                    break;
                case 2:
                    v = 1.0;
                    break;
                case 3:
                    v = 0.5;
                    break;
                case 4:
                    v = 0.2;
                    break;
            }
        } else {
            // 总磷 (total phosphorus): both switches run reversed and cancel out, giving 0.02, 0.1,
            // 0.2, 0.3, 0.4 for grades 1..5.
            bo = title.contains("总磷");
            if (bo) {
                int i = -1;
                switch (s) {
                    case "5":
                        i = 4;
                        break;
                    case "4":
                        i = 3;
                        break;
                    case "3":
                        i = 2;
                        break;
                    case "2":
                        i = 1;
                        break;
                    case "1":
                        i = 0;
                        break;
                }
                switch (i) {
                    case 0:
                        v = 0.02;
                        break;
                    case 1:
                        v = 0.1;
                        break;
                    case 2:
                        v = 0.2;
                        break;
                    case 3:
                        v = 0.3;
                        break;
                    case 4:
                        v = 0.4;
                        break;
                }
            } else {
                // These four parameters have no grade table, so v stays 0.0, all five grid lines
                // fall on the value 0 and every axis label reads 0.0.
                bo = title.contains("浊度");//浊度  电导率  酸碱值   水温 都执行这个
                if (bo) {

                } else {
                    bo = title.contains("电导率");
                    if (bo) {

                    } else {
                        bo = title.contains("酸碱值");
                        if (bo) {

                        } else {
                            bo = title.contains("水温");
                            if (bo) {

                            } else {
                                // 氨氮 (ammonia nitrogen): same as total nitrogen except grade 1 is
                                // 0.15.
                                bo = title.contains("氨氮");
                                if (bo) {
                                    int i = -1;
                                    switch (s) {
                                        case "5":
                                            i = 0;
                                            break;
                                        case "4":
                                            i = 1;
                                            break;
                                        case "3":
                                            i = 2;
                                            break;
                                        case "2":
                                            i = 3;
                                            break;
                                        case "1":
                                            i = 4;
                                            break;
                                    }
                                    switch (i) {
                                        case 0:
                                            v = 2.0;
                                            break;
                                        case 1:
                                            v = 1.5;
                                            break;
                                        case 2:
                                            v = 1.0;
                                            break;
                                        case 3:
                                            v = 0.5;
                                            break;
                                        case 4:
                                            v = 0.15;
                                            break;
                                    }
                                } else {
                                    // 高锰酸盐 (permanganate): 2, 4, 6, 10, 15 for grades 1..5.
                                    bo = title.contains("高锰酸盐");
                                    if (bo) {
                                        int i = -1;
                                        switch (s) {
                                            case "5":
                                                i = 0;
                                                break;
                                            case "4":
                                                i = 1;
                                                break;
                                            case "3":
                                                i = 2;
                                                break;
                                            case "2":
                                                i = 3;
                                                break;
                                            case "1":
                                                i = 4;
                                                break;
                                        }
                                        switch (i) {
                                            case 0:
                                                v = 15.0;
                                                break;
                                            case 1:
                                                v = 10.0;
                                                break;
                                            case 2:
                                                v = 6.0;
                                                break;
                                            case 3:
                                                v = 4.0;
                                                break;
                                            case 4:
                                                v = 2.0;
                                                break;
                                        }
                                    } else {
                                        // 溶解氧 (dissolved oxygen): higher is better, so grade 1 has
                                        // the largest threshold: 7.5, 6, 5, 3, 2 for grades 1..5.
                                        bo = title.contains("溶解氧");
                                        if (bo) {
                                            int i = -1;
                                            switch (s) {
                                                case "5":
                                                    i = 4;
                                                    break;
                                                case "4":
                                                    i = 3;
                                                    break;
                                                case "3":
                                                    i = 2;
                                                    break;
                                                case "2":
                                                    i = 1;
                                                    break;
                                                case "1":
                                                    i = 0;
                                                    break;
                                            }
                                            switch (i) {
                                                case 0:
                                                    v = 7.5;
                                                    break;
                                                case 1:
                                                    v = 6.0;
                                                    break;
                                                case 2:
                                                    v = 5.0;
                                                    break;
                                                case 3:
                                                    v = 3.0;
                                                    break;
                                                case 4:
                                                    v = 2.0;
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return v;
    }

    /**
     * Turns a value into a grade label using the same thresholds as switchText. A value exactly on
     * a bound belongs to the better grade, and values beyond the grade 5 threshold get 劣五类 (worse
     * than V).
     */
    private String switchTitle(String title, double s) {
        boolean bo = title.contains("总氮");
        String str = "";
        if (bo) {

            // E.g. 1.2 is not above 1.5 but is above 1, giving "IV"; exactly 2.0 is not above 2,
            // giving "V".
            if (s > 2) {
                str = "劣五类";
            } else if (s > 1.5) {
                str = "V";
            } else if (s > 1) {
                str = "IV";
            } else if (s > 0.50) {
                str = "III";
            } else if (s > 0.20) {
                str = "II";
            } else
                str = "I";
        } else {
            bo = title.contains("总磷");
            if (bo) {

                if (s > 0.4) {
                    str = "劣五类";
                } else if (s > 0.3) {
                    str = "V";
                } else if (s > 0.2) {
                    str = "IV";
                } else if (s > 0.1) {
                    str = "III";
                } else if (s > 0.02) {
                    str = "II";
                } else
                    str = "I";
            } else {
                bo = title.contains("浊度");//浊度  电导率  酸碱值   水温 都执行这个
                if (bo) {

                } else {
                    bo = title.contains("电导率");
                    if (bo) {

                    } else {
                        bo = title.contains("酸碱值");
                        if (bo) {

                        } else {
                            bo = title.contains("水温");
                            if (bo) {

                            } else {
                                bo = title.contains("氨氮");
                                if (bo) {

                                    if (s > 2) {
                                        str = "劣五类";
                                    } else if (s > 1.5) {
                                        str = "V";
                                    } else if (s > 1) {
                                        str = "IV";
                                    } else if (s > 0.50) {
                                        str = "III";
                                    } else if (s > 0.15) {
                                        str = "II";
                                    } else
                                        str = "I";
                                } else {
                                    bo = title.contains("高锰酸盐");
                                    if (bo) {

                                        if (s > 15) {
                                            str = "劣五类";
                                        } else if (s > 10) {
                                            str = "V";
                                        } else if (s > 6) {
                                            str = "IV";
                                        } else if (s > 4) {
                                            str = "III";
                                        } else if (s > 2) {
                                            str = "II";
                                        } else
                                            str = "I";
                                    } else {
                                        bo = title.contains("溶解氧");
                                        if (bo) {

                                            // Lower oxygen is worse, so these comparisons use <.
                                            // E.g. 5.5 is below 6 but not below 5, giving "III";
                                            // exactly 7.5 gives "I".
                                            if (s < 2) {
                                                str = "劣五类";
                                            } else if (s < 3) {
                                                str = "V";
                                            } else if (s < 5) {
                                                str = "IV";
                                            } else if (s < 6) {
                                                str = "III";
                                            } else if (s < 7.5) {
                                                str = "II";
                                            } else
                                                str = "I";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A title without a grade table leaves the label empty, so the value text gets no suffix;
        // otherwise it is wrapped, e.g. "(IV)".
        if (!TextUtils.isEmpty(str)) {
            str = "(" + str + ")";
        }
        return str;
    }

    /**
     * Draws the grade labels at the left edge, then the selected value beside the marker, then the
     * title in the bottom-right corner.
     */
    private void drawText(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), lineColor));
        mPaint.setTextSize(textSize10);
        boolean bo = title.contains("溶解氧");
        // For 溶解氧, labels sit on their grid lines with ">" because a grade means at least that
        // much oxygen, and 劣五类 marks the bottom line.
        if (bo) {
            canvas.drawText("劣五类", marginLeft, oneHeight * (maxItem - (minItem)) + marginTop, mPaint);
            canvas.drawText("II(>" + switchText(title, "2") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "2"))) + marginTop), mPaint);
            canvas.drawText("III(>" + switchText(title, "3") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "3"))) + marginTop), mPaint);
            canvas.drawText("IV(>" + switchText(title, "4") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "4"))) + marginTop), mPaint);
            canvas.drawText("V(>" + switchText(title, "5") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "5"))) + marginTop), mPaint);
            canvas.drawText("I(>" + switchText(title, "1") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "1"))) + marginTop), mPaint);
        } else {
            // Other titles put 劣五类 at the top line and each "X(<threshold)" label one extra
            // marginTop below its grid line. The threshold is a double, so it prints like "2.0".
            canvas.drawText("劣五类", marginLeft, oneHeight * (maxItem - (maxItem)) + marginTop * 2, mPaint);
            canvas.drawText("V(<" + switchText(title, "5") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "5"))) + marginTop * 2), mPaint);
            canvas.drawText("IV(<" + switchText(title, "4") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "4"))) + marginTop * 2), mPaint);
            canvas.drawText("III(<" + switchText(title, "3") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "3"))) + marginTop * 2), mPaint);
            canvas.drawText("II(<" + switchText(title, "2") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "2"))) + marginTop * 2), mPaint);
            canvas.drawText("I(<" + switchText(title, "1") + ")", marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "1"))) + marginTop * 2), mPaint);
        }

        mPaint.setTextSize(textSize12);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        TextPaint paint = new TextPaint(mPaint);
        // A value label is drawn only for a column in 1..n. time 0, or a time left beyond the end
        // after setData shrinks the data, draws none.
        if (time > 0 && (time - 1) < doubles.length) {//当前选中的点
            float x = time * oneWidth + marginLeft;
            // The raw float followed by its grade, e.g. 1.2 under a 总氮 title gives "1.2(IV)".
            String s = doubles[time - 1] + switchTitle(title, doubles[time - 1]);
            float v = paint.measureText(s);
            // If the text would come within 10px of the right edge, it is moved to the left of the
            // marker instead.
            if (width - x <= v + 10) {
                x = x - v - 10;
            }
            float v1;
            // Same vertical clamp as drawGraphs, so the text baseline sits at its point's height.
            if (oneHeight * (maxItem - doubles[time - 1]) < maxItem) {
                v1 = maxItem + marginTop;
            } else {
                v1 = oneHeight * (maxItem - doubles[time - 1]) + marginTop;
            }
            canvas.drawText(s, x, v1, mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), lineColor));
        // The TextPaint was copied after the size switched to 12, matching mPaint, so this width
        // right-aligns the title at width. Its baseline is the bottom grid line.
        float v = paint.measureText(title);
        canvas.drawText(title, width - v, height - marginBottom, mPaint);
    }


    /**
     * Gray lines from marginLeft to width at the five grade thresholds, plus the top and bottom of
     * the padded range.
     */
    private void drawLine(Canvas canvas) {
        //灰线颜色
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));

        canvas.drawLine(marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "5"))) + marginTop), width, (float) (oneHeight * (maxItem - (switchText(title, "5"))) + marginTop), mPaint);
        canvas.drawLine(marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "4"))) + marginTop), width, (float) (oneHeight * (maxItem - (switchText(title, "4"))) + marginTop), mPaint);
        canvas.drawLine(marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "3"))) + marginTop), width, (float) (oneHeight * (maxItem - (switchText(title, "3"))) + marginTop), mPaint);
        canvas.drawLine(marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "2"))) + marginTop), width, (float) (oneHeight * (maxItem - (switchText(title, "2"))) + marginTop), mPaint);
        canvas.drawLine(marginLeft, (float) (oneHeight * (maxItem - (switchText(title, "1"))) + marginTop), width, (float) (oneHeight * (maxItem - (switchText(title, "1"))) + marginTop), mPaint);
        // maxItem - maxItem is 0, so this is the top line at y = marginTop.
        canvas.drawLine(marginLeft, oneHeight * (maxItem - (maxItem)) + marginTop, width, oneHeight * (maxItem - (maxItem)) + marginTop, mPaint);
        // oneHeight * (maxItem - minItem) equals height - marginBottom - marginTop, so this bottom
        // line lands at height - marginBottom.
        canvas.drawLine(marginLeft, oneHeight * (maxItem - (minItem)) + marginTop, width, oneHeight * (maxItem - (minItem)) + marginTop, mPaint);
    }

    /**
     * Called with the 0-based index of the sample under the finger each time a drag moves the
     * marker to a new in-range column; setTime does not call it.
     */
    public interface GraphsListener {
        void onLineChanged(int position);
    }

    public void setGraphsListener(GraphsListener listener) {
        this.listener = listener;
    }


    /**
     * Converts the 1-based column back to a sample index; -1 means nothing is selected.
     */
    public int getTime() {
        return time-1;
    }

    /**
     * Takes a 0-based sample index and redraws. Only time changes; moveLineX keeps its last value,
     * and the next drag compares against that value.
     */
    public void setTime(int time) {
        this.time = time + 1;
        invalidate();
    }
}
