/*
 * Wraps a list of CircleBean rows in a BaseBean subclass. setRows stores the caller's list
 * reference unchanged.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class WaterPointBean extends BaseBean {
    private List<CircleBean> rows;

    public List<CircleBean> getRows() {
        return rows;
    }

    public void setRows(List<CircleBean> rows) {
        this.rows = rows;
    }
}
