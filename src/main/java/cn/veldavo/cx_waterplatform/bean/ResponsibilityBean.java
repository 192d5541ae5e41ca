/*
 * Groups units under zones: each row names a zone and holds its list of unit items, so a caller
 * iterates the rows, then each row's items.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Responsibility zones with the units and persons in them.
 */
public class ResponsibilityBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One zone.
     */
    public static class RowsBean {
        private String zrq;
        private List<ItemsBean> items;

        public String getZrq() {
            return zrq;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One unit of the zone.
         */
        public static class ItemsBean {
            /**
             * dwmc, jz and lxld are strings with getters only, and any of them is null if the
             * answer left it out.
             */
            private String dwmc;
            private String jz;
            private String lxld;

            public String getDwmc() {
                return dwmc;
            }

            public String getJz() {
                return jz;
            }

            public String getLxld() {
                return lxld;
            }
        }
    }
}
