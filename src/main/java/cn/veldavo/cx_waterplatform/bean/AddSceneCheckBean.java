/*
 * Extends BaseBean with one string, jdrmid, exposed through a plain getter and setter pair.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

public class AddSceneCheckBean extends BaseBean {
    String jdrmid;

    public String getJdrmid() {
        return jdrmid;
    }

    public void setJdrmid(String jdrmid) {
        this.jdrmid = jdrmid;
    }
}
