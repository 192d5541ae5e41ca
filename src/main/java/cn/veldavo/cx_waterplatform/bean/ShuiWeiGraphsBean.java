/*
 * Holds a total as the String sumdrp and rows stored as a list of String arrays, with a toString
 * printing both.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class ShuiWeiGraphsBean extends BaseBean {

    private String sumdrp;
    private List<String[]> rows;

    public List<String[]> getRows() {
        return rows;
    }

    public void setRows(List<String[]> rows) {
        this.rows = rows;
    }

    public String getSumdrp() {
        return sumdrp;
    }

    public void setSumdrp(String sumdrp) {
        this.sumdrp = sumdrp;
    }

    @Override
    public String toString() {
        // The list prints each array in its default Object form, a type tag and a hash, not its
        // elements.
        return "ShuiWeiGraphsBean{" +
                "sumdrp='" + sumdrp + '\'' +
                ", rows=" + rows +

                '}';
    }
}
