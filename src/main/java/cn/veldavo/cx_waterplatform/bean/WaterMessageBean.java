/*
 * Carries a response made of one free String value and a list of row records, each row holding
 * twenty values. The outer class extends BaseBean, and its rows are reached only through getRows
 * and setRows because the fields are private. Each RowsBean is a plain holder whose getters return
 * exactly what its setters stored. Every row value is a String except szdj, which is an int, so
 * any numeric handling or comparison is left to the code that reads these beans.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class WaterMessageBean extends BaseBean {


    /**
     * Kept as a single String, separate from rows. Nothing here links its content to the list.
     */
    private String data;
    /**
     * Null until setRows is called. The stored reference is the caller's own list, not a copy, so
     * edits made through either reference affect both.
     */
    private List<RowsBean> rows;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Field declaration order and accessor order differ. Neither order matters to the class, since
     * each accessor touches only its own field and no method reads two fields together.
     */
    public static class RowsBean {

        private String codmn;
        /**
         * Each String whose name ends in _szdj is stored independently of the field sharing its
         * stem. Nothing in this class keeps a pair such as codmn and codmn_szdj consistent, so
         * whoever fills the row must set both values.
         */
        private String codmn_szdj;
        private String cond;
        private String dox;
        private String dox_szdj;
        private String nb3n_szdj;
        private String nh3n;
        private String ph;
        private String ph_szdj;
        private String spt;
        private String stcd;
        private String stnm;
        /**
         * This is the only primitive in the row. When it is never set it reads as 0 rather than
         * null, so a caller cannot tell a missing value from a real zero, unlike the String
         * fields, which read as null.
         */
        private int szdj;
        private String tn;
        private String tn_szdj;
        private String tp;
        private String tp_szdj;
        private String tsolid;
        private String turb;
        private String wt;


        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getTn_szdj() {
            return tn_szdj;
        }

        public void setTn_szdj(String tn_szdj) {
            this.tn_szdj = tn_szdj;
        }

        public String getTsolid() {
            return tsolid;
        }

        public void setTsolid(String tsolid) {
            this.tsolid = tsolid;
        }

        public String getDox() {
            return dox;
        }

        public void setDox(String dox) {
            this.dox = dox;
        }

        public String getSpt() {
            return spt;
        }

        public void setSpt(String spt) {
            this.spt = spt;
        }

        public int getSzdj() {
            return szdj;
        }

        public void setSzdj(int szdj) {
            this.szdj = szdj;
        }

        public String getTp_szdj() {
            return tp_szdj;
        }

        public void setTp_szdj(String tp_szdj) {
            this.tp_szdj = tp_szdj;
        }

        public String getCodmn() {
            return codmn;
        }

        public void setCodmn(String codmn) {
            this.codmn = codmn;
        }

        public String getNh3n() {
            return nh3n;
        }

        public void setNh3n(String nh3n) {
            this.nh3n = nh3n;
        }

        public String getPh_szdj() {
            return ph_szdj;
        }

        public void setPh_szdj(String ph_szdj) {
            this.ph_szdj = ph_szdj;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public String getTurb() {
            return turb;
        }

        public void setTurb(String turb) {
            this.turb = turb;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getStnm() {
            return stnm;
        }

        public void setStnm(String stnm) {
            this.stnm = stnm;
        }

        public String getCond() {
            return cond;
        }

        public void setCond(String cond) {
            this.cond = cond;
        }

        public String getCodmn_szdj() {
            return codmn_szdj;
        }

        public void setCodmn_szdj(String codmn_szdj) {
            this.codmn_szdj = codmn_szdj;
        }

        public String getDox_szdj() {
            return dox_szdj;
        }

        public void setDox_szdj(String dox_szdj) {
            this.dox_szdj = dox_szdj;
        }

        public String getNb3n_szdj() {
            return nb3n_szdj;
        }

        public void setNb3n_szdj(String nb3n_szdj) {
            this.nb3n_szdj = nb3n_szdj;
        }


    }
}
