/*
 * Wraps the user's profile as a list of rows with department name and head image; a caller reads
 * getRows(), then a row's getters, and gets null if the answer had no rows.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Profile of the logged-in user.
 */
public class UserInfoBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * Profile fields.
     */
    public static class Rows {
        private String deptnm;
        private String head;

        public String getDeptnm() {
            return deptnm;
        }

        public String getHead() {
            return head;
        }
    }
}
