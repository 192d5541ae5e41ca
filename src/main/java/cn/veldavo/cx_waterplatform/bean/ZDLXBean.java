/*
 * Both the wrapper and each RowsBean extend BaseBean, so whatever BaseBean provides is available
 * on the list and on every sttp/sttpnm pair. This class itself adds only getters.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * Station types used as tags.
 */
public class ZDLXBean extends BaseBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One station type.
     */
    public static class RowsBean extends BaseBean {
        private String sttp;
        private String sttpnm;

        public String getSttp() {
            return sttp;
        }

        public String getSttpnm() {
            return sttpnm;
        }
    }
}
