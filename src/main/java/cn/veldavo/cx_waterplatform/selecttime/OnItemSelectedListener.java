package cn.veldavo.cx_waterplatform.selecttime;

/**
 * Listener for item selected
 *
 */
public interface OnItemSelectedListener {

    /**
     * On item selected.
     *
     * @param index the index
     */
    void onItemSelected(int index);
}
