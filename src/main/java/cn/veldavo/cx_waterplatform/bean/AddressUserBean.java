/*
 * Holds one department's contact list. Fields are filled by deserialization and are read only
 * through getters, and result and total come from BaseBean.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * Address-book contacts of one department as the server lists them.
 */
public class AddressUserBean extends BaseBean {
    /**
     * Has no default value, so it stays null unless the response fills it.
     */
    private List<AddressUser> rows;

    public List<AddressUser> getRows() {
        return rows;
    }

    /**
     * One contact.
     */
    public static class AddressUser {
        private String company;
        private String mobile;
        private String name;
        /**
         * Kept exactly as the server sends it; this class does no image handling.
         */
        private String personimg;
        private String position;

        public String getCompany() {
            return company;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPersonimg() {
            return personimg;
        }

        public String getPosition() {
            return position;
        }
    }
}
