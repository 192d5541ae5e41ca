/*
 * Pairs two String values, swName and swCode, with getters and setters and no validation; both
 * start null.
 */
package cn.veldavo.cx_waterplatform.db;

public class SsSwBean {
    private String swName;
    private String swCode;

    public String getSwName() {
        return swName;
    }

    public void setSwName(String swName) {
        this.swName = swName;
    }

    public String getSwCode() {
        return swCode;
    }

    public void setSwCode(String swCode) {
        this.swCode = swCode;
    }
}
