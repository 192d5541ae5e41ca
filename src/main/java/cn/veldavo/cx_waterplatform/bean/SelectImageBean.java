package cn.veldavo.cx_waterplatform.bean;

import java.io.Serializable;

/**
 * A picture picked from the gallery; check is 1 when selected.
 */
public class SelectImageBean implements Serializable {
    public int check;
    public String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
