/*
 * Holds a list of ZDXQ records as a BaseBean subclass. Each record is a plain holder of ten String
 * fields with getters, setters and a toString that prints every field. Values are kept exactly as
 * given, with no parsing or checks, so numeric or time-like fields stay text and callers must
 * convert them.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ZDXQBean extends BaseBean {

    /**
     * Null until setRows is called. The list reference is stored as passed, so later changes to
     * the caller's list show up here too.
     */
    private List<ZDXQ> rows;

    public List<ZDXQ> getRows() {
        return rows;
    }

    public void setRows(List<ZDXQ> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Delegates to the list's own toString, which prints each ZDXQ through its toString below.
        // A null rows prints as null.
        return "ZDXQBean{" +
                "rows=" + rows +
                '}';
    }

    /**
     * Static nested, so an instance needs no outer ZDXQBean. Every field starts null until it is
     * set.
     */
    public static class ZDXQ{
        private String stnm;
        private String dy;
        private String rz;
        private String warnz;
        private String stlc;
        private String adnm;
        private String cdzt;
        private String normz;
        private String jsxsw;
        private String tm;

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

        public String getRz() {
            return rz;
        }

        public void setRz(String rz) {
            this.rz = rz;
        }

        public String getWarnz() {
            return warnz;
        }

        public void setWarnz(String warnz) {
            this.warnz = warnz;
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

        public String getNormz() {
            return normz;
        }

        public void setNormz(String normz) {
            this.normz = normz;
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

        @Override
        public String toString() {
            // Wraps each value in single quotes, so a null field appears as stnm='null', and an
            // empty string appears as stnm=''.
            return "ZDXQ{" +
                    "stnm='" + stnm + '\'' +
                    ", dy='" + dy + '\'' +
                    ", rz='" + rz + '\'' +
                    ", warnz='" + warnz + '\'' +
                    ", stlc='" + stlc + '\'' +
                    ", adnm='" + adnm + '\'' +
                    ", cdzt='" + cdzt + '\'' +
                    ", normz='" + normz + '\'' +
                    ", jsxsw='" + jsxsw + '\'' +
                    ", tm='" + tm + '\'' +
                    '}';
        }
    }
}
