/*
 * Carries one five-value record plus a list of attached file entries in a BaseBean subclass. It
 * has the same data and files shape as WaterSoilMsgBean but a different nested ExamineMessage.
 * Getters and setters store and return references unchanged.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class WaterSoilMsgTwoBean extends BaseBean {

    /**
     * Null until setData is called. This ExamineMessage is the five-field type nested here, not
     * the one in WaterSoilMsgBean.
     */
    ExamineMessage data;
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

    public static class ExamineMessage {

        /**
         * All five values are Strings with no defaults, so each reads as null until its setter
         * runs.
         */
        String ysbh;
        String ccrq;
        String yssj;
        String ysjl;
        String bz;

        public String getYsbh() {
            return ysbh;
        }

        public void setYsbh(String ysbh) {
            this.ysbh = ysbh;
        }

        public String getCcrq() {
            return ccrq;
        }

        public void setCcrq(String ccrq) {
            this.ccrq = ccrq;
        }

        public String getYssj() {
            return yssj;
        }

        public void setYssj(String yssj) {
            this.yssj = yssj;
        }

        public String getYsjl() {
            return ysjl;
        }

        public void setYsjl(String ysjl) {
            this.ysjl = ysjl;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }
    }
}
