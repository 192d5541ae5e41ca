package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Summary of stations without a river reading.
 */
public class NotRunwayBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Summary text.
     */
    public static class RowsBean {
        private String totalX;

        public String getTotalX() {
            return totalX;
        }
    }
}
