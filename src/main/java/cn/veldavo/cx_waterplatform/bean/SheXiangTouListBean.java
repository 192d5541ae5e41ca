/*
 * Wraps a list of SheXiangTouBean objects on top of BaseBean; the list stays null until
 * setSheXiangTouBeans is called.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SheXiangTouListBean extends BaseBean {

    private List<SheXiangTouBean> sheXiangTouBeans;

    public List<SheXiangTouBean> getSheXiangTouBeans() {
        return sheXiangTouBeans;
    }

    public void setSheXiangTouBeans(List<SheXiangTouBean> sheXiangTouBeans) {
        this.sheXiangTouBeans = sheXiangTouBeans;
    }
}
