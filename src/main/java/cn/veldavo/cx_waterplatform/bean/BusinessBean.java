/*
 * Wraps a list of RowsBean entries under BaseBean, each entry holding three strings, mkbh, sjmk
 * and mkmc, read back through getters. Both the outer bean and each entry override toString so
 * their contents can be printed.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class BusinessBean extends BaseBean {
    /**
     * Null until setRows runs; getRows hands back this same list reference, so changes a caller
     * makes to it show up in the bean.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "BusinessBean{" +
                ", rows=" + rows +
                '}';
    }

    public static class RowsBean {

        private String mkbh;
        private String sjmk;
        private String mkmc;

        public String getMkbh() {
            return mkbh;
        }

        public void setMkbh(String mkbh) {
            this.mkbh = mkbh;
        }

        public String getSjmk() {
            return sjmk;
        }

        public void setSjmk(String sjmk) {
            this.sjmk = sjmk;
        }

        public String getMkmc() {
            return mkmc;
        }

        public void setMkmc(String mkmc) {
            this.mkmc = mkmc;
        }

        @Override
        public String toString() {
            // Wraps each field in single quotes, so a null field prints as 'null' while an empty
            // one prints as '', which keeps the two cases apart in output.
            return "RowsBean{" +
                    "mkbh='" + mkbh + '\'' +
                    ", sjmk='" + sjmk + '\'' +
                    ", mkmc='" + mkmc + '\'' +
                    '}';
        }
    }
}
