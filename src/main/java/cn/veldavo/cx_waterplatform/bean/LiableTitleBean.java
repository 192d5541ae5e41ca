/*
 * A Serializable wrapper around one DataBean that holds the department name and the tab titles.
 * Both levels are Serializable, so the whole object can be put in an Intent or Bundle.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.io.Serializable;

/**
 * Tab titles of the persons-liable screen.
 */
public class LiableTitleBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Department name and the titles of the tabs.
     */
    public static class DataBean implements Serializable {
        private String forgname;
        /**
         * Holds only three titles, numbered 1, 3 and 4, plus content1.
         */
        private String tittle1;
        private String tittle3;
        private String tittle4;
        private String content1;

        public String getForgname() {
            return forgname;
        }

        public String getTittle1() {
            return tittle1;
        }

        public String getTittle3() {
            return tittle3;
        }

        public String getTittle4() {
            return tittle4;
        }

        public String getContent1() {
            return content1;
        }
    }
}
