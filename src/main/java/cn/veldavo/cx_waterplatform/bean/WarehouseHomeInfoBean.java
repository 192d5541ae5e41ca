/*
 * Holds a list of depot records, each made of six String fields that have getters only. Nothing in
 * this class sets a field, so any value that was never filled reads as null, and getData returns
 * null rather than an empty list.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Depots with their principal and contact (ckinfo.do).
 */
public class WarehouseHomeInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One depot.
     */
    public static class DataBean {
        /**
         * The two phone fields are Strings as well, so no number parsing happens here and any
         * leading zeros or separators are kept exactly as given.
         */
        private String ckid;
        private String ckmc;
        private String principal;
        private String principalphone;
        private String contact;
        private String contactphone;

        public String getCkid() {
            return ckid;
        }

        public String getCkmc() {
            return ckmc;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getPrincipalphone() {
            return principalphone;
        }

        public String getContact() {
            return contact;
        }

        public String getContactphone() {
            return contactphone;
        }
    }
}
