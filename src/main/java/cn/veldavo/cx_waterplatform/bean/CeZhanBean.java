/*
 * Holds a list of measuring stations. Each row carries stcd, stnm, zdlb and coordinate strings,
 * plus a num that the client can overwrite with setNum.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Measuring stations of one station unit (getStcdList.do).
 */
public class CeZhanBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One station with its coordinates and the count shown on its tab.
     */
    public static class RowsBean {
        private String stcd;
        private String stnm;
        private String zdlb;
        /**
         * Longitude and latitude are strings, so callers must parse them before placing a station
         * on a map.
         */
        private String lgtd;
        private String lttd;
        private String num;

        public String getStcd() {
            return stcd;
        }

        public String getStnm() {
            return stnm;
        }

        public String getZdlb() {
            return zdlb;
        }

        public String getLgtd() {
            return lgtd;
        }

        public String getLttd() {
            return lttd;
        }

        public String getNum() {
            return num;
        }

        /**
         * The only setter, so num is the one field that can change after loading.
         */
        public void setNum(String num) {
            this.num = num;
        }
    }
}
