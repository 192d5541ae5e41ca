/*
 * Builds a whole table from a VHTwoTitleAdapter as nested LinearLayouts in one pass, with no view
 * recycling. setAdapter first measures every column's width from its title and cell texts. It then
 * builds a fixed strip for column 0, unless firstColumnIsMove is set, and a horizontally scrolling
 * body that holds the top-title row, the column-title row and one line per data row. Call
 * setFirstColumnIsMove before setAdapter, because the flag is read only there; each setAdapter
 * call clears the view and rebuilds everything.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A table that shows all its rows (no list, for use as a list header) under a two-level header:
 * top titles of 17dp, each over an equal share of the 17dp column titles, then rows of 54dp.
 * Column 0 stays fixed at the left unless firstColumnIsMove.
 */
public class VHTwoTitleTableView extends LinearLayout {
    private Context context;
    private boolean firstColumnIsMove;
    /**
     * Pixel width of each column, indexed like the adapter's title list and filled by
     * measureWidths before any view is laid out.
     */
    private int[] widths;

    public VHTwoTitleTableView(Context context) {
        this(context, null);
    }

    public VHTwoTitleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setFirstColumnIsMove(boolean firstColumnIsMove) {
        this.firstColumnIsMove = firstColumnIsMove;
    }

    public void setAdapter(VHTwoTitleAdapter adapter) {
        removeAllViews();
        int columns = adapter.getContentColumn();
        measureWidths(adapter);
        // Index of the first column inside the scrolling body: 1 when column 0 sits in the fixed
        // strip, else 0.
        int first = firstColumnIsMove ? 0 : 1;
        int titleHeight = dp(17);
        int rowHeight = dp(54);

        if (!firstColumnIsMove && columns > 0) {
            LinearLayout fixed = new LinearLayout(context);
            fixed.setOrientation(VERTICAL);
            // The fixed column's title is two title heights tall, so it lines up with both header
            // rows of the body.
            fixed.addView(adapter.getTitleView(0, fixed), new LayoutParams(widths[0], titleHeight * 2));
            for (int row = 0; row < adapter.getContentRows(); row++) {
                fixed.addView(adapter.getTableCellView(row, 0, null, fixed), new LayoutParams(widths[0], rowHeight));
            }
            addView(fixed);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        List<String> topTitles = adapter.getTopTitleData();
        int groups = topTitles == null ? 0 : topTitles.size();
        // Integer division shares the body columns among the top titles, e.g. 7 columns with the
        // first fixed and 2 top titles gives 6 / 2 = 3 each; with 8 columns, 7 / 2 = 3, and column
        // 7 has no top title above it.
        int perGroup = groups == 0 ? 0 : (columns - first) / groups;
        LinearLayout topRow = new LinearLayout(context);
        LinearLayout titleRow = new LinearLayout(context);
        for (int g = 0; g < groups; g++) {
            int width = 0;
            // Each top title is as wide as the columns beneath it put together, e.g. widths 60, 80
            // and 70 px give 210 px, so the two header rows stay aligned.
            for (int c = first + g * perGroup; c < first + (g + 1) * perGroup; c++) {
                width += widths[c];
            }
            topRow.addView(adapter.getTopTitleView(g, topRow), new LayoutParams(width, titleHeight));
        }
        for (int c = first; c < columns; c++) {
            // With no top titles, the column titles take the double height, so the header still
            // matches the fixed column's title.
            titleRow.addView(adapter.getTitleView(c, titleRow), new LayoutParams(widths[c], groups == 0 ? titleHeight * 2 : titleHeight));
        }
        if (groups > 0) {
            body.addView(topRow);
        }
        body.addView(titleRow);
        for (int row = 0; row < adapter.getContentRows(); row++) {
            LinearLayout line = new LinearLayout(context);
            for (int c = first; c < columns; c++) {
                line.addView(adapter.getTableCellView(row, c, null, line), new LayoutParams(widths[c], rowHeight));
            }
            body.addView(line);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(body);
        // Width 0 with weight 1 lets the scroller take whatever width the fixed strip leaves.
        addView(scroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void measureWidths(VHTwoTitleAdapter adapter) {
        // The Paint uses the same 13sp size as the cell TextViews, so the measured text matches
        // what is drawn.
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        int padding = dp(16);
        List<String> titles = adapter.getTitleData();
        widths = new int[titles.size()];
        for (int c = 0; c < titles.size(); c++) {
            // A column is as wide as its widest text plus 16dp of padding, capped at 160dp, e.g.
            // at density 2 a 40 px title and a 100 px longest cell give 132 px, under the 320 px
            // cap; null and missing cells are skipped.
            int width = (int) paint.measureText(titles.get(c)) + padding;
            for (List<String> row : adapter.getDataList()) {
                if (c < row.size() && row.get(c) != null) {
                    width = Math.max(width, (int) paint.measureText(row.get(c)) + padding);
                }
            }
            widths[c] = Math.min(width, dp(160));
        }
    }
}
