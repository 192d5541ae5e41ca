/*
 * Carries two ID and text pairs plus one QYXLKBean.QyxlkBean, with a toString listing all five.
 */
package cn.veldavo.cx_waterplatform.bean;

public class SearchMessageBean {

    /**
     * The four Strings start as "" rather than null, so getters return empty text until set; only
     * qyxlkBean starts null.
     */
    String topID = "";
    String topStr = "";
    String bottomID = "";
    String bottomStr = "";
    QYXLKBean.QyxlkBean qyxlkBean;

    public String getTopID() {
        return topID;
    }

    public void setTopID(String topID) {
        this.topID = topID;
    }

    public String getTopStr() {
        return topStr;
    }

    public void setTopStr(String topStr) {
        this.topStr = topStr;
    }

    public String getBottomID() {
        return bottomID;
    }

    public void setBottomID(String bottomID) {
        this.bottomID = bottomID;
    }

    public String getBottomStr() {
        return bottomStr;
    }

    public void setBottomStr(String bottomStr) {
        this.bottomStr = bottomStr;
    }

    public QYXLKBean.QyxlkBean getQyxlkBean() {
        return qyxlkBean;
    }

    public void setQyxlkBean(QYXLKBean.QyxlkBean qyxlkBean) {
        this.qyxlkBean = qyxlkBean;
    }

    @Override
    public String toString() {
        // qyxlkBean prints through its own toString, or as null when unset, with no quotes around
        // it, unlike the four Strings.
        return "SearchMessageBean{" +
                "topID='" + topID + '\'' +
                ", topStr='" + topStr + '\'' +
                ", bottomID='" + bottomID + '\'' +
                ", bottomStr='" + bottomStr + '\'' +
                ", qyxlkBean=" + qyxlkBean +
                '}';
    }
}
