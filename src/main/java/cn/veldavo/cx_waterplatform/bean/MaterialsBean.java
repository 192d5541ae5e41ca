/*
 * Holds one depot's stock list. Each entry carries clid, lbmc, wzdw and wzsl, all as strings.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Materials in stock in one depot (ckwz.do).
 */
public class MaterialsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One material and its amount.
     */
    public static class DataBean {
        private String clid;
        private String lbmc;
        private String wzdw;
        /**
         * The amount is a string, so it must be parsed before any arithmetic.
         */
        private String wzsl;

        public String getClid() {
            return clid;
        }

        public String getLbmc() {
            return lbmc;
        }

        public String getWzdw() {
            return wzdw;
        }

        public String getWzsl() {
            return wzsl;
        }
    }
}
