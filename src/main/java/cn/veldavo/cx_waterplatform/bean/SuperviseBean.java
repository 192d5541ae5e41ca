/*
 * Models a list of Message records, each holding string attributes and its own list of TXSJ
 * entries made of an id and a txsj string. Message and TXSJ implement Serializable, so a Message
 * and its txsj list can pass through Java serialization when the list object is serializable. The
 * lists are stored by reference with no checks.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SuperviseBean extends BaseBean implements Serializable {
    /**
     * Public as well as exposed through accessors, so code can replace the list directly and
     * bypass setRows.
     */
    public List<Message> rows;

    public List<Message> getRows() {
        return rows;
    }

    public void setRows(List<Message> rows) {
        this.rows = rows;
    }

    /**
     * One record of nine strings plus a txsj list; the fields have no modifier, so code in this
     * package can reach them directly.
     */
    public static class Message implements Serializable {

        String id;
        String adnm;
        String kfjsxmmc;
        String dj;
        String bw;
        String clqk;
        /**
         * spsj, jckssj and jcjssj are kept as text, so ordering them as strings only matches time
         * order when all share one fixed format.
         */
        String spsj;
        String jckssj;
        String jcjssj;
        /**
         * Holds TXSJ entries, the same type SuperviseAddTimeBean lists, so entries can move
         * between the two without conversion.
         */
        List<TXSJ> txsj;

        public String getAdnm() {
            return adnm;
        }

        public void setAdnm(String adnm) {
            this.adnm = adnm;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKfjsxmmc() {
            return kfjsxmmc;
        }

        public void setKfjsxmmc(String kfjsxmmc) {
            this.kfjsxmmc = kfjsxmmc;
        }

        public String getDj() {
            return dj;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public String getBw() {
            return bw;
        }

        public void setBw(String bw) {
            this.bw = bw;
        }

        public String getClqk() {
            return clqk;
        }

        public void setClqk(String clqk) {
            this.clqk = clqk;
        }

        public String getSpsj() {
            return spsj;
        }

        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }

        public String getJckssj() {
            return jckssj;
        }

        public void setJckssj(String jckssj) {
            this.jckssj = jckssj;
        }

        public String getJcjssj() {
            return jcjssj;
        }

        public void setJcjssj(String jcjssj) {
            this.jcjssj = jcjssj;
        }

        public List<TXSJ> getTxsj() {
            return txsj;
        }

        public void setTxsj(List<TXSJ> txsj) {
            this.txsj = txsj;
        }

    }

    /**
     * An id and a txsj string; the txsj field shares its name with the list field in Message but
     * is a single value.
     */
    public static class TXSJ implements Serializable {

        String id;
        String txsj;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTxsj() {
            return txsj;
        }

        public void setTxsj(String txsj) {
            this.txsj = txsj;
        }

    }
}
