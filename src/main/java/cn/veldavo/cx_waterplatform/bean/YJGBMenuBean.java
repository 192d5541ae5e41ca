/*
 * Holds a list of areas, each an adcd and adnm string pair exposed through getters only. getRows
 * returns null when no list was filled.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Areas listed in the warning-broadcast menu.
 */
public class YJGBMenuBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One area.
     */
    public static class RowsBean {
        private String adcd;
        private String adnm;

        public String getAdcd() {
            return adcd;
        }

        public String getAdnm() {
            return adnm;
        }
    }
}
