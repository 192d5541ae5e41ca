/*
 * Holds a list of RowsBean readings plus the top-level szmsg string. Every field is a String
 * exposed through a getter only, so any value that was never filled reads as null.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Water level grades over time with a summary text.
 */
public class WaterLevelBean {
    private List<RowsBean> rows;
    private String szmsg;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSzmsg() {
        return szmsg;
    }

    /**
     * One reading.
     */
    public static class RowsBean {
        /**
         * tm stays text, so no date parsing or sorting of rows happens in this class.
         */
        private String tm;
        private String szdj;
        private String szms;

        public String getTm() {
            return tm;
        }

        public String getSzdj() {
            return szdj;
        }

        public String getSzms() {
            return szms;
        }
    }
}
