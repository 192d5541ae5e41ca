/*
 * Wraps a list of SheBeiStatusBean objects on top of BaseBean; the list stays null until
 * setSheBeiStatusBeans is called.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SheBeiListBean extends BaseBean {

    private List<SheBeiStatusBean> sheBeiStatusBeans;

    public List<SheBeiStatusBean> getSheBeiStatusBeans() {
        return sheBeiStatusBeans;
    }

    public void setSheBeiStatusBeans(List<SheBeiStatusBean> sheBeiStatusBeans) {
        this.sheBeiStatusBeans = sheBeiStatusBeans;
    }
}
