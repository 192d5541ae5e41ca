/*
 * Carries a string in data and a list of RowsBean records in rows, each record holding four
 * strings. The two members are set independently, and nothing checks that either is present or
 * that rows is non-empty.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class TownAdapteBean extends BaseBean {

    /**
     * A single String, separate from rows; it may be null while rows is filled, or the other way
     * round.
     */
    private String data;
    private List<RowsBean> rows;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One record of four string fields with no validation; null fields stay null.
     */
    public static class RowsBean {

        private String jsy;
        private String dysk;
        private String fzr;
        private String jz;

        public String getJsy() {
            return jsy;
        }

        public void setJsy(String jsy) {
            this.jsy = jsy;
        }

        public String getDysk() {
            return dysk;
        }

        public void setDysk(String dysk) {
            this.dysk = dysk;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public String getJz() {
            return jz;
        }

        public void setJz(String jz) {
            this.jz = jz;
        }
    }
}
