package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Focused stations: each row is a list of column strings.
 */
public class MyFocusBean {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }
}
