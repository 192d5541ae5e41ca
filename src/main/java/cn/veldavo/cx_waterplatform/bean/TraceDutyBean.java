/*
 * Lists patrol records as rows. Each row carries who made it, when and where, its text, a media
 * path, a type, a level name and coordinates, and all of these are read-only after filling.
 * voiceTime and notRed are the only fields a caller can change afterwards.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Patrol records (text, voice, picture, video) with their places.
 */
public class TraceDutyBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One record; voiceTime and notRed are kept on the client only.
     */
    public static class RowsBean {
        private String xcid;
        private String userid;
        private String zhmc;
        private String head;
        private String time;
        private String address;
        private String content;
        /**
         * A single string whatever the record type in ftype; this class neither splits nor checks
         * it.
         */
        private String imgsrc;
        private String ftype;
        private String levelname;
        /**
         * Primitive doubles, so a record without coordinates reads as latitude 0.0 and longitude
         * 0.0 rather than null.
         */
        private double latitude;
        private double longitude;
        private String voiceTime;
        /**
         * Defaults to false, so each record starts with notRed false until setNotRed is called.
         */
        private boolean notRed;

        public String getXcid() {
            return xcid;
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

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public String getFtype() {
            return ftype;
        }

        public String getLevelname() {
            return levelname;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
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
