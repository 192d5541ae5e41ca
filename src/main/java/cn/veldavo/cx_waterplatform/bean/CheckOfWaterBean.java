/*
 * Holds a response made of a string data field and a list of RowsBean records, with both the outer
 * bean and the records implementing Serializable. Gson fills each RowsBean: several JSON keys are
 * numeric strings, and @SerializedName binds each one to a Java field named value followed by the
 * same digits. The fields stcd, stnm, szdj and tm bind by their own names. Every value stays a
 * String except szdj, which is the only numeric field.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes rows, so the list implementation stored there must be
 * serializable when non-null; RowsBean itself already is.
 */
public class CheckOfWaterBean extends BaseBean implements Serializable {

    /**
     * Typed as String, so Gson accepts a JSON string, number or boolean here but rejects a JSON
     * object or array with a syntax error.
     */
    private String data;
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

    public static class RowsBean implements Serializable {

        /**
         * A JSON key such as "20110" starts with a digit and cannot be a Java identifier, so the
         * annotation binds it to value20110. Renaming the Java field keeps the mapping working;
         * changing the annotation string breaks it.
         */
        @SerializedName("20110")
        private String value20110;
        @SerializedName("20111")
        private String value20111;
        @SerializedName("20112")
        private String value20112;
        @SerializedName("20113")
        private String value20113;
        @SerializedName("20114")
        private String value20114;
        @SerializedName("20117")
        private String value20117;
        @SerializedName("20206")
        private String value20206;
        @SerializedName("20207")
        private String value20207;
        @SerializedName("20213")
        private String value20213;
        private String stcd;
        private String stnm;
        /**
         * Primitive int, so a record whose JSON lacks this key keeps 0, which cannot be told apart
         * from a real 0. The String fields read null in the same situation.
         */
        private int szdj;
        private String tm;

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getStnm() {
            return stnm;
        }

        public void setStnm(String stnm) {
            this.stnm = stnm;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getValue20206() {
            return value20206;
        }

        public void setValue20206(String value20206) {
            this.value20206 = value20206;
        }

        public String getValue20207() {
            return value20207;
        }

        public void setValue20207(String value20207) {
            this.value20207 = value20207;
        }

        public String getValue20117() {
            return value20117;
        }

        public void setValue20117(String value20117) {
            this.value20117 = value20117;
        }

        public int getSzdj() {
            return szdj;
        }

        public void setSzdj(int szdj) {
            this.szdj = szdj;
        }

        public String getValue20114() {
            return value20114;
        }

        public void setValue20114(String value20114) {
            this.value20114 = value20114;
        }

        public String getValue20113() {
            return value20113;
        }

        public void setValue20113(String value20113) {
            this.value20113 = value20113;
        }

        public String getValue20112() {
            return value20112;
        }

        public void setValue20112(String value20112) {
            this.value20112 = value20112;
        }

        public String getValue20111() {
            return value20111;
        }

        public void setValue20111(String value20111) {
            this.value20111 = value20111;
        }

        public String getValue20110() {
            return value20110;
        }

        public void setValue20110(String value20110) {
            this.value20110 = value20110;
        }

        public String getValue20213() {
            return value20213;
        }

        public void setValue20213(String value20213) {
            this.value20213 = value20213;
        }
    }




}
