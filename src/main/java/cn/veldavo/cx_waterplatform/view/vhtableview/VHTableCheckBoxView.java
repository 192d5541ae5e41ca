/*
 * Fills each row's leading slot with one check box, built once per row and kept as the slot's tag,
 * and records taps in a map from adapter position to checked state. The title row gets an
 * invisible box so its columns stay lined up with the rows. The count of true entries goes to the
 * listener after each tap and when the column is hidden.
 */
package cn.veldavo.cx_waterplatform.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A VHTableView that can show a check box in front of every row; the checked rows are kept by
 * position and their count is reported on every change.
 */
public class VHTableCheckBoxView extends VHTableView {
    private boolean showCheckBox;
    /**
     * Unchecking stores false rather than removing the key, so only true values are counted; the
     * map is cleared on hide and when setAdapter calls cleanup.
     */
    private Map<Integer, Boolean> checkedPositionMap = new HashMap<>();
    private CheckBoxChangedListener checkBoxChangedListener;

    public VHTableCheckBoxView(Context context) {
        this(context, null);
    }

    public VHTableCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hiding drops every check and reports 0; then the title and all rows are rebound so the slot
     * shows or hides everywhere.
     */
    public void showCheckBoxColumn(boolean show) {
        showCheckBox = show;
        if (!show) {
            checkedPositionMap.clear();
            notifyCount();
        }
        if (titleRow != null) {
            bindLeading(titleRow, -1);
        }
        notifyDataChanged();
    }

    /**
     * The live map, not a copy; changes made through it are not reported until the next tap.
     */
    public Map<Integer, Boolean> getCheckedPositionMap() {
        return checkedPositionMap;
    }

    public void setCheckBoxChangedListener(CheckBoxChangedListener checkBoxChangedListener) {
        this.checkBoxChangedListener = checkBoxChangedListener;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        checkedPositionMap.clear();
    }

    private void notifyCount() {
        if (checkBoxChangedListener != null) {
            int size = 0;
            for (Boolean checked : checkedPositionMap.values()) {
                if (checked) {
                    size++;
                }
            }
            checkBoxChangedListener.onChange(size);
        }
    }

    @Override
    protected void bindLeading(Row row, final int position) {
        row.leading.setVisibility(showCheckBox ? VISIBLE : GONE);
        CheckBox checkBox = (CheckBox) row.leading.getTag();
        if (checkBox == null) {
            checkBox = new CheckBox(context);
            row.leading.addView(checkBox, new LinearLayout.LayoutParams(dp(40), LinearLayout.LayoutParams.MATCH_PARENT));
            row.leading.setTag(checkBox);
        }
        if (position < 0) {
            checkBox.setVisibility(View.INVISIBLE);
            return;
        }
        // The old listener is removed before setChecked: on a recycled row it still holds the
        // previous position and would store this row's state under it.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(Boolean.TRUE.equals(checkedPositionMap.get(position)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPositionMap.put(position, isChecked);
                notifyCount();
            }
        });
    }

    public interface CheckBoxChangedListener {
        void onChange(int size);
    }
}
