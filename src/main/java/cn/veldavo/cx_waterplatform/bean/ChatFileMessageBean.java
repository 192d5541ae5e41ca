/*
 * Carries one record of thirteen strings and one boolean flag under BaseBean, read and written
 * only through getters and setters. No field is parsed or validated, so a value such as fsize
 * stays text, and any caller that compares or adds it numerically must convert it first.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

public class ChatFileMessageBean extends BaseBean {

    /**
     * Every string field starts null. Getters return whatever was last set, with no trimming and
     * no empty-string default.
     */
    private String filename;
    private String fileorgname;
    private String filepath;
    private String fkxx;
    private String fsize;
    private String ftype;
    private String realname;
    private String scsj;
    private String typestr;
    private String userid;
    private String xcid;
    private String ywlb;
    /**
     * Starts false explicitly. Its accessors are isNotRed and setNotRed, which follow JavaBean
     * naming for a boolean property called notRed rather than isNotRed.
     */
    private boolean isNotRed=false;
    private String ftime;

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public boolean isNotRed() {
        return isNotRed;
    }

    public void setNotRed(boolean notRed) {
        isNotRed = notRed;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileorgname() {
        return fileorgname;
    }

    public void setFileorgname(String fileorgname) {
        this.fileorgname = fileorgname;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFkxx() {
        return fkxx;
    }

    public void setFkxx(String fkxx) {
        this.fkxx = fkxx;
    }

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getXcid() {
        return xcid;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public String getYwlb() {
        return ywlb;
    }

    public void setYwlb(String ywlb) {
        this.ywlb = ywlb;
    }
}
