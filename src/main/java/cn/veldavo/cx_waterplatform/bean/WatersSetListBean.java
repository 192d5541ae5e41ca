/*
 * Holds a list of stations, each a stcd and stnm string pair exposed through getters only. getRows
 * returns null if no list was set.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Water-quality stations.
 */
public class WatersSetListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One station.
     */
    public static class RowsBean {
        private String stcd;
        private String stnm;

        public String getStcd() {
            return stcd;
        }

        public String getStnm() {
            return stnm;
        }
    }
}
