package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Reported water levels of one station (getzdzdsw.do).
 */
public class ZhenDianShuiWeiBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One report: time and water level.
     */
    public static class RowsBean {
        private String tm;
        private String sw;

        public String getTm() {
            return tm;
        }

        public String getSw() {
            return sw;
        }
    }
}
