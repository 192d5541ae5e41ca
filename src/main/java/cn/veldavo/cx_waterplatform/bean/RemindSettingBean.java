/*
 * Turns a JSON text into this object and its list of row objects with Gson, which binds each JSON
 * key to the field of the same name by reflection, so the private fields need no annotations.
 * Callers pass the whole response string to objectFromData, then read getMsg and getRows; any
 * fields BaseBean declares are filled in the same pass, since Gson also binds inherited fields.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import com.google.gson.Gson;

import java.util.List;

public class RemindSettingBean extends BaseBean {

    private String msg;
    /**
     * Stays null when the JSON has no "rows" key; an empty JSON array gives an empty list instead.
     */
    private List<RowsBean> rows;

    /**
     * Builds a new Gson on each call; returns null for null or empty input and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static RemindSettingBean objectFromData(String str) {

        return new Gson().fromJson(str, RemindSettingBean.class);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so Gson can create rows with no outer instance; all seven fields are Strings,
     * so a JSON number such as 8 arrives as "8".
     */
    public static class RowsBean {

        private String ehour;
        private String shour;
        private String delayh;
        private String rmindi;
        private String stm;
        private String userid;
        private String etm;

        public static RowsBean objectFromData(String str) {

            return new Gson().fromJson(str, RowsBean.class);
        }

        public String getEhour() {
            return ehour;
        }

        public void setEhour(String ehour) {
            this.ehour = ehour;
        }

        public String getShour() {
            return shour;
        }

        public void setShour(String shour) {
            this.shour = shour;
        }

        public String getDelayh() {
            return delayh;
        }

        public void setDelayh(String delayh) {
            this.delayh = delayh;
        }

        public String getRmindi() {
            return rmindi;
        }

        public void setRmindi(String rmindi) {
            this.rmindi = rmindi;
        }

        public String getStm() {
            return stm;
        }

        public void setStm(String stm) {
            this.stm = stm;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getEtm() {
            return etm;
        }

        public void setEtm(String etm) {
            this.etm = etm;
        }
    }
}
