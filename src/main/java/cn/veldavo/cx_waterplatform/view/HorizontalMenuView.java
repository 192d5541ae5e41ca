/*
 * Shows a horizontally scrolling row of item views next to an all button and a check box, and maps
 * each position to an id string. addItemView appends an item whose tag and idMap key both equal
 * the child count at that moment. A click then reports that position to ItemViewClickListener, and
 * getId or getCurrentId turn it back into an id. removeItemViews and updataItemView cut the row
 * back to a position. Every constructor calls init, which must run first because it binds the
 * child views and creates the map.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class HorizontalMenuView extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.horizontalScrollview)
    LinearLayout scrollView;
    @Bind(R.id.scrollview)
    HorizontalScrollView scrollViews;
    @Bind(R.id.okImage)
    CheckBox imageView;
    @Bind(R.id.allBtn)
    View allBtn;
    ItemViewClickListener listener;
    /**
     * Maps positions to ids, with key 0 holding an empty string for the all button. Removed views
     * leave their entries in place, and later adds overwrite them at the same keys.
     */
    private SparseArray<String> idMap;

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Every view that gets this listener carries an Integer tag, set in init or
            // addItemView.
            int tag = (int) v.getTag();
            listener.onItemClick(tag);
            // The box is checked only when a listener is set.
            imageView.setChecked(true);
        }
    }

    public void setCheckBoxCheck(boolean checkBoxCheck) {
        imageView.setChecked(checkBoxCheck);
    }

    public interface ItemViewClickListener {
        void onItemClick(int position);
    }

    public void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.horizontal_menu_view, this, true);
        ButterKnife.bind(this, rootView);
        idMap = new SparseArray<>();
        // 加入全部
        idMap.put(0, "");
        allBtn.setTag(0);
        allBtn.setOnClickListener(this);
    }

    public void addItemView(String id, String name) {
        idMap.put(getChildsCount(), id);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.horizentor_menu_item, null, false);
        if (name != null) {
            ((TextView) view.findViewById(R.id.itemTextView)).setText(name);
        }
        view.setTag(scrollView.getChildCount());
        view.setOnClickListener(this);
        scrollView.addView(view);
        // 滑动到右边
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollViews.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    public String getCurrentId() {
        // Id of the last child in the row.
        return idMap.get(getChildsCount() - 1);
    }

    public String getId(int index) {
        return idMap.get(index);
    }

    public void updataItemView(int index, String name) {
        // Keeps children 0 through index, then renames the child at index if it exists. For
        // example, with five items and index 2, items 3 and 4 are removed.
        removeItemViews(index);
        if (index < scrollView.getChildCount()) {
            View itemView = scrollView.getChildAt(index);
            if (name != null) {
                ((TextView) itemView.findViewById(R.id.itemTextView)).setText(name);
            }
        }
    }

    public void removeItemViews(int index) {
        for (int i = scrollView.getChildCount() - 1; i > index; i--) {
            scrollView.removeViewAt(i);
        }
    }

    public int getChildsCount() {
        return scrollView.getChildCount();
    }

    public HorizontalMenuView(Context context) {
        super(context);
        init();
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 描述：设置确定按钮的click事件
     */
    public void setOnOKClickListener(OnClickListener onClickListener) {
        imageView.setOnClickListener(onClickListener);
    }

    /**
     * 描述：设置item view点击的监听者
     */
    public void setOnItemViewClickListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

}
