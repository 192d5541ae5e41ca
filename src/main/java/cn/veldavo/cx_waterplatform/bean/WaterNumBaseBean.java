/*
 * Holds a list of records, each made of eleven String values, behind the rows list of a BaseBean
 * subclass. Both levels are plain holders: getters return exactly what the setters or same-package
 * code stored, with no checks, defaults or conversions. The field names qsdw, gsdz, fzsj and xksl
 * also appear in WaterNumberBean.WaterNumberMsg. The two types are unrelated in code, so moving a
 * record from one to the other needs an explicit field-by-field copy.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class WaterNumBaseBean extends BaseBean {
    /**
     * Package-private and null until set. setRows keeps the caller's list reference, so changes to
     * that list are visible through getRows.
     */
    List<WaterBaseMsg> rows;

    public List<WaterBaseMsg> getRows() {
        return rows;
    }

    public void setRows(List<WaterBaseMsg> rows) {
        this.rows = rows;
    }

    /**
     * Holds only Strings and no primitives, so every field reads as null until it is set, and no
     * value is ever converted here.
     */
    public static class WaterBaseMsg {
        String xkzbh;
        String qsdw;
        String frdb;
        String gsdz;
        String lxdh;
        String fzsj;
        String fzjg;
        String xkqx;
        String xksl;
        String qsfs;
        String yt;

        public String getXkzbh() {
            return xkzbh;
        }

        public void setXkzbh(String xkzbh) {
            this.xkzbh = xkzbh;
        }

        public String getQsdw() {
            return qsdw;
        }

        public void setQsdw(String qsdw) {
            this.qsdw = qsdw;
        }

        public String getFrdb() {
            return frdb;
        }

        public void setFrdb(String frdb) {
            this.frdb = frdb;
        }

        public String getGsdz() {
            return gsdz;
        }

        public void setGsdz(String gsdz) {
            this.gsdz = gsdz;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getFzsj() {
            return fzsj;
        }

        public void setFzsj(String fzsj) {
            this.fzsj = fzsj;
        }

        public String getFzjg() {
            return fzjg;
        }

        public void setFzjg(String fzjg) {
            this.fzjg = fzjg;
        }

        public String getXkqx() {
            return xkqx;
        }

        public void setXkqx(String xkqx) {
            this.xkqx = xkqx;
        }

        public String getXksl() {
            return xksl;
        }

        public void setXksl(String xksl) {
            this.xksl = xksl;
        }

        public String getQsfs() {
            return qsfs;
        }

        public void setQsfs(String qsfs) {
            this.qsfs = qsfs;
        }

        public String getYt() {
            return yt;
        }

        public void setYt(String yt) {
            this.yt = yt;
        }
    }
}
