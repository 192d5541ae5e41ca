package cn.veldavo.cx_waterplatform.bean;

/**
 * Address-book contact as shown in the address list.
 */
public class AddressUserBean {
    /**
     * One contact.
     */
    public static class AddressUser {
        private String company;
        private String mobile;
        private String name;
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
