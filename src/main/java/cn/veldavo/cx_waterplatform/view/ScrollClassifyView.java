/*
 * Vertical scrolling list of category rows, with one inflated row per CategoryBean passed to
 * setData. Tapping a row highlights its text, scrolls towards the row and passes the row's item to
 * the navigation listener. Each row finds its own index through the view id it got when built.
 * Colours and backgrounds come from styled attributes with defaults, and each global layout pass
 * of the inner layout calls the update listener.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.CategoryBean;

import java.util.List;

/**
 * 类说明：scrollView  分类导航滑动控件
 */

public class ScrollClassifyView extends ScrollView {
    /**
     * Sole child of the scroll view; it holds the rows and is cleared on each rebuild.
     */
    private LinearLayout mLinearLayout;
    /**
     * Filled in parallel with views, both indexed by row position, which is also each row's view
     * id.
     */
    private TextView[] toolsTextViews;
    private Context mContext;
    private int scrollViewHeight = 0;
    private LayoutInflater mInflater;
    private View[] views;
    private int checkColor;
    private int normalColor;
    private int checkbackground;
    private int normalbackground;
    private OnClassNavigationListener mOnClassNavigationListener;
    private OnUpdateNavigationListener mOnUpdateNavigationListener;

    public ScrollClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // Defaults: check colour 0xFFFF5D5E, normal colour black, check background white, normal
        // background color_EAEAEA. The array is recycled right after, so the attributes are read
        // only here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollClassifyView);
        checkColor = ta.getColor(R.styleable.ScrollClassifyView_checkColor, 0xFFFF5D5E);

        normalColor = ta.getColor(R.styleable.ScrollClassifyView_normalColor, Color.BLACK);
        checkbackground = ta.getResourceId(R.styleable.ScrollClassifyView_checkBackground, android.R.color.white);
        normalbackground = ta.getResourceId(R.styleable.ScrollClassifyView_normalBackground, R.color.color_EAEAEA);
        ta.recycle();

        setVerticalScrollBarEnabled(false);
        mLinearLayout = new LinearLayout(context);
        new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        mInflater = LayoutInflater.from(context);
        // A global layout listener fires on every layout pass of the tree, not just the first, so
        // the update listener may be called many times.
        mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mOnUpdateNavigationListener != null) {
                    mOnUpdateNavigationListener.onUpdateNavigation();
                }
            }
        });
        addView(mLinearLayout);
    }

    /**
     * Null or empty data returns early and leaves any earlier rows in place.
     */
    public void setData(List<?> data) {
        if (null == data || data.size() <= 0)
            return;

        invalidateView(data);
    }

    private void invalidateView(final List<?> data) {
        mLinearLayout.removeAllViews();

        toolsTextViews = new TextView[data.size()];

        views = new View[data.size()];


        for (int i = 0; i < data.size(); i++) {
            View view = mInflater.inflate(R.layout.item_class_nav_layout, null);

            // Row ids equal the list index, so the click handler can pick the matching TextView
            // and row.
            view.setId(i);
            final Object item = data.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    changeTextColor(id);

                    changeTextLocation(id);
                    if (mOnClassNavigationListener != null) {
                        mOnClassNavigationListener.onClassNavigation(v, item);
                    }
                }
            });

            TextView textView = (TextView) view.findViewById(R.id.text);

            // Every item must be a CategoryBean or the cast throws; the name is shown with three
            // leading spaces.
            CategoryBean category = (CategoryBean) data.get(i);
            String cateName = category.getCateName();

            textView.setText("   " + cateName);

            mLinearLayout.addView(view);
            toolsTextViews[i] = textView;
            views[i] = view;
        }

        // Selects the first row. The new rows are not laid out yet, so their top and height read 0
        // and the scroll target is negative.
        changeTextColor(0);
        changeTextLocation(0);
    }

    private int getScrollViewheight() {
        if (scrollViewHeight == 0)
            scrollViewHeight = getBottom() - getTop();
        return scrollViewHeight;
    }

    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }

    public void setOnClassNavigationListener(OnClassNavigationListener listener) {
        this.mOnClassNavigationListener = listener;
    }

    public void setOnUpdateNavigationListener(OnUpdateNavigationListener listener) {
        this.mOnUpdateNavigationListener = listener;
    }

    public interface OnClassNavigationListener {
        void onClassNavigation(View view, Object item);
    }

    public interface OnUpdateNavigationListener {
        void onUpdateNavigation();
    }

    /**
     * id must be a valid row index. All other rows get the normal colours first, then the chosen
     * one gets the checked colours.
     */
    public void changeTextColor(int id) {
        for (int i = 0; i < toolsTextViews.length; i++) {
            if (i != id) {
                toolsTextViews[i].setBackgroundResource(normalbackground);
                toolsTextViews[i].setTextColor(normalColor);
            }

        }
        toolsTextViews[id].setBackgroundResource(checkbackground);
        toolsTextViews[id].setTextColor(checkColor);
    }

    /**
     * Targets the row's bottom minus the px_dp_98 dimension: a row at top 300 with height 50 and a
     * 98 px dimension gives 252. smoothScrollTo keeps the target inside the scroll range, so a
     * negative result scrolls to the top.
     */
    public void changeTextLocation(int clickPosition) {
        int heigtp = mContext.getResources().getDimensionPixelSize(R.dimen.px_dp_98);
        int scrollY = views[clickPosition].getTop() - 0 - heigtp + getViewheight(views[clickPosition]);
        smoothScrollTo(0, scrollY);
    }

}
