/*
 * Immutable holder of one boolean flag, set only through the constructor.
 */
package cn.veldavo.cx_waterplatform.bean;

public class SureCleanBean {
    private boolean flag;

    public SureCleanBean(boolean flag){
        this.flag=flag;
    }

    public boolean getFlag(){
        return flag;
    }
}
