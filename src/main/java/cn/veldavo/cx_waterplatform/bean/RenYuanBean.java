/*
 * Holds a Gson-parsed JSON response with two int counters, a message and a list of rows. Both
 * levels implement Serializable so an instance can be written whole with Java serialization, which
 * needs every object reachable through rows, the list included, to be serializable.
 */
package cn.veldavo.cx_waterplatform.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class RenYuanBean implements Serializable{

    /**
     * int fields default to 0 when the JSON omits them, so a missing key and an explicit 0 look
     * the same.
     */
    private int total;
    private int result;
    private String msg;
    private List<RowsBean> rows;

    public static RenYuanBean objectFromData(String str) {

        return new Gson().fromJson(str, RenYuanBean.class);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * No serialVersionUID is declared here or in the outer class, so adding or removing fields
     * changes the computed version and older serialized copies no longer read back.
     */
    public static class RowsBean implements Serializable {

        private String yhzh;
        private String lxdh;
        private String zhmc;

        /**
         * Gson calls the implicit no-argument constructor, so this default stays when the JSON
         * lacks a "bzxx" key and is replaced when the key is present.
         */
        private String bzxx ="一般值班";
        private String head;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getBzxx() {
            return bzxx;
        }

        public void setBzxx(String bzxx) {
            this.bzxx = bzxx;
        }

        public static RowsBean objectFromData(String str) {

            return new Gson().fromJson(str, RowsBean.class);
        }

        public String getYhzh() {
            return yhzh;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getZhmc() {
            return zhmc;
        }

        public void setZhmc(String zhmc) {
            this.zhmc = zhmc;
        }
    }
}
