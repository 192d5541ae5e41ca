/*
 * Holds a list of ShuiZha rows, each a flat record of fifteen String fields with a getter and
 * setter apiece and no other logic. Six field names, xcr, xcrq, lxdh, jclb, ennm and xcrid, match
 * fields of ShuiKuBean.ShuiKu, yet the classes share no common type, so each must be read through
 * its own getters.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ShuiZhaBean extends BaseBean{

    /**
     * Private, unlike the public rows field in ShuiKuBean, so it is reached only through getRows
     * and setRows; it starts null.
     */
    private List<ShuiZha> rows;

    public List<ShuiZha> getRows() {
        return rows;
    }

    public void setRows(List<ShuiZha> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so new ShuiZhaBean.ShuiZha() needs no enclosing instance; its fields are
     * package-private and start null, so code in this package can set them without the setters.
     */
    public static class ShuiZha{
        String xcr;
        String zmxz;
        String jtqm;
        String zmzt;
        String jtlg;
        String qbjlg;
        String qbjjt;
        String lxdh;
        String jtxzbs;
        String qt;
        String xcrq;
        String jclb;
        String qbjgss;
        String ennm;
        String xcrid;

        /**
         * The accessors start with xcrid, ennm and jclb, then follow field order; each setter
         * stores its argument as is, with no null or blank check.
         */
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


        public String getJclb() {
            return jclb;
        }

        public void setJclb(String jclb) {
            this.jclb = jclb;
        }

        public String getXcr() {
            return xcr;
        }

        public void setXcr(String xcr) {
            this.xcr = xcr;
        }

        public String getZmxz() {
            return zmxz;
        }

        public void setZmxz(String zmxz) {
            this.zmxz = zmxz;
        }

        public String getJtqm() {
            return jtqm;
        }

        public void setJtqm(String jtqm) {
            this.jtqm = jtqm;
        }

        public String getZmzt() {
            return zmzt;
        }

        public void setZmzt(String zmzt) {
            this.zmzt = zmzt;
        }

        public String getJtlg() {
            return jtlg;
        }

        public void setJtlg(String jtlg) {
            this.jtlg = jtlg;
        }

        public String getQbjlg() {
            return qbjlg;
        }

        public void setQbjlg(String qbjlg) {
            this.qbjlg = qbjlg;
        }

        public String getQbjjt() {
            return qbjjt;
        }

        public void setQbjjt(String qbjjt) {
            this.qbjjt = qbjjt;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getJtxzbs() {
            return jtxzbs;
        }

        public void setJtxzbs(String jtxzbs) {
            this.jtxzbs = jtxzbs;
        }

        public String getQt() {
            return qt;
        }

        public void setQt(String qt) {
            this.qt = qt;
        }

        public String getXcrq() {
            return xcrq;
        }

        public void setXcrq(String xcrq) {
            this.xcrq = xcrq;
        }

        public String getQbjgss() {
            return qbjgss;
        }

        public void setQbjgss(String qbjgss) {
            this.qbjgss = qbjgss;
        }
    }
}
