/*
 * Models a paged result shaped exactly like WarehouseCheckBean: an int total and a list of
 * DataBean records with eight string fields. The total is not derived from or checked against the
 * list size, so an unset total is 0 even when data has items. Both members are plain stored values
 * with no validation.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

public class WarehouseInBean {

    /**
     * Defaults to 0, and nothing keeps it equal to data.size(); trust the list length when
     * indexing.
     */
    private int total;

    /**
     * Returned as the same reference that was set, and null when no list was provided.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Eight string fields matching WarehouseCheckBean.DataBean but a distinct type, so converting
     * between them means copying each field. Text fields such as rownm compare as strings, so "10"
     * precedes "9".
     */
    public static class DataBean {
        private String zhmc;
        private String clid;
        private String wzdw;
        private String ckid;
        private String lbmc;
        private String clsl;
        private String rownm;
        private String wzlb;

        public String getWzdw() {
            return wzdw;
        }

        public void setWzdw(String wzdw) {
            this.wzdw = wzdw;
        }

        public String getRownm() {
            return rownm;
        }

        public void setRownm(String rownm) {
            this.rownm = rownm;
        }

        public String getClid() {
            return clid;
        }

        public void setClid(String clid) {
            this.clid = clid;
        }

        public String getClsl() {
            return clsl;
        }

        public void setClsl(String clsl) {
            this.clsl = clsl;
        }

        public String getCkid() {
            return ckid;
        }

        public void setCkid(String ckid) {
            this.ckid = ckid;
        }

        public String getZhmc() {
            return zhmc;
        }

        public void setZhmc(String zhmc) {
            this.zhmc = zhmc;
        }

        public String getLbmc() {
            return lbmc;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }

        public String getWzlb() {
            return wzlb;
        }

        public void setWzlb(String wzlb) {
            this.wzlb = wzlb;
        }
    }
}
