/*
 * Wraps a single ChatSet object, not a list, under BaseBean. ChatSet carries two strings, sfgbxxtx
 * and sfpbgyh, which callers read and interpret themselves.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

public class ChatSetBean extends BaseBean {

    /**
     * Null until setData is called, so a chained call such as getData().getSfpbgyh() throws
     * NullPointerException when nothing was set.
     */
    ChatSet data;

    public ChatSet getData() {
        return data;
    }

    public void setData(ChatSet data) {
        this.data = data;
    }

    public static class ChatSet {

        String sfgbxxtx;
        String sfpbgyh;

        public String getSfpbgyh() {
            return sfpbgyh;
        }

        public void setSfpbgyh(String sfpbgyh) {
            this.sfpbgyh = sfpbgyh;
        }

        public String getSfgbxxtx() {
            return sfgbxxtx;
        }

        public void setSfgbxxtx(String sfgbxxtx) {
            this.sfgbxxtx = sfgbxxtx;
        }
    }

}
