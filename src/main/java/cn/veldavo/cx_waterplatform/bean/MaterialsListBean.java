/*
 * Holds one material's operation history. Each entry is an opttype plus seven more strings, read
 * only through getters.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Operation history of one material (wzczjl.do).
 */
public class MaterialsListBean {
    /**
     * Stays null if the response has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One stock-in, stock-out or stock-take.
     */
    public static class DataBean {
        private String opttype;
        /**
         * Every field is a string, updaterq included, so this class does no number or date
         * parsing.
         */
        private String rksl;
        private String cksl;
        private String pdqsl;
        private String pdsl;
        private String jsr;
        private String updaterq;
        private String updateuser;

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
