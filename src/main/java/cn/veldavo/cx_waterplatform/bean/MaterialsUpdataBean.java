package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Stock of one material in the depot (wzkc.do).
 */
public class MaterialsUpdataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Name, unit and amount in stock.
     */
    public static class DataBean {
        private String lbmc;
        private String wzdw;
        private String clsl;

        public String getLbmc() {
            return lbmc;
        }

        public String getWzdw() {
            return wzdw;
        }

        public String getClsl() {
            return clsl;
        }
    }
}
