/*
 * Holds the department list from the address-book response, together with BaseBean's result and
 * total.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

import cn.veldavo.cx_waterplatform.base.BaseBean;

/**
 * The address book's departments.
 */
public class AddressDeptBean extends BaseBean {
    private List<Dept> rows;

    public List<Dept> getRows() {
        return rows;
    }

    public static class Dept {
        private String deptid;
        private String deptnm;

        public String getDeptid() {
            return deptid;
        }

        public String getDeptnm() {
            return deptnm;
        }

        /**
         * Returning the name lets adapters that call toString, such as ArrayAdapter, show a
         * department directly.
         */
        @Override
        public String toString() {
            return deptnm;
        }
    }
}
