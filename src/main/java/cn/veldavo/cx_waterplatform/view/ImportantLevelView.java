/*
 * A horizontal radio group with one button per row of an ImportantLevelBean, each button's view id
 * being the row's numeric level id. A listener set up in init records the checked id, and getLevel
 * looks that id up in levelsMap to return the chosen row. setDate must run before getLevel, since
 * it creates the map and checks the first row.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重要等级选择视图
 */

public class ImportantLevelView extends RadioGroup {
    /**
     * Maps button ids to rows. Rows sharing a level id replace each other here.
     */
    Map<Integer, ImportantLevelBean.Levels> levelsMap;
    int checkedId;

    public ImportantLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImportantLevelView(Context context) {
        super(context);
        init();
    }

    public void setDate(ImportantLevelBean importantLevelBean) {
        initRadioView(importantLevelBean);
    }

    public void initRadioView(ImportantLevelBean importantLevelBean) {
        levelsMap = new HashMap<>();
        List<ImportantLevelBean.Levels> rows = importantLevelBean.getRows();
        for (ImportantLevelBean.Levels row : rows) {
            RadioButton radioButton = new RadioButton(getContext());
            // The level id string is parsed to an int and used both as the view id and as the map
            // key.
            int id = Integer.valueOf(row.getLevelid());
            radioButton.setId(id);
            // Removes the default radio circle; the selector drawable is shown on the left as a
            // compound drawable instead.
            radioButton.setButtonDrawable(null);
            levelsMap.put(id, row);
            // 设置布局参数
            ViewGroup.MarginLayoutParams params = new ViewGroup
                    .MarginLayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = CommonMethod.dip2px(13);
            // RadioGroup's own LayoutParams, built from the margin params so the 13 dp left margin
            // is kept and the button is centred.
            LayoutParams buttonParams = new LayoutParams(params);
            buttonParams.gravity = Gravity.CENTER;
            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selector, 0, 0, 0);
            radioButton.setCompoundDrawablePadding(CommonMethod.dip2px(5));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(buttonParams);
            radioButton.setText(row.getLevelname());
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_34));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // 添加进布局
            addView(radioButton);
        }
        // 默认选择第一个
        int id = Integer.valueOf(importantLevelBean.getRows().get(0).getLevelid());
        check(id);
    }

    public void init() {
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the latest checked id is kept, and getLevel reads it.
                ImportantLevelView.this.checkedId = checkedId;
            }
        });
    }

    public ImportantLevelBean.Levels getLevel() {
        return levelsMap.get(checkedId);
    }
}
