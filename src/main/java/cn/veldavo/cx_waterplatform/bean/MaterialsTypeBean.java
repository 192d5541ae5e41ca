/*
 * Holds material types, each an id with its lbmc, read only through getters.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Material types (wzzl.do).
 */
public class MaterialsTypeBean {
    /**
     * Stays null until the response fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One material type.
     */
    public static class DataBean {
        private String id;
        private String lbmc;

        public String getId() {
            return id;
        }

        public String getLbmc() {
            return lbmc;
        }
    }
}
