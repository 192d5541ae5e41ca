/* Stand-in for SmartTable's table view (not served by any registry): a View that lays out the
   TableData's rows under its (grouped) column titles, draws the cells as text on the Canvas, scrolls
   by dragging with fixed columns kept at the left, and reports taps on a column's cells. */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final GestureDetector gestureDetector;
    private TableData<T> tableData;
    private final List<Column> leaves = new ArrayList<>();
    private final List<Boolean> leafFixed = new ArrayList<>();
    // Every title cell: the column and {level, first leaf, last leaf}.
    private final List<Column> nodes = new ArrayList<>();
    private final List<int[]> spans = new ArrayList<>();
    private int depth;
    private Object[][] values;
    private String[][] texts;
    private int[] leafWidth;
    private int[] leafX;
    private int seqWidth;
    private int titleHeight;
    private int headerRowHeight;
    private int rowHeight;
    private int headerBottom;
    private int totalWidth;
    private int totalHeight;
    private int offsetX;
    private int offsetY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX = Math.max(0, Math.min(offsetX + (int) distanceX, totalWidth - getWidth()));
                offsetY = Math.max(0, Math.min(offsetY + (int) distanceY, totalHeight - getHeight()));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                clickAt(e.getX(), e.getY());
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        leaves.clear();
        leafFixed.clear();
        nodes.clear();
        spans.clear();
        depth = 0;
        for (Column column : tableData.getColumns()) {
            addColumn(column, 0, false);
        }
        List<T> rows = tableData.getT();
        boolean count = false;
        for (Column leaf : leaves) {
            count |= tableData.isShowCount() && leaf.isAutoCount();
        }
        values = new Object[rows.size()][leaves.size()];
        texts = new String[rows.size() + (count ? 1 : 0)][leaves.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int l = 0; l < leaves.size(); l++) {
                values[r][l] = leaves.get(l).getValue(rows.get(r));
                texts[r][l] = values[r][l] == null ? "" : String.valueOf(values[r][l]);
            }
        }
        if (count) {
            for (int l = 0; l < leaves.size(); l++) {
                texts[rows.size()][l] = leaves.get(l).isAutoCount() ? countText(l) : "";
            }
        }
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    private void addColumn(Column column, int level, boolean fixed) {
        boolean isFixed = fixed || column.isFixed();
        int first = leaves.size();
        if (column.isParent()) {
            for (Object child : column.getChildren()) {
                addColumn((Column) child, level + 1, isFixed);
            }
        } else {
            leaves.add(column);
            leafFixed.add(isFixed);
        }
        nodes.add(column);
        spans.add(new int[]{level, first, leaves.size() - 1});
        depth = Math.max(depth, level + 1);
    }

    /** The sum of a column of numbers, otherwise the number of filled cells. */
    private String countText(int leaf) {
        double sum = 0;
        int filled = 0;
        boolean numbers = true;
        for (Object[] row : values) {
            if (row[leaf] == null) {
                continue;
            }
            filled++;
            if (row[leaf] instanceof Number) {
                sum += ((Number) row[leaf]).doubleValue();
            } else {
                numbers = false;
            }
        }
        if (!numbers) {
            return String.valueOf(filled);
        }
        return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
    }

    private void measureTable() {
        if (tableData == null) {
            totalWidth = 0;
            totalHeight = 0;
            return;
        }
        // Padding is fixed at 10 dp across and 8 dp down here, not read from the config's padding
        // settings as in the real table.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (8 * density);
        config.getContentStyle().fillPaint(paint);
        rowHeight = textHeight() + 2 * padV;
        leafWidth = new int[leaves.size()];
        for (int l = 0; l < leaves.size(); l++) {
            float width = 0;
            for (String[] row : texts) {
                width = Math.max(width, paint.measureText(row[l]));
            }
            leafWidth[l] = (int) width + 2 * padH;
        }
        seqWidth = config.isShowYSequence()
                ? (int) paint.measureText(String.valueOf(texts.length)) + 2 * config.getSequenceHorizontalPadding() : 0;
        int seqHeight = config.isShowXSequence() ? rowHeight : 0;
        config.getColumnTitleStyle().fillPaint(paint);
        headerRowHeight = textHeight() + 2 * padV;
        // Children come before their group, so a group wider than its children widens its last child.
        for (int i = 0; i < nodes.size(); i++) {
            int[] span = spans.get(i);
            int needed = (int) paint.measureText(nodes.get(i).getColumnName()) + 2 * padH;
            int have = 0;
            for (int l = span[1]; l <= span[2]; l++) {
                have += leafWidth[l];
            }
            if (needed > have) {
                leafWidth[span[2]] += needed - have;
            }
        }
        titleHeight = config.isShowTableTitle() ? headerRowHeight : 0;
        headerBottom = titleHeight + seqHeight + depth * headerRowHeight;
        totalWidth = seqWidth;
        for (int width : leafWidth) {
            totalWidth += width;
        }
        totalHeight = headerBottom + texts.length * rowHeight;
        // Fixed columns stick to the left edge (after earlier fixed ones) once scrolled past it.
        leafX = new int[leaves.size()];
        int naturalX = seqWidth;
        int fixedRight = seqWidth;
        for (int l = 0; l < leaves.size(); l++) {
            leafX[l] = naturalX - offsetX;
            if (leafFixed.get(l)) {
                leafX[l] = Math.max(leafX[l], fixedRight);
                fixedRight = leafX[l] + leafWidth[l];
            }
            naturalX += leafWidth[l];
        }
    }

    private int textHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        measureTable();
        int dataRows = values.length;
        FontStyle contentStyle = config.getContentStyle();
        ICellBackgroundFormat<CellInfo> cellFormat = config.getContentCellBackgroundFormat();
        canvas.save();
        canvas.clipRect(0, headerBottom, getWidth(), getHeight());
        // Scrolled columns first, fixed ones over them.
        for (int pass = 0; pass < 2; pass++) {
            for (int l = 0; l < leaves.size(); l++) {
                if (leafFixed.get(l) != (pass == 1)) {
                    continue;
                }
                for (int r = 0; r < texts.length; r++) {
                    int top = headerBottom + r * rowHeight - offsetY;
                    rect.set(leafX[l], top, leafX[l] + leafWidth[l], top + rowHeight);
                    fillWhite(canvas);
                    if (cellFormat != null && r < dataRows) {
                        cellFormat.drawBackground(canvas, rect, new CellInfo(r, l, texts[r][l]), paint);
                    }
                    drawCellText(canvas, texts[r][l], contentStyle);
                }
            }
        }
        if (seqWidth > 0) {
            for (int r = 0; r < texts.length; r++) {
                int top = headerBottom + r * rowHeight - offsetY;
                rect.set(0, top, seqWidth, top + rowHeight);
                fillWhite(canvas);
                drawCellText(canvas, r < dataRows ? String.valueOf(r + 1) : "", contentStyle);
            }
        }
        canvas.restore();
        if (titleHeight > 0) {
            rect.set(0, 0, getWidth(), titleHeight);
            fillWhite(canvas);
            drawCellText(canvas, tableData.getTableName(), config.getColumnTitleStyle());
        }
        int titlesTop = headerBottom - depth * headerRowHeight;
        if (titlesTop > titleHeight) {
            for (int pass = 0; pass < 2; pass++) {
                for (int l = 0; l < leaves.size(); l++) {
                    if (leafFixed.get(l) == (pass == 1)) {
                        rect.set(leafX[l], titleHeight, leafX[l] + leafWidth[l], titlesTop);
                        fillWhite(canvas);
                        drawCellText(canvas, sequenceLetters(l), contentStyle);
                    }
                }
            }
        }
        IBackgroundFormat titleBackground = config.getColumnTitleBackground();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < nodes.size(); i++) {
                int[] span = spans.get(i);
                if (leafFixed.get(span[1]) != (pass == 1)) {
                    continue;
                }
                int top = titlesTop + span[0] * headerRowHeight;
                int bottom = nodes.get(i).isParent() ? top + headerRowHeight : headerBottom;
                rect.set(leafX[span[1]], top, leafX[span[2]] + leafWidth[span[2]], bottom);
                fillWhite(canvas);
                if (titleBackground != null) {
                    titleBackground.drawBackground(canvas, rect, paint);
                }
                drawCellText(canvas, nodes.get(i).getColumnName(), config.getColumnTitleStyle());
            }
        }
        if (seqWidth > 0) {
            rect.set(0, titleHeight, seqWidth, headerBottom);
            fillWhite(canvas);
            drawCellText(canvas, "", contentStyle);
        }
    }

    private void fillWhite(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
    }

    /**
     * Borders are always a one-pixel light grey line here, not the grid style that the real
     * table's config sets.
     */
    private void drawCellText(Canvas canvas, String text, FontStyle style) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(rect, paint);
        style.fillPaint(paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }

    private static String sequenceLetters(int index) {
        String letters = "";
        for (int n = index; n >= 0; n = n / 26 - 1) {
            letters = (char) ('A' + n % 26) + letters;
        }
        return letters;
    }

    /**
     * Only drags and taps are handled; there is no pinch zoom, which the real table offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    private void clickAt(float x, float y) {
        if (tableData == null || y < headerBottom || x < seqWidth) {
            return;
        }
        int r = (int) ((y - headerBottom + offsetY) / rowHeight);
        if (r >= values.length) {
            return;
        }
        // Fixed columns lie on top, so they take the tap first.
        for (int pass = 1; pass >= 0; pass--) {
            for (int l = 0; l < leaves.size(); l++) {
                if (leafFixed.get(l) == (pass == 1) && x >= leafX[l] && x < leafX[l] + leafWidth[l]) {
                    OnColumnItemClickListener listener = leaves.get(l).getOnColumnItemClickListener();
                    if (listener != null) {
                        listener.onClick(leaves.get(l), texts[r][l], values[r][l], r);
                    }
                    return;
                }
            }
        }
    }
}
