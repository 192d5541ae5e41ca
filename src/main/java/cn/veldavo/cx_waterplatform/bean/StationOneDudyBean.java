package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * The persons on one duty day.
 */
public class StationOneDudyBean {
    private List<RenYuanBean.RowsBean> rylist;

    public List<RenYuanBean.RowsBean> getRylist() {
        return rylist;
    }
}
