/*
 * Wraps a list of SuperviseBean.TXSJ entries in rows, reusing that nested type instead of
 * declaring its own.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SuperviseAddTimeBean extends BaseBean {
    public List<SuperviseBean.TXSJ> rows;

    public List<SuperviseBean.TXSJ> getRows() {
        return rows;
    }

    public void setRows(List<SuperviseBean.TXSJ> rows) {
        this.rows = rows;
    }
}
