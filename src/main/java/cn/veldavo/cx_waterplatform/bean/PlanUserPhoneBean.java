/*
 * Plain holder for one roster person, filled through its three setters and read back through the
 * getters; SchedulingBean rows keep lists of these.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One person of a duty roster with level and phone.
 */
public class PlanUserPhoneBean {
    private String userName;
    private String level;
    private String phone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
