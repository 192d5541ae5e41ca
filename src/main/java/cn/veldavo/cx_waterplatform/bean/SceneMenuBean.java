/*
 * Holds a list of menu rows on top of BaseBean, with package-private fields that other classes in
 * this package can read directly.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SceneMenuBean extends BaseBean{

    List<SceneMenu> rows;

    public List<SceneMenu> getRows() {
        return rows;
    }

    public void setRows(List<SceneMenu> rows) {
        this.rows = rows;
    }

    /**
     * Inner, not static: each SceneMenu keeps a reference to an enclosing SceneMenuBean, so
     * outside that class one is created as outer.new SceneMenu().
     */
    public class SceneMenu{

        String czqx;
        String mkbh;
        String sjmk;
        String mkmc;

        public String getCzqx() {
            return czqx;
        }

        public void setCzqx(String czqx) {
            this.czqx = czqx;
        }

        public String getMkbh() {
            return mkbh;
        }

        public void setMkbh(String mkbh) {
            this.mkbh = mkbh;
        }

        public String getSjmk() {
            return sjmk;
        }

        public void setSjmk(String sjmk) {
            this.sjmk = sjmk;
        }

        public String getMkmc() {
            return mkmc;
        }

        public void setMkmc(String mkmc) {
            this.mkmc = mkmc;
        }
    }
}
