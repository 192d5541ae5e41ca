package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * Search result table: each row is a list of column strings.
 */
public class GCLBBean extends BaseBean {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GCLBBean{" +
                "data=" + data +
                '}';
    }
}
