package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Table answer: each row is a list of column strings.
 */
public class ShuiQinBean {
    private List<List<String>> rows;

    public List<List<String>> getRows() {
        return rows;
    }

    @Override
    public String toString() {
        return "ShuiQinBean{" +
                "rows=" + rows +
                '}';
    }
}
