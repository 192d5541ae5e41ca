/*
 * Carries a time series of readings for one monitor as rows in which every value, numeric or not,
 * is held as text, so callers must parse a value before doing arithmetic with it.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Flow readings of one monitor over time.
 */
public class MonitorDetailBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One reading.
     */
    public static class RowsBean {
        /**
         * A value the answer omitted reads as null, not zero.
         */
        private String tm;
        private String zu;
        private String flux;
        private String zmkd1;
        private String fluxsum;
        /**
         * fluxsum and zmkd1sum have getters only, so unlike the four fields above they cannot be
         * changed after the row is filled.
         */
        private String zmkd1sum;

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getZu() {
            return zu;
        }

        public void setZu(String zu) {
            this.zu = zu;
        }

        public String getFlux() {
            return flux;
        }

        public void setFlux(String flux) {
            this.flux = flux;
        }

        public String getZmkd1() {
            return zmkd1;
        }

        public void setZmkd1(String zmkd1) {
            this.zmkd1 = zmkd1;
        }

        public String getFluxsum() {
            return fluxsum;
        }

        public String getZmkd1sum() {
            return zmkd1sum;
        }
    }
}
