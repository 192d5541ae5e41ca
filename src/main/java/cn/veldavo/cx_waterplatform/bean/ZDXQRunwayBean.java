/*
 * Holds a list of Runway records as a BaseBean subclass, with the same layout as ZDXQBean but a
 * different set of record fields. Runway shares stnm, dy, stlc, adnm, cdzt, jsxsw and tm with
 * ZDXQ, and adds dpz, wrz, z and q in place of rz, warnz and normz. Every field is a String stored
 * as given, with no parsing or checks.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ZDXQRunwayBean extends BaseBean {
    /**
     * Null until setRows is called. The list is stored by reference, not copied.
     */
    private List<Runway> rows;

    public List<Runway> getRows() {
        return rows;
    }

    public void setRows(List<Runway> rows) {
        this.rows = rows;
    }

    /**
     * Unlike ZDXQ, it declares no toString, so printing a Runway shows Object's default
     * class-and-hash form rather than its field values.
     */
    public static class Runway {

        private String stnm;
        private String dy;
        private String dpz;
        private String wrz;
        private String stlc;
        private String adnm;
        private String cdzt;
        /**
         * z and q are kept as text like the other fields, so they must be converted before any
         * arithmetic or comparison.
         */
        private String z;
        private String jsxsw;
        private String tm;
        private String q;

        public String getStnm() {
            return stnm;
        }

        public void setStnm(String stnm) {
            this.stnm = stnm;
        }

        public String getDy() {
            return dy;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        public String getDpz() {
            return dpz;
        }

        public void setDpz(String dpz) {
            this.dpz = dpz;
        }

        public String getWrz() {
            return wrz;
        }

        public void setWrz(String wrz) {
            this.wrz = wrz;
        }

        public String getStlc() {
            return stlc;
        }

        public void setStlc(String stlc) {
            this.stlc = stlc;
        }

        public String getAdnm() {
            return adnm;
        }

        public void setAdnm(String adnm) {
            this.adnm = adnm;
        }

        public String getCdzt() {
            return cdzt;
        }

        public void setCdzt(String cdzt) {
            this.cdzt = cdzt;
        }

        public String getZ() {
            return z;
        }

        public void setZ(String z) {
            this.z = z;
        }

        public String getJsxsw() {
            return jsxsw;
        }

        public void setJsxsw(String jsxsw) {
            this.jsxsw = jsxsw;
        }

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }
    }


}
