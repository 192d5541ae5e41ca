package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Materials of a depot for stock-out (wzforedit.do).
 */
public class WarehouseOutBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One material with its unit and amount in stock.
     */
    public static class DataBean {
        private String clid;
        private String lbmc;
        private String wzdw;
        private String clsl;

        public String getClid() {
            return clid;
        }

        public String getLbmc() {
            return lbmc;
        }

        public String getWzdw() {
            return wzdw;
        }

        public String getClsl() {
            return clsl;
        }
    }
}
