package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Modules of the station duty menu the user may open.
 */
public class HomeDetaileBean {
    private List<DetaileBean> rows;

    public List<DetaileBean> getRows() {
        return rows;
    }

    /**
     * One module by its code.
     */
    public static class DetaileBean {
        private String mkbh;

        public String getMkbh() {
            return mkbh;
        }
    }
}
