/*
 * Builds a title row and then a list whose rows share one layout: a leading slot, a fixed
 * first-column group and a horizontal scroll view with the other columns. setAdapter drops the old
 * table, builds the titles to get starting widths from the measured titles and the data text, then
 * makes the list, wrapped in a TableViewPullToRefreshLayout when refreshable() is true. Every
 * row's scroll view, the title's included, is registered here, and the one under the finger drives
 * the others. Cells come from the VHBaseAdapter, are reused per column and sized from the shared
 * width map.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A table: a title row above a pull-to-refresh list of rows. Column 0 stays fixed at the left
 * (unless firstColumnIsMove) while the other columns scroll sideways together in every row.
 * A tap on column 0 goes to the FirstColumnClickListener, a long press on the rest of a row to the
 * RowLongClickListener and a tap on a title to the OnTopTitleClickListener.
 */
public class VHTableView extends LinearLayout implements HListViewScrollView.ScrollChangedListener {
    protected Context context;
    protected boolean showTitle = true;
    protected boolean firstColumnIsMove = false;
    protected boolean rowClick = false;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private int titleHeight;
    private int rowHeight;
    private int maxWidth;
    /**
     * Pixel width per column index, shared by titles and cells; filled by initTitles and
     * updataMaxWidth, cleared by cleanup.
     */
    private HashMap<Integer, Integer> widthMap = new HashMap<>();
    /**
     * One entry per Row built, the title row first; recycled rows are not added again.
     */
    private List<HListViewScrollView> hScrollViews = new ArrayList<>();
    private HListViewScrollView currentTouchView;
    protected Row titleRow;
    protected VHBaseAdapter tableAdapter;
    protected PullListView listView;
    protected TableViewPullToRefreshLayout refreshLayout;
    private ContentAdapter adapter;
    /**
     * Kept across setAdapter, so the same headers go onto each new list.
     */
    private List<View> headerViews = new ArrayList<>();
    private TableViewPullToRefreshLayout.OnRefreshListener onRefreshListener;
    private FirstColumnClickListener firstColumnClickListener;
    private RowLongClickListener rowLongClickListener;
    private OnTopTitleClickListener onTopTitleClickListener;

    public VHTableView(Context context) {
        this(context, null);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Titles are 34dp high and rows 44dp; updataMaxWidth caps column 0 at 160dp.
        titleHeight = dp(34);
        rowHeight = dp(44);
        maxWidth = dp(160);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * cleanup runs first, and the titles come before the list because rows use the column count
     * and the widths that initTitles sets up.
     */
    public void setAdapter(VHBaseAdapter tableAdapter) {
        cleanup();
        this.tableAdapter = tableAdapter;
        initTitles();
        initContentList();
    }

    /**
     * Headers come off the old list before it is dropped so they can join the next one;
     * headerViews and all listeners are kept.
     */
    public void cleanup() {
        if (listView != null) {
            for (View header : headerViews) {
                listView.removeHeaderView(header);
            }
        }
        removeAllViews();
        widthMap.clear();
        hScrollViews.clear();
        titleRow = null;
        listView = null;
        refreshLayout = null;
        adapter = null;
    }

    public void removeListView() {
        if (refreshLayout != null) {
            removeView(refreshLayout);
        } else if (listView != null) {
            removeView(listView);
        }
        refreshLayout = null;
        listView = null;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (titleRow != null) {
            titleRow.root.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }

    /**
     * Read whenever a cell is placed, so set it before setAdapter; otherwise the title row and
     * recycled rows hold column 0 in different groups.
     */
    public void setFirstColumnIsMove(boolean firstColumnIsMove) {
        this.firstColumnIsMove = firstColumnIsMove;
    }

    /**
     * Stored for lists built later and applied to the current one; the refresh layout reads it
     * through PullListView.
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (listView != null) {
            listView.setPullDownEnable(enable);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (listView != null) {
            listView.setPullUpEnable(enable);
        }
    }

    /**
     * Stored and handed on when initContentList builds the refresh layout; with none set, that
     * layout starts no pulls.
     */
    public void setOnRefreshListener(TableViewPullToRefreshLayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void refreshFinish() {
        if (refreshLayout != null) {
            refreshLayout.refreshFinish(true);
        }
    }

    public void loadMoreFinish() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreFinish(true);
        }
    }

    /**
     * Widths reach the titles first, then rows rebind and read widthOf again; does nothing before
     * setAdapter.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            applyTitleWidths();
            adapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (listView != null) {
            attachHeader(view);
        }
    }

    /**
     * A view may have only one parent, so it is taken out of any parent it has before the list
     * takes it.
     */
    private void attachHeader(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeViewInLayout(view);
        }
        listView.addHeaderView(view);
    }

    public void setFirstColumnClickListener(FirstColumnClickListener firstColumnClickListener) {
        this.firstColumnClickListener = firstColumnClickListener;
    }

    public void setRowLongClickListener(RowLongClickListener rowLongClickListener) {
        this.rowLongClickListener = rowLongClickListener;
    }

    public void setOnTopTitleClickListener(OnTopTitleClickListener onTopTitleClickListener) {
        this.onTopTitleClickListener = onTopTitleClickListener;
    }

    protected boolean refreshable() {
        return true;
    }

    protected PullListView createListView() {
        return new PullListView(context);
    }

    /**
     * Position -1 means the title row; subclasses may fill the slot, and here it is hidden.
     */
    protected void bindLeading(Row row, int position) {
        row.leading.setVisibility(GONE);
    }

    /**
     * root holds leading, firstColumn and scroll side by side, and scroll wraps dataGroup;
     * cells[c] is the view now showing column c.
     */
    protected class Row {
        public LinearLayout root;
        public LinearLayout leading;
        public LinearLayout firstColumn;
        public HListViewScrollView scroll;
        public LinearLayout dataGroup;
        View[] cells;
    }

    private Row createRow() {
        Row row = new Row();
        row.root = new LinearLayout(context);
        row.root.setOrientation(HORIZONTAL);
        row.leading = new LinearLayout(context);
        row.firstColumn = new LinearLayout(context);
        row.scroll = new HListViewScrollView(context);
        row.scroll.setHorizontalScrollBarEnabled(false);
        row.dataGroup = new LinearLayout(context);
        // dataGroup takes its content width inside the scroll view, so the columns may be wider
        // than the screen; the scroll view gets the space beside the fixed parts through weight 1.
        row.scroll.addView(row.dataGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.root.addView(row.leading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.root.addView(row.firstColumn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.root.addView(row.scroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.cells = new View[tableAdapter.getContentColumn()];
        addHViews(row.scroll);
        return row;
    }

    /**
     * With column 0 fixed, column 0 goes to firstColumn at index 0 and column 3 to dataGroup at
     * index 2; with firstColumnIsMove, column 3 sits at index 3 of dataGroup.
     */
    private ViewGroup groupOf(Row row, int column) {
        return !firstColumnIsMove && column == 0 ? row.firstColumn : row.dataGroup;
    }

    private int indexIn(int column) {
        return firstColumnIsMove ? column : Math.max(0, column - 1);
    }

    private int widthOf(int column) {
        Integer width = widthMap.get(column);
        return width == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
    }

    private void initTitles() {
        titleRow = createRow();
        for (int column = 0; column < tableAdapter.getContentColumn(); column++) {
            final int index = column;
            ViewGroup group = groupOf(titleRow, column);
            final View title = tableAdapter.getTitleView(column, group);
            // measure(0, 0) passes an UNSPECIFIED spec both ways, so the title reports its natural
            // width, which becomes the column's starting width.
            title.measure(0, 0);
            widthMap.put(column, title.getMeasuredWidth());
            group.addView(title);
            titleRow.cells[column] = title;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopTitleClickListener != null) {
                        onTopTitleClickListener.OnTopTitleClickListener(index, title);
                    }
                }
            });
        }
        bindLeading(titleRow, -1);
        addView(titleRow.root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleRow.root.setVisibility(showTitle ? VISIBLE : GONE);
        // Columns are widened to fit the data only when the adapter has both lists; otherwise the
        // measured title widths stay.
        if (tableAdapter.getDataList() != null && tableAdapter.getTitleData() != null) {
            updataMaxWidth(tableAdapter.getDataList(), tableAdapter.getTitleData());
        }
        applyTitleWidths();
    }

    private void applyTitleWidths() {
        if (titleRow == null) {
            return;
        }
        for (int column = 0; column < titleRow.cells.length; column++) {
            titleRow.cells[column].setLayoutParams(new LayoutParams(widthOf(column), titleHeight));
        }
    }

    private void initContentList() {
        listView = createListView();
        // Flags set earlier through the setters go onto the new list here.
        listView.setPullDownEnable(refreshEnable);
        listView.setPullUpEnable(loadMoreEnable);
        listView.setDividerHeight(0);
        for (View header : headerViews) {
            attachHeader(header);
        }
        adapter = new ContentAdapter();
        listView.setAdapter(adapter);
        if (refreshable()) {
            refreshLayout = new TableViewPullToRefreshLayout(context);
            refreshLayout.setOnRefreshListener(onRefreshListener);
            // PullToRefreshLayout's addView override puts the list between its tips at full width
            // with weight 1, whatever sizes are given.
            refreshLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A row built after the table has scrolled starts at the title row's offset. The scrollTo is
     * posted so it runs after the row is laid out, since HorizontalScrollView clamps scrolls to
     * its content width.
     */
    public void addHViews(final HListViewScrollView hScrollView) {
        if (!hScrollViews.isEmpty()) {
            final int scrollX = hScrollViews.get(0).getScrollX();
            if (scrollX != 0) {
                hScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        hScrollView.setScrollChangedListener(this);
        hScrollViews.add(hScrollView);
    }

    @Override
    public void setCurrentTouchView(HListViewScrollView currentTouchView) {
        this.currentTouchView = currentTouchView;
    }

    @Override
    public HListViewScrollView getCurrentTouchView() {
        return currentTouchView;
    }

    /**
     * Moves every other registered view to the touched view's offset; their own onScrollChanged
     * sees they are not current and passes nothing on.
     */
    @Override
    public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
        for (HListViewScrollView scrollView : hScrollViews) {
            if (scrollView != currentTouchView) {
                scrollView.scrollTo(l, t);
            }
        }
    }

    /**
     * Each column takes the widest of its stored width, its title and every non-null cell,
     * measured at 14sp with "↑**" appended for room; column 0 is capped at maxWidth. Columns are
     * counted from titleData, and rows too short for a column are skipped. If the sum is under the
     * screen width, the last column takes the rest: at 1080px, widths 200, 300 and 250 make the
     * last 580.
     */
    public void updataMaxWidth(List<List<String>> data, List<String> titleData) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        int columns = titleData.size();
        int total = 0;
        for (int i = 0; i < columns; i++) {
            int width = widthMap.containsKey(i) ? widthMap.get(i) : 0;
            width = Math.max(width, (int) paint.measureText(titleData.get(i) + "↑**"));
            for (List<String> row : data) {
                if (row != null && i < row.size() && row.get(i) != null) {
                    width = Math.max(width, (int) paint.measureText(row.get(i) + "↑**"));
                }
            }
            if (i == 0 && width > maxWidth) {
                width = maxWidth;
            }
            widthMap.put(i, width);
            total += width;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (columns > 0 && total < screenWidth) {
            widthMap.put(columns - 1, widthMap.get(columns - 1) + screenWidth - total);
        }
        applyTitleWidths();
    }

    /**
     * The same update with no sort mark on any title.
     */
    public static synchronized void updataTable(List<List<String>> list, List<String> titleData, List<List<String>> contentData, int pageNo) {
        updataTable(list, titleData, contentData, pageNo, null, null);
    }

    /**
     * In list, row 0 holds titles, the last row names columns to drop and the rows between are
     * data; list needs at least one row. For example, [[A,B,C],[1,2,3],[B]] gives titles [A,C] and
     * data [[1,3]]. A pageNo of 1 or less clears and refills both outputs; higher pages only
     * append data rows. A title contained in PXZD gets ↓ when PXFS is "desc", else ↑. Calls are
     * serialized on the class lock.
     */
    public static synchronized void updataTable(List<List<String>> list, List<String> titleData, List<List<String>> contentData, int pageNo, String PXZD, String PXFS) {
        int lastRow = list.size() - 1;
        ArrayList<Integer> skipColumn = new ArrayList<>();
        // A title equal to any name in the last row is dropped; with a single row, the last row is
        // the title row, so every column is dropped.
        for (int a = 0; a < list.get(lastRow).size(); a++) {
            for (int b = 0; b < list.get(0).size(); b++) {
                if (list.get(0).get(b).equals(list.get(lastRow).get(a))) {
                    skipColumn.add(b);
                }
            }
        }
        if (pageNo <= 1) {
            titleData.clear();
            contentData.clear();
            for (int t = 0; t < list.get(0).size(); t++) {
                if (!skipColumn.contains(t)) {
                    String title = list.get(0).get(t);
                    if (PXZD != null && PXZD.contains(title)) {
                        title = title + ("desc".equals(PXFS) ? "↓" : "↑");
                    }
                    titleData.add(title);
                }
            }
        }
        for (int li = 1; li < list.size() - 1; li++) {
            List<String> contentRowData = new ArrayList<>();
            for (int ly = 0; ly < list.get(li).size(); ly++) {
                if (!skipColumn.contains(ly)) {
                    contentRowData.add(list.get(li).get(ly));
                }
            }
            contentData.add(contentRowData);
        }
    }

    /**
     * Tags hold the adapter positions set in getView, so header views are not counted.
     */
    private final OnClickListener firstColumnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (firstColumnClickListener != null) {
                firstColumnClickListener.onClick((Integer) v.getTag());
            }
        }
    };

    /**
     * The adapter's OnClickContentRowItem always runs; when rowClick is set, the
     * RowLongClickListener is also told of the tap.
     */
    private final OnClickListener rowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            tableAdapter.OnClickContentRowItem(position, v);
            if (rowClick && rowLongClickListener != null) {
                rowLongClickListener.onLongClick(position);
            }
        }
    };

    /**
     * Returns true only when a listener took the press; without one it is not consumed.
     */
    private final OnLongClickListener rowLongClick = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (rowLongClickListener != null) {
                rowLongClickListener.onLongClick((Integer) v.getTag());
                return true;
            }
            return false;
        }
    };

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tableAdapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return tableAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row and its listeners are made only when nothing is recycled; the listeners read the
         * position from tags that are refreshed on each bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView == null) {
                row = createRow();
                convertView = row.root;
                convertView.setTag(row);
                row.firstColumn.setOnClickListener(firstColumnClick);
                row.dataGroup.setOnClickListener(rowClickListener);
                if (!rowClick) {
                    row.dataGroup.setOnLongClickListener(rowLongClick);
                }
            } else {
                row = (Row) convertView.getTag();
            }
            for (int column = 0; column < row.cells.length; column++) {
                ViewGroup group = groupOf(row, column);
                View old = row.cells[column];
                // The current cell is offered back for reuse. If another view returns, it takes
                // the old one's place, and Math.min keeps the index within the group's children.
                View cell = tableAdapter.getTableCellView(position, column, old, group);
                if (cell != old) {
                    if (old != null) {
                        group.removeView(old);
                    }
                    group.addView(cell, Math.min(indexIn(column), group.getChildCount()));
                    row.cells[column] = cell;
                }
                // Sized on every bind so width changes from notifyDataChanged reach recycled rows.
                cell.setLayoutParams(new LayoutParams(widthOf(column), rowHeight));
            }
            row.firstColumn.setTag(position);
            row.dataGroup.setTag(position);
            bindLeading(row, position);
            return convertView;
        }
    }

    public interface FirstColumnClickListener {
        void onClick(int row);
    }

    public interface RowLongClickListener {
        void onLongClick(int row);
    }

    public interface OnTopTitleClickListener {
        void OnTopTitleClickListener(int column, View cellView);
    }
}
