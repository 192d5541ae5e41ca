/*
 * Holds sixteen String fields with plain getters and setters and a toString that prints them all;
 * nothing here parses or checks values, and every field is null until its setter runs. There is no
 * equals or hashCode, so two instances with the same values still compare unequal and hash by
 * identity.
 */
package cn.veldavo.cx_waterplatform.bean;

public class ReservoirContentBean {

    /**
     * Declared first but printed last by toString, after gliphone.
     */
    private String phone;
    private String shuikuName;
    private String suozaiz;
    private String shuikutype;
    private String zfuname;
    private String zfudanwei;
    private String zfzhiwei;
    private String zfphone;
    private String zguname;
    private String zgudanwei;
    private String zguzhiwu;
    private String zguphone;
    private String gliuname;
    private String glidanwei;
    private String glizhiwu;
    /**
     * Adding a field takes three edits: the field, its getter and setter pair, and an entry in
     * toString, or it will not appear when printed.
     */
    private String gliphone;

    /**
     * Getters return the stored reference and setters keep the argument exactly as given, with no
     * trimming or null check, so null or "" is stored as is.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShuikuName() {
        return shuikuName;
    }

    public void setShuikuName(String shuikuName) {
        this.shuikuName = shuikuName;
    }

    public String getSuozaiz() {
        return suozaiz;
    }

    public void setSuozaiz(String suozaiz) {
        this.suozaiz = suozaiz;
    }

    public String getShuikutype() {
        return shuikutype;
    }

    public void setShuikutype(String shuikutype) {
        this.shuikutype = shuikutype;
    }

    public String getZfuname() {
        return zfuname;
    }

    public void setZfuname(String zfuname) {
        this.zfuname = zfuname;
    }

    public String getZfudanwei() {
        return zfudanwei;
    }

    public void setZfudanwei(String zfudanwei) {
        this.zfudanwei = zfudanwei;
    }

    public String getZfzhiwei() {
        return zfzhiwei;
    }

    public void setZfzhiwei(String zfzhiwei) {
        this.zfzhiwei = zfzhiwei;
    }

    public String getZfphone() {
        return zfphone;
    }

    public void setZfphone(String zfphone) {
        this.zfphone = zfphone;
    }

    public String getZguname() {
        return zguname;
    }

    public void setZguname(String zguname) {
        this.zguname = zguname;
    }

    public String getZgudanwei() {
        return zgudanwei;
    }

    public void setZgudanwei(String zgudanwei) {
        this.zgudanwei = zgudanwei;
    }

    public String getZguzhiwu() {
        return zguzhiwu;
    }

    public void setZguzhiwu(String zguzhiwu) {
        this.zguzhiwu = zguzhiwu;
    }

    public String getZguphone() {
        return zguphone;
    }

    public void setZguphone(String zguphone) {
        this.zguphone = zguphone;
    }

    public String getGliuname() {
        return gliuname;
    }

    public void setGliuname(String gliuname) {
        this.gliuname = gliuname;
    }

    public String getGlidanwei() {
        return glidanwei;
    }

    public void setGlidanwei(String glidanwei) {
        this.glidanwei = glidanwei;
    }

    public String getGlizhiwu() {
        return glizhiwu;
    }

    public void setGlizhiwu(String glizhiwu) {
        this.glizhiwu = glizhiwu;
    }

    public String getGliphone() {
        return gliphone;
    }

    public void setGliphone(String gliphone) {
        this.gliphone = gliphone;
    }

    @Override
    public String toString() {
        // Joins every field as name='value'; a null field prints as 'null' in quotes, so it cannot
        // be told from the text "null". Example: with only shuikuName set to "A", the output
        // starts ReservoirContentBean{shuikuName='A', suozaiz='null' and ends phone='null'}.
        return "ReservoirContentBean{" +
                "shuikuName='" + shuikuName + '\'' +
                ", suozaiz='" + suozaiz + '\'' +
                ", shuikutype='" + shuikutype + '\'' +
                ", zfuname='" + zfuname + '\'' +
                ", zfudanwei='" + zfudanwei + '\'' +
                ", zfzhiwei='" + zfzhiwei + '\'' +
                ", zfphone='" + zfphone + '\'' +
                ", zguname='" + zguname + '\'' +
                ", zgudanwei='" + zgudanwei + '\'' +
                ", zguzhiwu='" + zguzhiwu + '\'' +
                ", zguphone='" + zguphone + '\'' +
                ", gliuname='" + gliuname + '\'' +
                ", glidanwei='" + glidanwei + '\'' +
                ", glizhiwu='" + glizhiwu + '\'' +
                ", gliphone='" + gliphone + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
