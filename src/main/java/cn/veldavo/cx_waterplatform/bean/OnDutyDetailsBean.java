/*
 * Holds duty entries, each pairing a leader and two watchers with their own phone fields and a
 * list of message entries typed by DetailMessageBean; every field is read-only after filling.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Duty of one day: leader, watchers and the duty messages.
 */
public class OnDutyDetailsBean {
    private List<OnDutyDetails> rows;

    public List<OnDutyDetails> getRows() {
        return rows;
    }

    /**
     * One duty.
     */
    public static class OnDutyDetails {
        private String dutydate;
        private String leader;
        private String mobile;
        /**
         * Names and phones pair by suffix: watcher1 goes with mobile1, watcher2 with mobile2, and
         * leader with the unsuffixed mobile.
         */
        private String watcher1;
        private String mobile1;
        private String watcher2;
        private String mobile2;
        private String zbks;
        private String zbzt;
        /**
         * Typed by DetailMessageBean's nested class, so a change to that class changes what this
         * list holds; null when absent.
         */
        private List<DetailMessageBean.DetailMessage> content;

        public String getDutydate() {
            return dutydate;
        }

        public String getLeader() {
            return leader;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWatcher1() {
            return watcher1;
        }

        public String getMobile1() {
            return mobile1;
        }

        public String getWatcher2() {
            return watcher2;
        }

        public String getMobile2() {
            return mobile2;
        }

        public String getZbks() {
            return zbks;
        }

        public String getZbzt() {
            return zbzt;
        }

        public List<DetailMessageBean.DetailMessage> getContent() {
            return content;
        }
    }
}
