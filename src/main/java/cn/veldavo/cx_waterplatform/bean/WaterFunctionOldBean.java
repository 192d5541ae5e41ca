/*
 * Holds one rows object with an array of x labels and a list of Y series, each series being a jcx
 * string and its own data array. Nothing here checks that a series' data length matches the length
 * of x.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Water-function history: x labels and one series per line.
 */
public class WaterFunctionOldBean {
    private OldBean rows;

    public OldBean getRows() {
        return rows;
    }

    /**
     * Chart data.
     */
    public static class OldBean {
        private String[] x;
        private List<Y> y;

        public String[] getX() {
            return x;
        }

        public List<Y> getY() {
            return y;
        }
    }

    /**
     * One series.
     */
    public static class Y {
        private String jcx;
        private String[] data;

        public String getJcx() {
            return jcx;
        }

        public String[] getData() {
            return data;
        }
    }
}
