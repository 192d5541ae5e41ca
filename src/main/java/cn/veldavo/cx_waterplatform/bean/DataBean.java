/*
 * Stores a table of strings as nested lists, rows of cells, under BaseBean, exposed through
 * getRows and setRows.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class DataBean extends BaseBean {
    /**
     * The accessors use the name rows but read and write this field called data.
     */
    private List<List<String>> data;

    public List<List<String>> getRows() {
        return data;
    }

    public void setRows(List<List<String>> rows) {
        this.data = rows;
    }

    @Override
    public String toString() {
        return "ShuiQinBean{" +
                "rows=" + data +
                '}';
    }
}
