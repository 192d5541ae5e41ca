/*
 * Stores a table of strings as a list of rows, each row being a list of cells, under BaseBean.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ContentBean extends BaseBean {
    /**
     * The accessors are named getRows and setRows, but they read and write this field called
     * content.
     */
    private List<List<String>> content;

    public List<List<String>> getRows() {
        return content;
    }

    public void setRows(List<List<String>> rows) {
        this.content = rows;
    }

    @Override
    public String toString() {
        return "ShuiQinBean{" +
                "rows=" + content +
                '}';
    }
}
