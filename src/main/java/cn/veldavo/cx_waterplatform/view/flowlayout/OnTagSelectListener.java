package cn.veldavo.cx_waterplatform.view.flowlayout;

import java.util.List;

/**
 * Told which tag was tapped and which tags are selected after the tap.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
}
