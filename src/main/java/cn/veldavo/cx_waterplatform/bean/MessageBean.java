package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * Answer with a result and a message text.
 */
public class MessageBean extends BaseBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
