/*
 * Holds a list of BengZhan records under BaseBean. The outer bean carries only the rows, and each
 * nested record carries thirteen string fields. Callers take the list from getRows and then read
 * each BengZhan through its getters. Neither level computes, converts or checks anything, so every
 * value stays exactly the string that was stored.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class BengZhanBean extends BaseBean {

    /**
     * Stays null until setRows is called, so callers must check it before iterating; a missing
     * list and an empty list are different states here. getRows returns this same list, so edits
     * made through it change the bean.
     */
    private List<BengZhan> rows;

    public List<BengZhan> getRows() {
        return rows;
    }

    public void setRows(List<BengZhan> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so instances need no enclosing BengZhanBean and can be created, passed
     * around or stored on their own.
     */
    public static class BengZhan {

        /**
         * Every field here is a package-private String with no initializer, so any field never set
         * reads as null through its getter. Classes in the same package can also reach the fields
         * directly without the accessors.
         */
        String xcrid;
        String ennm;
        String xcrq;
        String lxdh;
        String jsg;
        String sb;
        String pdx;
        String xcr;
        String jclb;
        String bfxz;
        String csg;
        String jd;
        String qt;

        public String getXcrid() {
            return xcrid;
        }

        public void setXcrid(String xcrid) {
            this.xcrid = xcrid;
        }

        public String getEnnm() {
            return ennm;
        }

        public void setEnnm(String ennm) {
            this.ennm = ennm;
        }

        public String getXcrq() {
            return xcrq;
        }

        public void setXcrq(String xcrq) {
            this.xcrq = xcrq;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getJsg() {
            return jsg;
        }

        public void setJsg(String jsg) {
            this.jsg = jsg;
        }

        public String getSb() {
            return sb;
        }

        public void setSb(String sb) {
            this.sb = sb;
        }

        public String getPdx() {
            return pdx;
        }

        public void setPdx(String pdx) {
            this.pdx = pdx;
        }

        public String getXcr() {
            return xcr;
        }

        public void setXcr(String xcr) {
            this.xcr = xcr;
        }

        public String getJclb() {
            return jclb;
        }

        public void setJclb(String jclb) {
            this.jclb = jclb;
        }

        public String getBfxz() {
            return bfxz;
        }

        public void setBfxz(String bfxz) {
            this.bfxz = bfxz;
        }

        public String getCsg() {
            return csg;
        }

        public void setCsg(String csg) {
            this.csg = csg;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getQt() {
            return qt;
        }

        public void setQt(String qt) {
            this.qt = qt;
        }
    }
}
