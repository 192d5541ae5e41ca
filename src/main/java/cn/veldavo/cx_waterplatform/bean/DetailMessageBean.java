/*
 * Wraps a list of DetailMessage records under BaseBean, each record carrying fourteen strings and
 * one boolean flag. Callers get the list either from getRows or from the public rows field, then
 * read each record through its getters. Neither level parses or validates any value.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class DetailMessageBean extends BaseBean {
    /**
     * Public as well as exposed through accessors, so code can read or replace it directly without
     * calling setRows. It is null until assigned.
     */
    public List<DetailMessage> rows;

    public List<DetailMessage> getRows() {
        return rows;
    }

    public void setRows(List<DetailMessage> rows) {
        this.rows = rows;
    }


    /**
     * Static nested class, so records can be built without an enclosing DetailMessageBean.
     */
    public static class DetailMessage {

        /**
         * Package-private string fields with no defaults, so each reads null until its setter
         * runs.
         */
        String id;
        String sj;
        String fjlb;
        String realname;
        String content;
        String ftime;
        String fileorgname;
        String filepath;
        String fjsclj;
        String fid;
        String zlfl;
        /**
         * Has no initializer but still starts false because it is a primitive. Its accessors
         * isNotRed and setNotRed expose it as the boolean property notRed.
         */
        boolean isNotRed;
        /**
         * Held as a String, so sorting or summing by fsize needs numeric parsing first. A plain
         * string comparison would order "10" before "9".
         */
        String fsize;
        String uploaduser;
        String uploadername;

        public String getZlfl() {
            return zlfl;
        }

        public void setZlfl(String zlfl) {
            this.zlfl = zlfl;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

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

        public String getFsize() {
            return fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }

        public String getUploaduser() {
            return uploaduser;
        }

        public String getUploadername() {
            return uploadername;
        }

        public void setUploadername(String uploadername) {
            this.uploadername = uploadername;
        }

        public void setUploaduser(String uploaduser) {
            this.uploaduser = uploaduser;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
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

        public String getFjlb() {
            return fjlb;
        }

        public void setFjlb(String fjlb) {
            this.fjlb = fjlb;
        }

        public String getFjsclj() {
            return fjsclj;
        }

        public void setFjsclj(String fjsclj) {
            this.fjsclj = fjsclj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }


    }

}
