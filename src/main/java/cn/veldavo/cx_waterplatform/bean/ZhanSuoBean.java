/*
 * Holds a list of units, each a dwid and dwmc string pair. Unlike the wrapper, RowsBean has
 * setters, so a unit can be built or changed in code as well as read.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Station units (getDwList.do).
 */
public class ZhanSuoBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One unit.
     */
    public static class RowsBean {
        private String dwid;
        private String dwmc;

        public String getDwid() {
            return dwid;
        }

        /**
         * The setters only assign the field, with no checks, so null or empty values are stored as
         * they are.
         */
        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }
    }
}
