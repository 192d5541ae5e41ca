package cn.veldavo.cx_waterplatform.base;

import java.io.Serializable;

/**
 * Common part of the server's answers: result (1 success, 0 failure) and the unread/row total.
 */
public class BaseBean implements Serializable {
    private int result;
    private int total;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
