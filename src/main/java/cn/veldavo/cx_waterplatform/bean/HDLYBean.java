/*
 * Holds the river list. Each row has an id and an rvnm with setters, and because the row also
 * extends BaseBean it carries its own result and total.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * River list used as tags on the river water screen.
 */
public class HDLYBean extends BaseBean {
    /**
     * Stays null when the response has no rows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One river.
     */
    public static class RowsBean extends BaseBean {
        private String id;
        private String rvnm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRvnm() {
            return rvnm;
        }

        public void setRvnm(String rvnm) {
            this.rvnm = rvnm;
        }
    }
}
