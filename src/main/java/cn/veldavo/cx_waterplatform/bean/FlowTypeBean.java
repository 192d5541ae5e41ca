/*
 * Holds flow types, each pairing a typeid with a display name; there are no setters.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Types offered by the flow-monitor screen.
 */
public class FlowTypeBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One type.
     */
    public static class RowsBean {
        private String typeid;
        private String name;

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
        }
    }
}
