/*
 * Holds a response that carries both a plain string in data and a list of RowsBean records in
 * rows, each record made of six string fields. Both are independent: setting one does not touch
 * the other, and either may be null.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class StationProjectBean extends BaseBean {

    /**
     * Here data is a single String, unlike the detail beans where the key holds a list.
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
     * One record of six strings; the fields ending in tm are text, so comparing them as times
     * requires parsing first.
     */
    public static class RowsBean {
        private String xcjltm;
        private String jsjltm;
        private String content;
        private String swtm;
        private String dwid;
        private String dwmc;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getJsjltm() {
            return jsjltm;
        }

        public void setJsjltm(String jsjltm) {
            this.jsjltm = jsjltm;
        }

        public String getSwtm() {
            return swtm;
        }

        public void setSwtm(String swtm) {
            this.swtm = swtm;
        }

        public String getXcjltm() {
            return xcjltm;
        }

        public void setXcjltm(String xcjltm) {
            this.xcjltm = xcjltm;
        }

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }
    }
}
