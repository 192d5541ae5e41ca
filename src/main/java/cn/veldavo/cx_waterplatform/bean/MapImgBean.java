/*
 * Holds map data in two lists. rows are points with numeric lat and lon. lines carry a name, a
 * code, a type and a lablePoint list of strings that gives where the label is drawn.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Map points (rows) and labelled lines of the defence map.
 */
public class MapImgBean {
    private List<RowsBean> rows;
    private List<LinesBean> lines;

    public List<RowsBean> getRows() {
        return rows;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    /**
     * One line with the point its label sits at (lon, lat).
     */
    public static class LinesBean {
        private String ennm;
        private String ennmcd;
        private String type;
        /**
         * The entries are strings, so they must be parsed before they can be used as map
         * coordinates.
         */
        private List<String> lablePoint;

        public String getEnnm() {
            return ennm;
        }

        public String getEnnmcd() {
            return ennmcd;
        }

        public String getType() {
            return type;
        }

        public List<String> getLablePoint() {
            return lablePoint;
        }
    }

    /**
     * One point on the map.
     */
    public static class RowsBean {
        private String ennm;
        private String ennmcd;
        private String type;
        /**
         * dz is the only point field with no setter.
         */
        private String dz;
        /**
         * Unlike the line label, point coordinates are already doubles, so a point whose
         * coordinates are never filled keeps 0.0.
         */
        private double lat;
        private double lon;

        public String getEnnm() {
            return ennm;
        }

        /**
         * Points have setters for name, code, type and coordinates, so the client can build or
         * change them; lines have no setters.
         */
        public void setEnnm(String ennm) {
            this.ennm = ennm;
        }

        public String getEnnmcd() {
            return ennmcd;
        }

        public void setEnnmcd(String ennmcd) {
            this.ennmcd = ennmcd;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDz() {
            return dz;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
