/*
 * Builds a vertical table whose first child is a header row and whose second child is a
 * pull-to-refresh list of rows. The data part of the header and of each row sits in an
 * HListViewScrollView, so they scroll sideways together. setAdapter clears old state, then
 * inflates the header and records each column's measured width in widthMap. It then wraps a
 * PullListView in a TableViewPullToRefreshLayout; the ContentAdapter it creates widens widthMap
 * from the data text and, on each bind, sizes the row cells and the header from it. Each scroller
 * registers through addHViews, and onUIScrollChanged copies the touched scroller's offset to the
 * others. The static updataTable helpers split a raw row list into title and content lists,
 * dropping the columns named in its last row.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.TableViewPullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VHTwoTitle2TableView extends LinearLayout implements HListViewScrollView.ScrollChangedListener {
    private Context context;
    private LayoutInflater inflater;
    private OnTopTitleClickListener onTopTitleClickListener;
    private boolean showTitle;
    /**
     * When false, column 0 is placed in ll_firstcolumn outside the horizontal scroller, so it
     * stays fixed while the rest scrolls. When true, the header's first-column box is hidden and
     * every column goes into the data group.
     */
    private boolean firstColumnIsMove;
    /**
     * Set by the scrollers through ScrollChangedListener. onUIScrollChanged skips this view so the
     * scroller being dragged is not driven back by its own motion.
     */
    private HListViewScrollView currentTouchView;
    private View titleView;
    private PullListView listView;
    TableViewPullToRefreshLayout swipeRefreshLayout;
    /**
     * Maps column index to pixel width. initTitles fills it from measured header views and
     * updataMaxWidth widens it. getMaxHeight, updateUI and updataFirstRowView read it. Loops walk
     * keys 0 to size-1, so the keys must be contiguous from 0.
     */
    private HashMap<Integer, Integer> widthMap = new HashMap<>();
    /**
     * The header's scroller is registered first, then one scroller for each row view the list
     * inflates.
     */
    protected List<HListViewScrollView> mHScrollViews = new ArrayList<HListViewScrollView>();
    int viewWidth;
    /**
     * Applied with setSelection only when the list is built, so it must be set before setAdapter.
     */
    int scrollPosition = 0;
    boolean refreshEnable = true;
    boolean loadMoreEnable = true;
    /**
     * Upper bound applied by updataMaxWidth to column 0 alone, 160dp converted to pixels.
     */
    int maxWidth = CommonMethod.dip2px(160);
    ContentAdapter adapter;
    TableViewPullToRefreshLayout.OnRefreshListener onRefreshListener;


    public VHTwoTitle2TableView(Context context) {
        this(context, null);
    }

    public VHTwoTitle2TableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    /**
     * Vertical orientation stacks the header (child 0) above the list container (child 1).
     */
    private void init() {

        inflater = LayoutInflater.from(context);


        showTitle = true;
        this.firstColumnIsMove = false;
        this.setOrientation(VERTICAL);


    }


    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }



    public void setFirstColumnIsMove(boolean firstColumnIsMove) {
        this.firstColumnIsMove = firstColumnIsMove;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * Reads the list created in setAdapter; listView is null before that.
     */
    public int getCurrturePosition() {
        return listView.getFirstVisiblePosition();
    }


    /**
     * initTitles must run before initContentList, because the ContentAdapter created there widens
     * widthMap, and widthMap starts from the header widths. With showTitle false the header, which
     * is child 0, is hidden but kept, so its widths still apply.
     */
    public void setAdapter(VHTwoTitleAdapter conentAdapter) {
        cleanup();
        initTitles(conentAdapter);
        initContentList(conentAdapter);
        if (!showTitle)
            getChildAt(0).setVisibility(GONE);
    }


    /**
     * Clearing mHScrollViews also drops the old rows' scrollers, so they no longer receive
     * mirrored scrolls.
     */
    public void cleanup() {
        removeAllViews();
        widthMap.clear();
        mHScrollViews.clear();
    }


    /**
     * Child 1 is the refresh layout holding the list; the header at child 0 stays.
     */
    public void removeListView() {
        if (getChildCount() > 1) {
            removeViewAt(1);
        }

    }


    /**
     * The header uses the same row layout as the content rows, so header columns line up with cell
     * columns. index is the next column to place: 1 once column 0 has gone into the fixed box,
     * else 0.
     */
    private void initTitles(VHTwoTitleAdapter conentAdapter) {
        titleView = inflater.inflate(R.layout.vhtable_item_listview, this, false);

        LinearLayout ll_firstcolumn = (LinearLayout) titleView.findViewById(R.id.ll_firstcolumn);
        int index = 0;
        if (firstColumnIsMove) {
            ll_firstcolumn.setVisibility(GONE);
            index = 0;
        } else {
            ll_firstcolumn.removeAllViews();
            View view = conentAdapter.getTitleView(0, ll_firstcolumn);
            // measure(0, 0) passes an UNSPECIFIED spec, so the view reports its natural width,
            // which becomes the starting column width.
            view.measure(0, 0);
            ll_firstcolumn.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            widthMap.put(0, view.getMeasuredWidth());
            index = 1;
        }

        HListViewScrollView chs_datagroup = (HListViewScrollView) titleView.findViewById(R.id.chs_datagroup);
        // mHScrollViews was just emptied by cleanup, so this registration takes no offset copy and
        // does not touch listView.
        addHViews(chs_datagroup);
        LinearLayout ll_datagroup = (LinearLayout) titleView.findViewById(R.id.ll_datagroup);
        ll_datagroup.removeAllViews();
        while (index < conentAdapter.getContentColumn()) {
            // Columns 3 to 11 are grouped under two-level headers: a top label over up to four
            // bottom titles. Traced with enough columns: index 3 forms group 3–6, index 7 forms
            // group 7–10 and index 11 forms group 11–14, after which index 15 is a plain title.
            // With column 0 fixed, the groups become data-group children 2, 3 and 4, which
            // updataFirstRowView relies on.
            if (index >= 3 && index <= 11) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.two_title_layout, ll_datagroup, false);
                TextView tv = (TextView) view.findViewById(R.id.topTitle);
                // The top label depends only on the group's starting column: 3 and 7 each have
                // their own label, and any other start (11) gets the third one.
                if (index==3){
                    tv.setText("政府责任人");
                }else if (index==7){
                    tv.setText("主管部门责任人");
                }else {
                    tv.setText("管理单位责任人");
                }
                int tag = 0;
                // Stops at four titles or at the last column, so a final short group has fewer
                // bottom titles.
                while (tag < 4 && index < conentAdapter.getContentColumn()) {
                    LinearLayout bottomTitle = (LinearLayout) view.findViewById(R.id.bottomTitle);
                    // The cast requires getTitleView to return a TextView for these columns; any
                    // other view type throws ClassCastException.
                    TextView textView = (TextView) conentAdapter.getTitleView(index, ll_datagroup);
                    textView.measure(0, 0);
                    bottomTitle.addView(textView);
                    // Each bottom title keeps its own column width. The group's top label is later
                    // sized to the sum of these widths.
                    widthMap.put(index, textView.getMeasuredWidth());
                    index++;
                    tag++;
                }
                view.measure(0, 0);
                ll_datagroup.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                TextView textView = (TextView) conentAdapter.getTitleView(index, ll_datagroup);
                textView.measure(0, 0);
                ll_datagroup.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                widthMap.put(index, textView.getMeasuredWidth());
                index++;
            }


        }


        // Added as child 0; setAdapter's hiding and removeListView depend on that position.
        addView(titleView);


    }


    public int getStL() {
        return 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public OnTopTitleClickListener getOnTopTitleClickListener() {
        return onTopTitleClickListener;
    }


    public void setOnTopTitleClickListener(OnTopTitleClickListener onTopTitleClickListener) {
        this.onTopTitleClickListener = onTopTitleClickListener;
    }

    /**
     * Only handed to the refresh layout inside initContentList, so a listener set after setAdapter
     * is not passed on.
     */
    public void setOnRefreshListener(TableViewPullToRefreshLayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;


    }

    /**
     * Before the list exists, the flag is kept and applied in initContentList. After that, it goes
     * straight to the list and is also kept, so a later setAdapter applies the latest value.
     */
    public void setRefreshEnable(boolean enable) {
        if (listView == null) {
            refreshEnable = enable;
        } else {
            refreshEnable = enable;
            listView.setPullDownEnable(enable);
        }
    }

    /**
     * Before setAdapter the flag is stored for initContentList. Afterwards it goes straight to the
     * list.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (listView == null) {
            loadMoreEnable = enable;
        } else {
            listView.setPullUpEnable(enable);
        }
    }

    /**
     * swipeRefreshLayout is null until setAdapter has run, so earlier calls do nothing.
     */
    public void refreshFinish() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.refreshFinish(true);

    }

    public void loadMoreFinish() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.loadMoreFinish(true);
    }

    /**
     * adapter is created in setAdapter; calling this earlier throws NullPointerException.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();

    }

    /**
     * The pull flags are applied before the adapter is attached. Creating ContentAdapter widens
     * widthMap before any row is bound. setSelection runs last, once the list has an adapter to
     * position in.
     */
    private void initContentList(VHBaseAdapter conentAdapter) {
        swipeRefreshLayout = new TableViewPullToRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        listView = new PullListView(context);
        listView.setPullUpEnable(loadMoreEnable);
        listView.setPullDownEnable(refreshEnable);
        listView.setDividerHeight(0);
        adapter = new ContentAdapter(conentAdapter);
        listView.setAdapter(adapter);
        setVerticalScrollBarEnabled(true);

        swipeRefreshLayout.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(swipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setSelection(scrollPosition);
    }


    /**
     * A newly inflated row takes the offset of the most recently registered scroller, so it
     * appears at the current horizontal position instead of at 0. The scrollTo is posted to the
     * list so it runs after the row has been laid out.
     */
    public void addHViews(final HListViewScrollView hScrollView) {
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            HListViewScrollView scrollView = mHScrollViews.get(size - 1);
            final int scrollX = scrollView.getScrollX();
            // A zero offset is already the new scroller's start, so no copy is posted.
            if (scrollX != 0) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        hScrollView.setScrollChangedListener(this);
        mHScrollViews.add(hScrollView);
    }


    @Override
    public void setCurrentTouchView(HListViewScrollView currentTouchView) {
        this.currentTouchView = currentTouchView;
    }


    @Override
    public HListViewScrollView getCurrentTouchView() {
        return currentTouchView;
    }


    @Override
    public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
        for (HListViewScrollView scrollView : mHScrollViews) {
            if (currentTouchView != scrollView)
                scrollView.smoothScrollTo(l, t);
        }
    }


    /**
     * Asks the VHBaseAdapter for each cell and passes the view last stored for that column so it
     * can be reused. The parent is the fixed first-column box for column 0 when it is fixed, and
     * the data group otherwise. Results are stored back into viewHolder.views.
     */
    private ViewHolder updateViews(VHBaseAdapter conentAdapter, ViewHolder viewHolder, LinearLayout ll_firstcolumn, LinearLayout ll_datagroup, int row) {
        for (int column = 0; column < conentAdapter.getContentColumn(); column++) {
            if (!firstColumnIsMove && column == 0) {
                viewHolder.views[0] = conentAdapter.getTableCellView(row, 0, viewHolder.views[0], ll_firstcolumn);
            } else {
                viewHolder.views[column] = conentAdapter.getTableCellView(row, column, viewHolder.views[column], ll_datagroup);
            }

        }

        return viewHolder;
    }

    /**
     * Width in pixels of text drawn with the view's paint; padding is not included.
     */
    public static float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        return paint.measureText(text);
    }

    /**
     * For each column, keeps the largest of the current width, the title's text width and every
     * row's text width (dataIndex -1 stands for the title). Each text is measured at 14sp with an
     * arrow suffix appended, matching the arrow updataTable may add to a sorted title. titleData
     * and every data row need at least widthMap.size() entries.
     */
    public void updataMaxWidth(List<List<String>> data, List<String> titleData) {
        TextView tv=new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        for (int i = 0; i < widthMap.size(); i++) {
            for (int dataIndex = -1; dataIndex < data.size(); dataIndex++) {
                int width;

                if (dataIndex == -1) {
                    width = (int) Math.max(widthMap.get(i),getTextViewLength(tv,titleData.get(i)+"↑**"));
                } else {
                    width = (int) Math.max(widthMap.get(i),getTextViewLength(tv,data.get(dataIndex).get(i)+"↑**"));
                }
                // Only the first column is capped, so a long first-column value cannot take up
                // most of the width.
                if(i==0&&width>maxWidth)
                    width=maxWidth;
                widthMap.put(i, width);

            }
        }
        float widths = 0;
        for (int j = 0; j < widthMap.size(); j++) {
            widths += widthMap.get(j);
        }
        float screenWidth=CommonMethod.getWidthPixels(this.getContext());
        // Any space left on screen goes to the last column. For example, widths 100, 200 and 300
        // on a 1080-pixel screen sum to 600, so the last column becomes 300 + 480 = 780.
        if (widths<screenWidth){
            widthMap.put(widthMap.size() - 1,(int) (widthMap.get(widthMap.size() - 1)+(screenWidth -widths )));
        }
    }

    /**
     * Row 0 of list holds column names, the last row names the columns to hide, and the rows
     * between are data. For example, row 0 [A, B, C] with last row [B] skips index 1: titles
     * become [A, C] and a data row [1, 2, 3] becomes [1, 3]. A pageNo of 1 or less resets both
     * outputs; later pages only append content. The list must not be empty, and a two-row list
     * adds no content.
     */
    public static synchronized void updataTable(List<List<String>> list, List<String> titleData, List<List<String>> contentData, int pageNo) {
        int lastRow = list.size() - 1;
        ArrayList<Integer> skipCulomn = new ArrayList<>();

        //最后一行中列出的列名对应的列不显示
        for (int a = 0; a < list.get(lastRow).size(); a++) {
            for (int b = 0; b < list.get(0).size(); b++) {
                // A hidden name matching several headers adds each matching index. Repeated
                // indexes are harmless because only contains is checked.
                if (list.get(0).get(b).equals(list.get(lastRow).get(a))) {
                    skipCulomn.add(b);
                }
            }
        }
        //标题：
        if (pageNo <= 1) {
            titleData.clear();
            contentData.clear();
            for (int t = 0; t < list.get(0).size(); t++) {
                if (!skipCulomn.contains(t))
                    titleData.add(list.get(0).get(t));
            }
        }
        //内容：
        for (int li = 1; li < list.size() - 1; li++) {
            List<String> contentRowData = new ArrayList<>();
            for (int ly = 0; ly < list.get(li).size(); ly++) {
                if (!skipCulomn.contains(ly)) {
                    contentRowData.add(list.get(li).get(ly));
                }
            }

            contentData.add(contentRowData);
        }
    }

    /**
     * Same split as the overload above, but titles found in PXZD get a down arrow when PXFS equals
     * "desc", and an up arrow otherwise. PXZD.contains is a substring test, so any title text
     * contained in PXZD is marked. A null PXZD marks nothing.
     */
    public static synchronized void updataTable(List<List<String>> list, List<String> titleData, List<List<String>> contentData, int pageNo, String PXZD, String PXFS) {
        int lastRow = list.size() - 1;
        ArrayList<Integer> skipCulomn = new ArrayList<>();

        //最后一行中列出的列名对应的列不显示
        for (int a = 0; a < list.get(lastRow).size(); a++) {
            for (int b = 0; b < list.get(0).size(); b++) {
                if (list.get(0).get(b).equals(list.get(lastRow).get(a))) {
                    skipCulomn.add(b);
                }
            }
        }
        //标题：
        if (pageNo <= 1) {
            titleData.clear();
            contentData.clear();
            for (int t = 0; t < list.get(0).size(); t++) {
                if (!skipCulomn.contains(t)) {
                    if (PXZD != null && PXZD.contains(list.get(0).get(t))) {
                        if ("desc".equals(PXFS)) {
                            titleData.add(list.get(0).get(t) + "↓");
                        } else {
                            titleData.add(list.get(0).get(t) + "↑");
                        }
                    } else {
                        titleData.add(list.get(0).get(t));
                    }

                }
            }
        }
        //内容：
        for (int li = 1; li < list.size() - 1; li++) {
            List<String> contentRowData = new ArrayList<>();
            for (int ly = 0; ly < list.get(li).size(); ly++) {
                if (!skipCulomn.contains(ly)) {
                    contentRowData.add(list.get(li).get(ly));
                }
            }

            contentData.add(contentRowData);
        }
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Measures each cell at exactly its column width with unspecified height and returns the
     * tallest. Every entry of views must already be filled.
     */
    private int getMaxHeight(VHBaseAdapter conentAdapter, View[] views) {
        int maxHeight = 0;
        for (int column = 0; column < conentAdapter.getContentColumn(); column++) {
            int width = MeasureSpec.makeMeasureSpec(widthMap.get(column), MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            views[column].measure(width, height);
            maxHeight = Math.max(maxHeight, views[column].getMeasuredHeight());
        }
        return maxHeight;
    }

    /**
     * Prints the character count of every cell; the casts assume getItem returns a List of
     * Strings.
     */
    public void printCellLengths(VHBaseAdapter conentAdapter) {
        for (int rows = 0; rows < conentAdapter.getContentRows(); rows++) {
            for (int i = 0; i < ((List) conentAdapter.getItem(rows)).size(); i++) {
                System.out.println(((String) ((List) conentAdapter.getItem(rows)).get(i)).toCharArray().length + "字符串的长度");
            }
        }

    }

    /**
     * Rows use a fixed 54dp height. When both containers already hold children (a reused row),
     * only their layout params are reset: the first-column child gets width 0, and data child i
     * gets width i+1. Otherwise the cells are added fresh at their column widths. With
     * firstColumnIsMove true, ll_firstcolumn stays empty, so every bind takes the rebuild branch.
     */
    private void updateUI(VHBaseAdapter conentAdapter, LinearLayout ll_firstcolumn, LinearLayout ll_datagroup, View[] views, int maxHeight) {
        int height=CommonMethod.dip2px(54);
        if (ll_firstcolumn.getChildCount() > 0 && ll_datagroup.getChildCount() > 0) {
            View vie = ll_firstcolumn.getChildAt(0);
            vie.setLayoutParams(new LinearLayout.LayoutParams(widthMap.get( 0), height));
            for (int i = 0; i < ll_datagroup.getChildCount(); i++) {
                vie = ll_datagroup.getChildAt(i);
                vie.setLayoutParams(new LinearLayout.LayoutParams(widthMap.get(i + 1), height));

            }

        } else {
            ll_firstcolumn.removeAllViews();
            ll_datagroup.removeAllViews();
            for (int column = 0; column < conentAdapter.getContentColumn(); column++) {
                if (!firstColumnIsMove && column == 0) {
                    ll_firstcolumn.addView(views[0], widthMap.get(0), height);
                } else {
                    ll_datagroup.addView(views[column], widthMap.get(column), height);
                }
            }
        }
        // The header is re-sized on every row bind, so it follows any change in widthMap.
        updataFirstRowView();
    }

    /**
     * The header is 34dp tall: dip2px(34/2) gives one 17dp band. Plain header cells take two
     * bands, while grouped cells split them into top label and bottom titles.
     */
    private void updataFirstRowView() {
        if(titleView!=null){
            LinearLayout ll_firstcolumn = (LinearLayout) titleView.findViewById(R.id.ll_firstcolumn);
            LinearLayout ll_datagroup = (LinearLayout) titleView.findViewById(R.id.ll_datagroup);
            View vie = ll_firstcolumn.getChildAt(0);
            int height=CommonMethod.dip2px(34/2);

            vie.setLayoutParams(new LinearLayout.LayoutParams(widthMap.get( 0), height*2));


            for (int i = 0; i < ll_datagroup.getChildCount(); i++) {
                vie = ll_datagroup.getChildAt(i);
                if (i==2||i==3){
                    // Header child i (2 or 3) spans the columns from (i-2)*4+3, one per bottom
                    // title. Child 2 starts at column 3 and child 3 at column 7. Its top title is
                    // as wide as those widths added together.
                    LinearLayout bottomTitle = (LinearLayout) vie.findViewById(R.id.bottomTitle);
                    int groupWidth = 0;
                    for (int j = 0; j < bottomTitle.getChildCount(); j++) {
                        int w = widthMap.get((i-2)*4+3+j);
                        bottomTitle.getChildAt(j).setLayoutParams(new LinearLayout.LayoutParams(w, height));
                        groupWidth += w;
                    }
                    vie.findViewById(R.id.topTitle).setLayoutParams(new LinearLayout.LayoutParams(groupWidth, height));
                }else if (i==4){
                    // Child 4 spans the columns from 11, one per bottom title, and its top title
                    // is as wide as those widths added together.
                    LinearLayout bottomTitle = (LinearLayout) vie.findViewById(R.id.bottomTitle);
                    int groupWidth = 0;
                    for (int j = 0; j < bottomTitle.getChildCount(); j++) {
                        int w = widthMap.get(11+j);
                        bottomTitle.getChildAt(j).setLayoutParams(new LinearLayout.LayoutParams(w, height));
                        groupWidth += w;
                    }
                    vie.findViewById(R.id.topTitle).setLayoutParams(new LinearLayout.LayoutParams(groupWidth, height));
                }else{
                    vie.setLayoutParams(new LinearLayout.LayoutParams(widthMap.get(i + 1), height*2));
                }

            }
        }
    }


    public void setFirstColumnClickListener(FirstColumnClickListener firstColumnClickListener) {
        this.firstColumnClickListener = firstColumnClickListener;
    }

    private FirstColumnClickListener firstColumnClickListener;

    public void setRowLongClickListener(RowLongClickListener rowLongClickListener) {
        this.rowLongClickListener = rowLongClickListener;
    }

    private RowLongClickListener rowLongClickListener;

    /**
     * Shared by every row. The tag read here is the row position set in getView. Returning false
     * leaves the long press unconsumed.
     */
    private OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (rowLongClickListener != null) {
                rowLongClickListener.onLongClick((int) v.getTag());
            }
            return false;
        }
    };

    /**
     * Reads the row position that getView stores as the first-column box's tag.
     */
    private OnClickListener firstColumClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (firstColumnClickListener != null)
                firstColumnClickListener.onClick((int) v.getTag());
        }
    };


    /**
     * Per-row cache kept as the row view's tag: cell views indexed by column, plus the two
     * containers they go into.
     */
    public class ViewHolder {
        View[] views;
        LinearLayout ll_firstcolumn;
        LinearLayout ll_datagroup;
    }
    public interface FirstColumnClickListener {
        void onClick(int row);
    }

    public interface RowLongClickListener {
        void onLongClick(int row);
    }

    /**
     * Forwards a click to the VHBaseAdapter for the row and view given in setData; it does nothing
     * until setData has supplied a non-null adapter and view.
     */
    public class RowClickListener implements OnClickListener {
        private VHBaseAdapter conentAdapter;
        private int row;
        private View convertView;

        public void setData(VHBaseAdapter conentAdapter, int row, View convertView) {
            this.conentAdapter = conentAdapter;
            this.row = row;
            this.convertView = convertView;
        }

        @Override
        public void onClick(View v) {
            if (conentAdapter != null && convertView != null)
                conentAdapter.OnClickContentRowItem(row, convertView);
        }

    }

    public interface OnTopTitleClickListener {
        void OnTopTitleClickListener(int column, View cellView);
    }

    /**
     * Adapts the VHBaseAdapter to the ListView. Its constructor widens widthMap, so it must be
     * created after initTitles has filled it.
     */
    public class ContentAdapter extends BaseAdapter {
        private VHBaseAdapter conentAdapter;

        public ContentAdapter(VHBaseAdapter conentAdapter) {
            this.conentAdapter = conentAdapter;
            updataMaxWidth(conentAdapter.getDataList(), conentAdapter.getTitleData());

        }

        @Override
        public int getCount() {
            return conentAdapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return conentAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // maxHeight stays 0 here; row height comes from the fixed value in updateUI.
            ViewHolder viewHolder;
            int maxHeight = 0;
            if (convertView == null) {

                // Each new row view registers its scroller, so it joins the synchronized
                // horizontal scrolling. Its views array is sized to the column count.
                convertView = inflater.inflate(R.layout.vhtable_item_listview, parent, false);
                HListViewScrollView chs_datagroup = (HListViewScrollView) convertView.findViewById(R.id.chs_datagroup);
                addHViews(chs_datagroup);
                viewHolder = new ViewHolder();
                viewHolder.views = new View[conentAdapter.getContentColumn()];
                viewHolder.ll_firstcolumn = (LinearLayout) convertView.findViewById(R.id.ll_firstcolumn);
                viewHolder.ll_datagroup = (LinearLayout) convertView.findViewById(R.id.ll_datagroup);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            updateViews(conentAdapter, viewHolder, viewHolder.ll_firstcolumn, viewHolder.ll_datagroup, position);

            updateUI(conentAdapter, viewHolder.ll_firstcolumn, viewHolder.ll_datagroup, viewHolder.views,maxHeight);
            // Tags are refreshed on each bind because a recycled row view shows a different
            // position, and the shared listeners read these tags.
            viewHolder.ll_datagroup.setTag(position);
            viewHolder.ll_firstcolumn.setTag(position);
            viewHolder.ll_datagroup.setOnLongClickListener(longClickListener);
            viewHolder.ll_firstcolumn.setOnClickListener(firstColumClickListener);
            return convertView;
        }


    }
}
