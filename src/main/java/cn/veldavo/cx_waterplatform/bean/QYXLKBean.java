/*
 * Lists administrative areas as rows of code and name; both the outer answer and each row extend
 * BaseBean, so each also carries the fields BaseBean defines.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * Administrative areas (getAdcd.do).
 */
public class QYXLKBean extends BaseBean {
    private List<QyxlkBean> rows;

    public List<QyxlkBean> getRows() {
        return rows;
    }

    /**
     * One area.
     */
    public static class QyxlkBean extends BaseBean {
        /**
         * Both fields have setters, so rows can be created or changed locally as well as filled
         * from an answer.
         */
        private String adcd;
        private String adnm;

        public String getAdcd() {
            return adcd;
        }

        public void setAdcd(String adcd) {
            this.adcd = adcd;
        }

        public String getAdnm() {
            return adnm;
        }

        public void setAdnm(String adnm) {
            this.adnm = adnm;
        }
    }
}
