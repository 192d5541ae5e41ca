package cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil;

/**
 * Checks on track points.
 */
public class CommonUtil {

    /** A point at (0, 0) is what the trace service gives when it had no fix. */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    private static boolean isEqualToZero(double value) {
        return Math.abs(value - 0.0) < 0.01;
    }
}
