/*
 * Holds the login answer for the current user: session id, user id, two contact numbers, password,
 * name, head image, unit, address code, iszs and a codeLogin flag. Fields without setters keep the
 * values they were filled with. mobile, password, realname, headimg and codeLogin can be rewritten
 * through their setters.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * The logged-in user as the login answer gives it, saved as "USER"; data holds the error text
 * when result is 0.
 */
public class UserBean extends BaseBean {
    private String data;
    private String sid;
    private String userid;
    private String mobile;
    /**
     * mobile and phone are separate fields, and only mobile has a setter.
     */
    private String phone;
    private String password;
    private String realname;
    private String headimg;
    private String dwid;
    private String addresscode;
    private String iszs;
    /**
     * Defaults to false until setCodeLogin is called.
     */
    private boolean codeLogin;

    public String getData() {
        return data;
    }

    public String getSid() {
        return sid;
    }

    public String getUserid() {
        return userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getDwid() {
        return dwid;
    }

    public String getAddresscode() {
        return addresscode;
    }

    public String getIszs() {
        return iszs;
    }

    public boolean isCodeLogin() {
        return codeLogin;
    }

    public void setCodeLogin(boolean codeLogin) {
        this.codeLogin = codeLogin;
    }
}
