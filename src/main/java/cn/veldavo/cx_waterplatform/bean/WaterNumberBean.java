/*
 * Holds a list of records, each with seven String values, behind the rows list of a BaseBean
 * subclass. Each record carries lt and ln, four names also used by WaterNumBaseBean.WaterBaseMsg,
 * and qsdwbh. Nothing here joins the two record types, so matching records across them is up to
 * the caller.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class WaterNumberBean extends BaseBean {
    /**
     * Null until set. The list passed to setRows is stored as-is and returned unchanged by
     * getRows.
     */
    List<WaterNumberMsg> rows;

    public List<WaterNumberMsg> getRows() {
        return rows;
    }

    public void setRows(List<WaterNumberMsg> rows) {
        this.rows = rows;
    }

    public static class WaterNumberMsg {
        /**
         * lt and ln are Strings like the rest, so nothing here checks their format or range.
         */
        String lt;
        String ln;

        String xksl;
        String fzsj;
        String qsdw;
        String gsdz;
        String qsdwbh;

        public String getQsdwbh() {
            return qsdwbh;
        }

        public void setQsdwbh(String qsdwbh) {
            this.qsdwbh = qsdwbh;
        }

        public String getQsdw() {
            return qsdw;
        }

        public void setQsdw(String qsdw) {
            this.qsdw = qsdw;
        }

        public String getGsdz() {
            return gsdz;
        }

        public void setGsdz(String gsdz) {
            this.gsdz = gsdz;
        }

        public String getFzsj() {
            return fzsj;
        }

        public void setFzsj(String fzsj) {
            this.fzsj = fzsj;
        }

        public String getXksl() {
            return xksl;
        }

        public void setXksl(String xksl) {
            this.xksl = xksl;
        }

        public String getLn() {
            return ln;
        }

        public void setLn(String ln) {
            this.ln = ln;
        }

        public String getLt() {
            return lt;
        }

        public void setLt(String lt) {
            this.lt = lt;
        }
    }
}
