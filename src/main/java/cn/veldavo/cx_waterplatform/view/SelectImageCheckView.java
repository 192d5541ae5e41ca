/*
 * Image view that starts with the unchecked icon and swaps between two icons on setChecked.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.veldavo.cx_waterplatform.R;

/**
 * 类说明：根据选中状态切换图标的选中按钮
 */

public class SelectImageCheckView extends AppCompatImageView {

    public SelectImageCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SelectImageCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectImageCheckView(Context context) {
        super(context);
        init();
    }

    public void init() {
        setImageResource(R.mipmap.photo_xz);
    }

    /**
     * Only swaps the image; no checked state is stored, so callers must keep track of it
     * themselves.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setImageResource(R.mipmap.photo_xz_pre);
        } else {
            setImageResource(R.mipmap.photo_xz);
        }
    }
}
