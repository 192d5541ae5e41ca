/*
 * Lists a depot's operation records as data entries whose fields are all strings with getters
 * only, so entries are read-only after filling and any quantity must be parsed before arithmetic.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Operation records of a depot (ckczjl.do).
 */
public class OptRecordListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One operation.
     */
    public static class DataBean {
        private String lbmc;
        /**
         * This class does not tie opttype to which of rksl, cksl, pdqsl and pdsl are filled, so
         * readers should check each quantity for null.
         */
        private String opttype;
        private String rksl;
        private String cksl;
        private String pdqsl;
        private String pdsl;
        private String jsr;
        private String updaterq;
        private String updateuser;

        public String getLbmc() {
            return lbmc;
        }

        public String getOpttype() {
            return opttype;
        }

        public String getRksl() {
            return rksl;
        }

        public String getCksl() {
            return cksl;
        }

        public String getPdqsl() {
            return pdqsl;
        }

        public String getPdsl() {
            return pdsl;
        }

        public String getJsr() {
            return jsr;
        }

        public String getUpdaterq() {
            return updaterq;
        }

        public String getUpdateuser() {
            return updateuser;
        }
    }
}
