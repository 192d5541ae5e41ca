/*
 * Holds a list of ShuiKu rows, each a flat record of twenty-three String fields with a getter and
 * setter apiece and no other logic. The rows list is public, so it can be read or replaced
 * directly or through getRows and setRows. The ShuiKu fields are package-private, so code in this
 * package can bypass the setters. xcr, xcrq, lxdh, jclb, ennm and xcrid also appear in
 * ShuiZhaBean.ShuiZha, but the two classes share no common type, so code handling both must call
 * each class's getters separately.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ShuiKuBean extends BaseBean {


    /**
     * Starts null, and nothing here creates an empty list, so callers iterating it must check for
     * null first.
     */
    public List<ShuiKu> rows;

    public List<ShuiKu> getRows() {
        return rows;
    }

    public void setRows(List<ShuiKu> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so an instance can be made as new ShuiKuBean.ShuiKu() with no enclosing
     * ShuiKuBean; all fields start as null.
     */
    public static class ShuiKu {

        /**
         * Every field is a String, so any value is kept as text with no type or format check; a
         * setter accepts anything, including null or "".
         */
        String xcr;
        String xcrq;
        String lxdh;
        String bdqk;
        String sybp;
        String xybp;
        String bjqk;
        String spjhb;
        String dlgss;
        String yly;
        String yhdxlc;
        String yhq;
        String fsgh;
        String ghzmjqbss;
        String fsdh;
        String dhzmjqbss;
        String qtsb;
        String zhpd;
        String jclb;
        String clyj;
        //id
        String xcrid;

        String ennm;

        String ennmcd;

        /**
         * The accessors below come in a different order from the field declarations; each field
         * still has exactly one getter and one setter, twenty-three pairs in all.
         */
        public String getXcrid() {
            return xcrid;
        }

        public void setXcrid(String xcrid) {
            this.xcrid = xcrid;
        }

        public String getJclb() {
            return jclb;
        }

        public void setJclb(String jclb) {
            this.jclb = jclb;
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

        public String getBdqk() {
            return bdqk;
        }

        public void setBdqk(String bdqk) {
            this.bdqk = bdqk;
        }

        public String getSybp() {
            return sybp;
        }

        public void setSybp(String sybp) {
            this.sybp = sybp;
        }

        public String getXybp() {
            return xybp;
        }

        public void setXybp(String xybp) {
            this.xybp = xybp;
        }

        public String getBjqk() {
            return bjqk;
        }

        public void setBjqk(String bjqk) {
            this.bjqk = bjqk;
        }

        public String getSpjhb() {
            return spjhb;
        }

        public void setSpjhb(String spjhb) {
            this.spjhb = spjhb;
        }

        public String getDlgss() {
            return dlgss;
        }

        public void setDlgss(String dlgss) {
            this.dlgss = dlgss;
        }

        public String getYly() {
            return yly;
        }

        public void setYly(String yly) {
            this.yly = yly;
        }

        public String getYhdxlc() {
            return yhdxlc;
        }

        public void setYhdxlc(String yhdxlc) {
            this.yhdxlc = yhdxlc;
        }

        public String getYhq() {
            return yhq;
        }

        public void setYhq(String yhq) {
            this.yhq = yhq;
        }

        public String getFsgh() {
            return fsgh;
        }

        public void setFsgh(String fsgh) {
            this.fsgh = fsgh;
        }

        public String getGhzmjqbss() {
            return ghzmjqbss;
        }

        public void setGhzmjqbss(String ghzmjqbss) {
            this.ghzmjqbss = ghzmjqbss;
        }

        public String getFsdh() {
            return fsdh;
        }

        public void setFsdh(String fsdh) {
            this.fsdh = fsdh;
        }

        public String getDhzmjqbss() {
            return dhzmjqbss;
        }

        public void setDhzmjqbss(String dhzmjqbss) {
            this.dhzmjqbss = dhzmjqbss;
        }

        public String getQtsb() {
            return qtsb;
        }

        public void setQtsb(String qtsb) {
            this.qtsb = qtsb;
        }

        public String getZhpd() {
            return zhpd;
        }

        public void setZhpd(String zhpd) {
            this.zhpd = zhpd;
        }

        public String getClyj() {
            return clyj;
        }

        public void setClyj(String clyj) {
            this.clyj = clyj;
        }

        public String getEnnmcd() {
            return ennmcd;
        }

        public void setEnnmcd(String ennmcd) {
            this.ennmcd = ennmcd;
        }

    }
}
