package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;

/**
 * FlowTagLayout adapter of the rain levels (multi-select): each tag shows its key, its value is the
 * "low-high" range that gets sent. None starts selected.
 */
public class TagRainLevelAdapter extends TagRainAdapter {

    public TagRainLevelAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }
}
