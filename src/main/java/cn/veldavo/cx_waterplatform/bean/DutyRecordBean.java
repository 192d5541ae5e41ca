/*
 * Holds a station's duty records. Server fields are read only through getters, while voiceTime and
 * notRed also have setters so the client can fill them after loading.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Duty records of a station (text, voice, picture or video).
 */
public class DutyRecordBean {
    /**
     * Has no default value, so rows stays null if the response has none.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One duty record; voiceTime and notRed are kept on the client only.
     */
    public static class RowsBean {
        private String id;
        private String userid;
        private String zhmc;
        private String head;
        /**
         * Every server field is a string, tm included, so no date parsing happens here.
         */
        private String tm;
        private String address;
        private String content;
        private String type;
        private String ftype;
        private String levelname;
        /**
         * Stays null until setVoiceTime is called, so views that show it must handle a missing
         * value.
         */
        private String voiceTime;
        /**
         * Defaults to false until setNotRed is called.
         */
        private boolean notRed;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getZhmc() {
            return zhmc;
        }

        public String getHead() {
            return head;
        }

        public String getTm() {
            return tm;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getFtype() {
            return ftype;
        }

        public String getLevelname() {
            return levelname;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public boolean isNotRed() {
            return notRed;
        }

        public void setNotRed(boolean notRed) {
            this.notRed = notRed;
        }
    }
}
