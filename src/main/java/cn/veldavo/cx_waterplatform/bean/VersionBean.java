package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * The newest published version: its code, name, what changed and the apk address.
 */
public class VersionBean extends BaseBean {
    private int vcode;
    private String vname;
    private String content;
    private String url;

    public int getVcode() {
        return vcode;
    }

    public String getVname() {
        return vname;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
