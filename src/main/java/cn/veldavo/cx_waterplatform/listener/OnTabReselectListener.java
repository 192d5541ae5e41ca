/*
 * One-method callback with no arguments or result, for reacting to a repeated tab selection.
 */
package cn.veldavo.cx_waterplatform.listener;

public interface OnTabReselectListener {
    /**
     * 当tab重复选择时回调。
     */
    void onTabReselect();
}
