/*
 * Holds one video device record as sixteen string fields with getters and setters, plus a toString
 * that prints all of them. Nothing is parsed or validated, so numeric-looking values such as vport
 * and channel stay as text. Any field may be null until set.
 */
package cn.veldavo.cx_waterplatform.bean;

public class VideoItemBean {

    /**
     * Every field is a String, so lgtd and lttd, like vport, must be parsed by the caller before
     * any arithmetic; a blank value fails there, not in this class.
     */
    private String stcd;
    private String vname;
    private String lgtd;
    private String lttd;
    private String vip;
    private String vport;
    private String vuser;
    private String vpwd;
    private String type;
    private String channel;
    private String client_sup_id;
    private String dev_sup_id;
    private String rz;
    private String tm;
    private String sblb;
    private String indexcode;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getLgtd() {
        return lgtd;
    }

    public void setLgtd(String lgtd) {
        this.lgtd = lgtd;
    }

    public String getLttd() {
        return lttd;
    }

    public void setLttd(String lttd) {
        this.lttd = lttd;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVport() {
        return vport;
    }

    public void setVport(String vport) {
        this.vport = vport;
    }

    public String getVuser() {
        return vuser;
    }

    public void setVuser(String vuser) {
        this.vuser = vuser;
    }

    public String getVpwd() {
        return vpwd;
    }

    public void setVpwd(String vpwd) {
        this.vpwd = vpwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClient_sup_id() {
        return client_sup_id;
    }

    public void setClient_sup_id(String client_sup_id) {
        this.client_sup_id = client_sup_id;
    }

    public String getDev_sup_id() {
        return dev_sup_id;
    }

    public void setDev_sup_id(String dev_sup_id) {
        this.dev_sup_id = dev_sup_id;
    }

    public String getRz() {
        return rz;
    }

    public void setRz(String rz) {
        this.rz = rz;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getSblb() {
        return sblb;
    }

    public void setSblb(String sblb) {
        this.sblb = sblb;
    }

    public String getIndexcode() {
        return indexcode;
    }

    public void setIndexcode(String indexcode) {
        this.indexcode = indexcode;
    }

    /**
     * Builds the text by concatenation in declaration order, quoting each value. An unset field
     * prints as 'null' inside the quotes. For example, with only stcd set to "A1" the output
     * starts VideoItemBean{stcd='A1', vname='null', ... and every field, vuser and vpwd included,
     * appears in it.
     */
    @Override
    public String toString() {
        return "VideoItemBean{" +
                "stcd='" + stcd + '\'' +
                ", vname='" + vname + '\'' +
                ", lgtd='" + lgtd + '\'' +
                ", lttd='" + lttd + '\'' +
                ", vip='" + vip + '\'' +
                ", vport='" + vport + '\'' +
                ", vuser='" + vuser + '\'' +
                ", vpwd='" + vpwd + '\'' +
                ", type='" + type + '\'' +
                ", channel='" + channel + '\'' +
                ", client_sup_id='" + client_sup_id + '\'' +
                ", dev_sup_id='" + dev_sup_id + '\'' +
                ", rz='" + rz + '\'' +
                ", tm='" + tm + '\'' +
                ", sblb='" + sblb + '\'' +
                ", indexcode='" + indexcode + '\'' +
                '}';
    }
}
