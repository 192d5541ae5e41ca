package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * Answer that only carries a result.
 */
public class MsgBean extends BaseBean {
}
