package cn.veldavo.cx_waterplatform.selecttime;

/**
 * Listener for dismiss
 *
 */
public interface OnDismissListener {

    /**
     * On dismiss.
     *
     * @param o the o
     */
    public void onDismiss(Object o);

}
