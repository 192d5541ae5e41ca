package cn.veldavo.cx_waterplatform.event;

/**
 * Posted when the update check is over: true lets the login screen open the main screen.
 */
public class BooleanUpdateEvent {
    private Boolean flag;

    public BooleanUpdateEvent(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}
