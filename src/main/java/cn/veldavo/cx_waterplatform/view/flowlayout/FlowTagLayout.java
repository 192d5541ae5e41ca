/*
 * Places children left to right and starts a new row when the next child would pass the usable
 * width. It does this in onMeasure to size itself and again in onLayout to position the children,
 * so both passes must use the same rule. Children come only from the adapter, whose
 * DataSetObserver rebuilds every tag view along with the parallel checked list. Each tag's click
 * handler runs onTagClick, which updates the flags according to the mode and reports the selected
 * positions to both listener types.
 */
package cn.veldavo.cx_waterplatform.view.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's tag views in rows that wrap. Tag checked mode 0 only reports taps, 1 keeps
 * one tag selected, 2 lets several tags be toggled.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * One flag per child at the same index; setSelect and onTagClick rely on that.
     */
    private List<Boolean> checked = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private cn.veldavo.cx_waterplatform.view.zhy.OnTagSelectListener zhyTagSelectListener;
    /**
     * Both notifications rebuild everything. Views are requested with no convert view, so none are
     * reused.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child always goes on an empty row, even if it is wider than the limit. Example:
            // limit 300 and widths 120, 120, 100. The first row holds 240; adding the third would
            // make 340, past 300, so it starts a second row.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY takes the given width; otherwise the widest row plus padding is used, capped by
        // AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap test as onMeasure, measured from the left padding to the right padding
            // edge.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Measure and layout cast each child's params to MarginLayoutParams, so these overrides keep
     * every child on that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Clears the old views and flags but builds no tags. Tags appear once the adapter reports a
     * change, for example through notifyDataSetChanged.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViews();
        checked.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setOnTagSelectListener(cn.veldavo.cx_waterplatform.view.zhy.OnTagSelectListener onTagSelectListener) {
        this.zhyTagSelectListener = onTagSelectListener;
    }

    /**
     * An out-of-range position clears every flag. This assumes checked and the children have the
     * same count, as reloadData leaves them.
     */
    public void setSelect(int position) {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, i == position);
            getChildAt(i).setSelected(i == position);
        }
    }

    private void reloadData() {
        removeAllViews();
        checked.clear();
        if (adapter == null) {
            return;
        }
        boolean oneSelected = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            boolean select = false;
            // An initial selection needs a checked mode and an adapter that implements
            // OnInitSelectedPosition. If positions 1 and 3 are marked, multi mode selects both,
            // while single mode selects only 1.
            if (tagCheckMode != FLOW_TAG_CHECKED_NONE && adapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)) {
                select = tagCheckMode == FLOW_TAG_CHECKED_MULTI || !oneSelected;
                oneSelected |= select;
            }
            checked.add(select);
            child.setSelected(select);
            // Every tag gets wrap-content params with zero margins, whatever params the adapter's
            // view had.
            addView(child, generateDefaultLayoutParams());
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    private void onTagClick(int position) {
        // Single mode re-selects a tapped tag even if it is already selected; multi mode toggles
        // the one tag.
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            setSelect(position);
        } else if (tagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            checked.set(position, !checked.get(position));
            getChildAt(position).setSelected(checked.get(position));
        }
        List<Integer> selectedList = new ArrayList<>();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i)) {
                selectedList.add(i);
            }
        }
        // Without a checked mode, no flag is ever set, so the list carries just the tapped
        // position.
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
            selectedList.add(position);
        }
        // The first listener type also receives the tapped position; the other receives only the
        // list.
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, position, selectedList);
        }
        if (zhyTagSelectListener != null) {
            zhyTagSelectListener.onItemSelect(this, selectedList);
        }
    }
}
