/*
 * Holds a station's notices. Each one exposes title, zhmc, tztime, valid and zy strings through
 * getters only.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Flood-season notices of a station.
 */
public class FloodInformationBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One notice.
     */
    public static class RowsBean {
        private String title;
        private String zhmc;
        private String tztime;
        /**
         * A string, not a boolean, so callers compare its text.
         */
        private String valid;
        private String zy;

        public String getTitle() {
            return title;
        }

        public String getZhmc() {
            return zhmc;
        }

        public String getTztime() {
            return tztime;
        }

        public String getValid() {
            return valid;
        }

        public String getZy() {
            return zy;
        }
    }
}
