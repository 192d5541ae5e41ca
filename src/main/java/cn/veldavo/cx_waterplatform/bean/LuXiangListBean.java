/*
 * Holds a settable list of LuXiangBean choices together with BaseBean's result and total; the list
 * is stored by reference.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * Recorder-state choices for the device filter.
 */
public class LuXiangListBean extends BaseBean {
    private List<LuXiangBean> luXiangBeans;

    public List<LuXiangBean> getLuXiangBeans() {
        return luXiangBeans;
    }

    public void setLuXiangBeans(List<LuXiangBean> luXiangBeans) {
        this.luXiangBeans = luXiangBeans;
    }
}
