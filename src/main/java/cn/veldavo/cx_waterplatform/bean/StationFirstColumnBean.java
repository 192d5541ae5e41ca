/*
 * Holds the latest reading of each station as data entries of type, value and time, all kept as
 * strings with getters only.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Latest reading per station for the first table column.
 */
public class StationFirstColumnBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Formats the list with List's own toString, and DataBean does not override toString, so each
     * entry prints in the default Object form rather than as its fields.
     */
    @Override
    public String toString() {
        return "StationFirstColumnBean{" +
                "data=" + data +
                '}';
    }

    /**
     * One reading.
     */
    public static class DataBean {
        private String sttype;
        private String drp;
        private String tm;

        public String getSttype() {
            return sttype;
        }

        public String getDrp() {
            return drp;
        }

        public String getTm() {
            return tm;
        }
    }
}
