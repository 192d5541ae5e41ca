/*
 * Holds importance levels, each pairing a levelid with its levelname; both are read only through
 * getters.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Importance levels a duty record can carry.
 */
public class ImportantLevelBean {
    /**
     * Has no default value, so it stays null if the response has no rows.
     */
    private List<Levels> rows;

    public List<Levels> getRows() {
        return rows;
    }

    /**
     * One level.
     */
    public static class Levels {
        private String levelid;
        private String levelname;

        public String getLevelid() {
            return levelid;
        }

        public String getLevelname() {
            return levelname;
        }
    }
}
