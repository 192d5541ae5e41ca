package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * Video points: each row is a list of column strings.
 */
public class SpxxBean extends BaseBean {
    private List<List<String>> rows;

    public List<List<String>> getRows() {
        return rows;
    }
}
