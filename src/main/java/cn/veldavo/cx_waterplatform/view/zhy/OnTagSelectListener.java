package cn.veldavo.cx_waterplatform.view.zhy;

import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;

import java.util.List;

/**
 * Told which tags are selected after a tap on a FlowTagLayout.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
