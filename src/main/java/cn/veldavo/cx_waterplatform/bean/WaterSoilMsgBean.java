/*
 * Carries one record of twenty-five String values together with a list of attached file entries,
 * inside a BaseBean subclass. The record type is the nested ExamineMessage. The file entries reuse
 * ExamineDetailsBean.DetailsFile, the same element type WaterSoilMsgTwoBean uses, so a file list
 * can be passed between the two beans without conversion. All access goes through plain getters
 * and setters that store and return references unchanged.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class WaterSoilMsgBean extends BaseBean {

    /**
     * A single record rather than a list. It stays null until setData is called, so readers must
     * check it before touching its fields.
     */
    ExamineMessage data;
    /**
     * The element type comes from ExamineDetailsBean. The list reference given to setFiles is kept
     * and returned as-is, so it may be null or shared with the caller.
     */
    List<ExamineDetailsBean.DetailsFile> files;

    public List<ExamineDetailsBean.DetailsFile> getFiles() {
        return files;
    }

    public void setFiles(List<ExamineDetailsBean.DetailsFile> files) {
        this.files = files;
    }

    public ExamineMessage getData() {
        return data;
    }

    public void setData(ExamineMessage data) {
        this.data = data;
    }



    /**
     * This bean and WaterSoilMsgTwoBean both declare a nested type named ExamineMessage, with
     * different fields. Code that uses both must qualify them as WaterSoilMsgBean.ExamineMessage
     * and WaterSoilMsgTwoBean.ExamineMessage, because importing both simple names into one file
     * does not compile.
     */
    public static class ExamineMessage {

        /**
         * First group of nine values. Every field, here and below, is a String, so any content
         * stays unparsed and a missing value reads as null.
         */
        String  xmmc;
        String   xmlx;
        String   pfrq;
        String   zlmj;
        String   ztz;
        String   zyzj;
        String   dfzj;
        String   kgrq;
        String   jgrq;

        /**
         * Second group of sixteen values, under the same rules as the first. Each is
         * package-private and String-typed, has its own getter and setter, and has no link to any
         * other field.
         */
        String tzlx;
        String bzwcsj;
        String scsqsj;
        String scwcsj;
        String pfwcsj;
        String zywcsj;
        String sjsqsj;
        String sjwcsj;
        String jgyssj;
        String sjrwxdsj;
        String xdrw;
        String wczlrw;
        String zytzjhxd;
        String zytzjhdw;
        String zytzjhwc;
        String zytzwcl;

        /**
         * Each accessor below only reads or writes its one field. Adding a field therefore means
         * adding its getter and setter pair by hand.
         */
        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getXmlx() {
            return xmlx;
        }

        public void setXmlx(String xmlx) {
            this.xmlx = xmlx;
        }

        public String getPfrq() {
            return pfrq;
        }

        public void setPfrq(String pfrq) {
            this.pfrq = pfrq;
        }

        public String getZlmj() {
            return zlmj;
        }

        public void setZlmj(String zlmj) {
            this.zlmj = zlmj;
        }

        public String getZtz() {
            return ztz;
        }

        public void setZtz(String ztz) {
            this.ztz = ztz;
        }

        public String getZyzj() {
            return zyzj;
        }

        public void setZyzj(String zyzj) {
            this.zyzj = zyzj;
        }

        public String getDfzj() {
            return dfzj;
        }

        public void setDfzj(String dfzj) {
            this.dfzj = dfzj;
        }

        public String getKgrq() {
            return kgrq;
        }

        public void setKgrq(String kgrq) {
            this.kgrq = kgrq;
        }

        public String getJgrq() {
            return jgrq;
        }

        public void setJgrq(String jgrq) {
            this.jgrq = jgrq;
        }

        public String getTzlx() {
            return tzlx;
        }

        public void setTzlx(String tzlx) {
            this.tzlx = tzlx;
        }

        public String getBzwcsj() {
            return bzwcsj;
        }

        public void setBzwcsj(String bzwcsj) {
            this.bzwcsj = bzwcsj;
        }

        public String getScsqsj() {
            return scsqsj;
        }

        public void setScsqsj(String scsqsj) {
            this.scsqsj = scsqsj;
        }

        public String getScwcsj() {
            return scwcsj;
        }

        public void setScwcsj(String scwcsj) {
            this.scwcsj = scwcsj;
        }

        public String getPfwcsj() {
            return pfwcsj;
        }

        public void setPfwcsj(String pfwcsj) {
            this.pfwcsj = pfwcsj;
        }

        public String getZywcsj() {
            return zywcsj;
        }

        public void setZywcsj(String zywcsj) {
            this.zywcsj = zywcsj;
        }

        public String getSjsqsj() {
            return sjsqsj;
        }

        public void setSjsqsj(String sjsqsj) {
            this.sjsqsj = sjsqsj;
        }

        public String getSjwcsj() {
            return sjwcsj;
        }

        public void setSjwcsj(String sjwcsj) {
            this.sjwcsj = sjwcsj;
        }

        public String getJgyssj() {
            return jgyssj;
        }

        public void setJgyssj(String jgyssj) {
            this.jgyssj = jgyssj;
        }

        public String getSjrwxdsj() {
            return sjrwxdsj;
        }

        public void setSjrwxdsj(String sjrwxdsj) {
            this.sjrwxdsj = sjrwxdsj;
        }

        public String getXdrw() {
            return xdrw;
        }

        public void setXdrw(String xdrw) {
            this.xdrw = xdrw;
        }

        public String getWczlrw() {
            return wczlrw;
        }

        public void setWczlrw(String wczlrw) {
            this.wczlrw = wczlrw;
        }

        public String getZytzjhxd() {
            return zytzjhxd;
        }

        public void setZytzjhxd(String zytzjhxd) {
            this.zytzjhxd = zytzjhxd;
        }

        public String getZytzjhdw() {
            return zytzjhdw;
        }

        public void setZytzjhdw(String zytzjhdw) {
            this.zytzjhdw = zytzjhdw;
        }

        public String getZytzjhwc() {
            return zytzjhwc;
        }

        public void setZytzjhwc(String zytzjhwc) {
            this.zytzjhwc = zytzjhwc;
        }

        public String getZytzwcl() {
            return zytzwcl;
        }

        public void setZytzwcl(String zytzwcl) {
            this.zytzwcl = zytzwcl;
        }
    }
}
