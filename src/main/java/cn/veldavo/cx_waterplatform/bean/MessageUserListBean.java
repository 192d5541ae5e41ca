/*
 * Holds a list of users who can be messaged, each with id, name, head image and a sort letter;
 * every field is read-only after filling except the letter.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Users one can message, with the letter they sort under.
 */
public class MessageUserListBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * One user.
     */
    public static class Rows {
        private String userid;
        private String realname;
        private String head;
        /**
         * The only field with a setter, so it can be replaced after the row is filled while the
         * other three keep their filled values.
         */
        private String firstletter;

        public String getUserid() {
            return userid;
        }

        public String getRealname() {
            return realname;
        }

        public String getHead() {
            return head;
        }

        public String getFirstletter() {
            return firstletter;
        }

        public void setFirstletter(String firstletter) {
            this.firstletter = firstletter;
        }
    }
}
