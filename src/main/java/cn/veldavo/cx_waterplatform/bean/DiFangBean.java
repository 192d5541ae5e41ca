/*
 * Holds a list of DiFang records under BaseBean. The outer bean carries only the rows, and each
 * nested record carries eighteen string fields read and written through getters and setters. Seven
 * of them, xcrid, ennm, xcr, xcrq, lxdh, jclb and qt, share names with fields of
 * BengZhanBean.BengZhan. The two classes are unrelated types, so code that handles both must copy
 * values field by field. Nothing is computed, converted or checked on either level.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class DiFangBean extends BaseBean {

    /**
     * Private and null until setRows runs. getRows returns this same list, so edits made through
     * it change the bean's contents.
     */
    private List<DiFang> rows;

    public List<DiFang> getRows() {
        return rows;
    }

    public void setRows(List<DiFang> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class with no constructor of its own, so it has only the implicit no-argument
     * constructor and every field starts null.
     */
    public static class DiFang {

        /**
         * Package-private fields, so classes in the bean package can read or set them directly
         * without going through the accessors.
         */
        String xcrid;
        String ennm;
        String xcr;
        String xcrq;
        String lxdh;
        String jclb;
        String dsjbhd;
        String dddl;
        String hdfhgc;
        String cdjz;
        String dwfz;
        String swfhgc;
        String gcpsxt;
        String bzbp;
        String hdqz;
        String taxg;
        String ghfsss;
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

        public String getXcr() {
            return xcr;
        }

        public void setXcr(String xcr) {
            this.xcr = xcr;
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

        public String getJclb() {
            return jclb;
        }

        public void setJclb(String jclb) {
            this.jclb = jclb;
        }

        public String getDsjbhd() {
            return dsjbhd;
        }

        public void setDsjbhd(String dsjbhd) {
            this.dsjbhd = dsjbhd;
        }

        public String getDddl() {
            return dddl;
        }

        public void setDddl(String dddl) {
            this.dddl = dddl;
        }

        public String getHdfhgc() {
            return hdfhgc;
        }

        public void setHdfhgc(String hdfhgc) {
            this.hdfhgc = hdfhgc;
        }

        public String getCdjz() {
            return cdjz;
        }

        public void setCdjz(String cdjz) {
            this.cdjz = cdjz;
        }

        public String getDwfz() {
            return dwfz;
        }

        public void setDwfz(String dwfz) {
            this.dwfz = dwfz;
        }

        public String getSwfhgc() {
            return swfhgc;
        }

        public void setSwfhgc(String swfhgc) {
            this.swfhgc = swfhgc;
        }

        public String getGcpsxt() {
            return gcpsxt;
        }

        public void setGcpsxt(String gcpsxt) {
            this.gcpsxt = gcpsxt;
        }

        public String getBzbp() {
            return bzbp;
        }

        public void setBzbp(String bzbp) {
            this.bzbp = bzbp;
        }

        public String getHdqz() {
            return hdqz;
        }

        public void setHdqz(String hdqz) {
            this.hdqz = hdqz;
        }

        public String getTaxg() {
            return taxg;
        }

        public void setTaxg(String taxg) {
            this.taxg = taxg;
        }

        public String getGhfsss() {
            return ghfsss;
        }

        public void setGhfsss(String ghfsss) {
            this.ghfsss = ghfsss;
        }

        public String getQt() {
            return qt;
        }

        public void setQt(String qt) {
            this.qt = qt;
        }
    }
}
