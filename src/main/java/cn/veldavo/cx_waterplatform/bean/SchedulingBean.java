/*
 * Lists duty rosters per unit. Each row's unit id and name, time and username have getters only
 * and stay as filled. open and userList are the only writable fields.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Duty rosters of the station units.
 */
public class SchedulingBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One roster; open and userList are kept on the client.
     */
    public static class RowsBean {
        private String dwid;
        private String dwmc;
        private String tm;
        private String username;
        /**
         * Defaults to false until setOpen is called.
         */
        private boolean open;
        /**
         * Null until setUserList is called; it holds PlanUserPhoneBean entries, and the getter
         * returns the same list that was set.
         */
        private List<PlanUserPhoneBean> userList;

        public String getDwid() {
            return dwid;
        }

        public String getDwmc() {
            return dwmc;
        }

        public String getTm() {
            return tm;
        }

        public String getUsername() {
            return username;
        }

        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<PlanUserPhoneBean> getUserList() {
            return userList;
        }

        public void setUserList(List<PlanUserPhoneBean> userList) {
            this.userList = userList;
        }
    }
}
