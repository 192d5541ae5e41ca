package cn.veldavo.cx_waterplatform.selecttime;

/**
 * Adapter interface for wheel
 */
public interface WheelAdapter<T> {

    /**
     * getItem indexes run from 0 to getItemsCount() − 1; InertiaTimerTask's bottom bound relies on
     * this.
     */
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);

}
