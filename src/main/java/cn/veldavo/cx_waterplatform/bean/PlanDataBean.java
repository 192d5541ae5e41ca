/*
 * Lists the documents of one plan type, each pairing an original file name with its stored path;
 * both are strings with getters only.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Plan documents of one plan type.
 */
public class PlanDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One plan document.
     */
    public static class DataBean {
        private String fileorgname;
        private String filepath;

        public String getFileorgname() {
            return fileorgname;
        }

        public String getFilepath() {
            return filepath;
        }
    }
}
