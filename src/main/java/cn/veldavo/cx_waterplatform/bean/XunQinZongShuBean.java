/*
 * Groups four sections, each held in its own nested type, under one BaseBean subclass. River,
 * Reservoir and XJRiver each pair a single String with a table given as List<List<String>>. Rain
 * carries three Strings beside its table. Each type has plain getters and setters plus a toString
 * that joins its fields, and the outer toString calls the nested ones, so printing the bean dumps
 * every section and every table row in one string.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;


public class XunQinZongShuBean extends BaseBean {


    /**
     * Any section may be null. The outer toString then prints the word null for that section
     * instead of calling its toString, because string concatenation accepts null references.
     */
    Rain rain;
    River river;
    Reservoir reservoir;
    /**
     * The field name xjstream differs from its type XJRiver, and the accessors follow the field
     * name (getXjstream and setXjstream).
     */
    XJRiver xjstream;

    public Rain getRain() {
        return rain;
    }

    public void setRain(Rain rain) {
        this.rain = rain;
    }

    public River getRiver() {
        return river;
    }

    public void setRiver(River river) {
        this.river = river;
    }

    public Reservoir getReservoir() {
        return reservoir;
    }

    public void setReservoir(Reservoir reservoir) {
        this.reservoir = reservoir;
    }

    public XJRiver getXjstream() {
        return xjstream;
    }

    public void setXjstream(XJRiver xjstream) {
        this.xjstream = xjstream;
    }

    /**
     * For example, set only river to a River whose riverNum is "3" and whose rivers is an
     * ArrayList holding the list ["a","b"]. The result reads XunQinZongShuBean{rain=null,
     * river=River{riverNum='3', rivers=[[a, b]]}, reservoir=null, xjstream=null}.
     */
    @Override
    public String toString() {
        return "XunQinZongShuBean{" +
                "rain=" + rain +
                ", river=" + river +
                ", reservoir=" + reservoir +
                ", xjstream=" + xjstream +
                '}';
    }


    public static class Rain {

        String drpRain;
        String maxdrp;
        String maxdrpstnm;
        /**
         * Each inner list is one row whose columns are known only by position. Nothing here checks
         * row length, so a reader that indexes a column must guard against short rows.
         */
        List<List<String>> raindrps;

        public String getDrpRain() {
            return drpRain;
        }

        public void setDrpRain(String drpRain) {
            this.drpRain = drpRain;
        }

        public String getMaxdrp() {
            return maxdrp;
        }

        public void setMaxdrp(String maxdrp) {
            this.maxdrp = maxdrp;
        }

        public String getMaxdrpstnm() {
            return maxdrpstnm;
        }

        public void setMaxdrpstnm(String maxdrpstnm) {
            this.maxdrpstnm = maxdrpstnm;
        }

        public List<List<String>> getRaindrps() {
            return raindrps;
        }

        public void setRaindrps(List<List<String>> raindrps) {
            this.raindrps = raindrps;
        }

        /**
         * String fields are wrapped in single quotes while lists are not. An unset String prints
         * as 'null', which looks the same as a stored text value of null.
         */
        @Override
        public String toString() {
            return "Rain{" +
                    "drpRain='" + drpRain + '\'' +
                    ", maxdrp='" + maxdrp + '\'' +
                    ", maxdrpstnm='" + maxdrpstnm + '\'' +
                    ", raindrps=" + raindrps +
                    '}';
        }
    }

    public static class River {

        String riverNum;
        List<List<String>> rivers;

        public String getRiverNum() {
            return riverNum;
        }

        public void setRiverNum(String riverNum) {
            this.riverNum = riverNum;
        }

        public List<List<String>> getRivers() {
            return rivers;
        }

        public void setRivers(List<List<String>> rivers) {
            this.rivers = rivers;
        }

        @Override
        public String toString() {
            return "River{" +
                    "riverNum='" + riverNum + '\'' +
                    ", rivers=" + rivers +
                    '}';
        }
    }

    public static class Reservoir {

        String reservoirNum;
        List<List<String>> reservoirs;

        public String getReservoirNum() {
            return reservoirNum;
        }

        public void setReservoirNum(String reservoirNum) {
            this.reservoirNum = reservoirNum;
        }

        public List<List<String>> getReservoirs() {
            return reservoirs;
        }

        public void setReservoirs(List<List<String>> reservoirs) {
            this.reservoirs = reservoirs;
        }

        @Override
        public String toString() {
            return "Reservoir{" +
                    "reservoirNum='" + reservoirNum + '\'' +
                    ", reservoirs=" + reservoirs +
                    '}';
        }
    }

    public static class XJRiver {

        String xjstreamNum;
        List<List<String>> xjstreams;

        public String getXjstreamNum() {
            return xjstreamNum;
        }

        public void setXjstreamNum(String xjstreamNum) {
            this.xjstreamNum = xjstreamNum;
        }

        public List<List<String>> getXjstreams() {
            return xjstreams;
        }

        public void setXjstreams(List<List<String>> xjstreams) {
            this.xjstreams = xjstreams;
        }

        @Override
        public String toString() {
            return "XJRiver{" +
                    "xjstreamNum='" + xjstreamNum + '\'' +
                    ", xjstreams=" + xjstreams +
                    '}';
        }
    }
}
