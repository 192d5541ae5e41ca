/*
 * Wraps a list of ChatInfo entries under BaseBean, each entry holding eight strings. Values are
 * read and written only through getters and setters, and neither level parses or checks them.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ChatInfoBean extends BaseBean {

    /**
     * Package-private and null until setRows is called, so callers should test for null before
     * iterating.
     */
    List<ChatInfo> rows;

    public List<ChatInfo> getRows() {
        return rows;
    }

    public void setRows(List<ChatInfo> rows) {
        this.rows = rows;
    }

    /**
     * Static nested type, so entries can be created without a ChatInfoBean instance.
     */
    public static class ChatInfo {
        String chatuser;
        String charthead;
        String sendtime;
        String realname;
        String tips;
        /**
         * Kept as a String, so a count such as "3" must be parsed before any arithmetic.
         * Integer.parseInt throws NumberFormatException on null, on an empty string and on
         * non-numeric text.
         */
        String unread_count;
        String content;
        String userhead;

        public String getChatuser() {
            return chatuser;
        }

        public void setChatuser(String chatuser) {
            this.chatuser = chatuser;
        }

        public String getCharthead() {
            return charthead;
        }

        public void setCharthead(String charthead) {
            this.charthead = charthead;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(String unread_count) {
            this.unread_count = unread_count;
        }

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }
    }


}
