/*
 * Holds a list of warning-detail records, each a flat set of eight String values read and written
 * through plain getters and setters. The outer class extends BaseBean and adds only the rows list.
 * Callers fill that list through setRows, or directly, since the field is package-private, and
 * read it back with getRows. No validation, parsing or copying happens anywhere, so every value
 * comes back exactly as it was stored.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class WarnDetailsBean extends BaseBean {
    /**
     * Null until set. setRows keeps the caller's own list reference, so later changes to that list
     * show through getRows.
     */
    List<WarnDetail> rows;

    public List<WarnDetail> getRows() {
        return rows;
    }

    public void setRows(List<WarnDetail> rows) {
        this.rows = rows;
    }

    public static class WarnDetail {
        String sttp;
        String adnm;
        String jzsj;
        String lgtd;
        String lttd;
        String phone;
        String stgb;
        String stlc;

        public String getSttp() {
            return sttp;
        }

        public void setSttp(String sttp) {
            this.sttp = sttp;
        }

        public String getAdnm() {
            return adnm;
        }

        public void setAdnm(String adnm) {
            this.adnm = adnm;
        }

        public String getJzsj() {
            return jzsj;
        }

        public void setJzsj(String jzsj) {
            this.jzsj = jzsj;
        }

        public String getLgtd() {
            return lgtd;
        }

        public void setLgtd(String lgtd) {
            this.lgtd = lgtd;
        }

        public String getLttd() {
            return lttd;
        }

        public void setLttd(String lttd) {
            this.lttd = lttd;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStgb() {
            return stgb;
        }

        public void setStgb(String stgb) {
            this.stgb = stgb;
        }

        public String getStlc() {
            return stlc;
        }

        public void setStlc(String stlc) {
            this.stlc = stlc;
        }
    }
}
