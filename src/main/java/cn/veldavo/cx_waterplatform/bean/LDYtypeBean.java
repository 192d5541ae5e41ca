package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Key/value options of the radar and rain screens.
 */
public class LDYtypeBean {
    private List<Type> rows;

    public List<Type> getRows() {
        return rows;
    }

    /**
     * One option.
     */
    public static class Type {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }
}
