package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * Answer of a save call: result and the id of the saved record.
 */
public class IdBean extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }
}
