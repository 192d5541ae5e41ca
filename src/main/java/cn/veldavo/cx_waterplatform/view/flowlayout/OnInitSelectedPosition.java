package cn.veldavo.cx_waterplatform.view.flowlayout;

/**
 * Implemented by tag adapters that say which tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
