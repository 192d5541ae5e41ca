/*
 * Carries one string in resut, null until setResut is called.
 */
package cn.veldavo.cx_waterplatform.bean;

public class WarehouseCheckEmptyEvent {
    private String resut;


    public String getResut() {
        return resut;
    }

    public void setResut(String resut) {
        this.resut = resut;
    }
}
