/*
 * Adds one block, tj, to the fields inherited from ShuiQinBean. The block holds a title, the
 * Strings avg and all, a list-of-lists table, and nested Min and Max objects. Min and Max use
 * Gson's @SerializedName, so the JSON keys value, stcd and stnm fill Java fields with different
 * names. Fields are public and also have accessors, so callers may use either route.
 */
package cn.veldavo.cx_waterplatform.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class YuQinTongJiBean extends ShuiQinBean {

    /**
     * Public and also exposed through getTj and setTj. Both routes read and write the same field.
     */
    public TongJiMsg tj;

    public TongJiMsg getTj() {
        return tj;
    }

    public void setTj(TongJiMsg tj) {
        this.tj = tj;
    }

    /**
     * Prints only tj. Inherited ShuiQinBean state is left out because super.toString() is never
     * called.
     */
    @Override
    public String toString() {
        return "YuQinTongJiBean{" +
                "tj=" + tj +
                '}';
    }

    public static class TongJiMsg {

        public Min min;
        public Max max;
        public String title;
        public String avg;
        public String all;
        /**
         * Rows are untyped lists of Strings addressed only by index. The TongJiMsg toString prints
         * this table before title, avg and all, not in declaration order.
         */
        public List<List<String>> zstj;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public Max getMax() {
            return max;
        }

        public void setMax(Max max) {
            this.max = max;
        }

        public Min getMin() {
            return min;
        }

        public void setMin(Min min) {
            this.min = min;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<List<String>> getZstj() {
            return zstj;
        }

        public void setZstj(List<List<String>> zstj) {
            this.zstj = zstj;
        }

        @Override
        public String toString() {
            return "TongJiMsg{" +
                    "min=" + min +
                    ", max=" + max +
                    ", zstj=" + zstj +
                    ", title='" + title + '\'' +
                    ", avg='" + avg + '\'' +
                    ", all='" + all + '\'' +
                    '}';
        }
    }

    public static class Min {
        /**
         * Gson reads the JSON key "value" into this field. Renaming the Java field does not affect
         * the mapping, but changing the annotation text breaks it.
         */
        @SerializedName("value")
        public String minRainNum;
        @SerializedName("stcd")
        public String minRainCode;
        @SerializedName("stnm")
        public String minRainSite;

        @Override
        public String toString() {
            return "Min{" +
                    "minRainNum='" + minRainNum + '\'' +
                    ", minRainCode='" + minRainCode + '\'' +
                    ", minRainSite='" + minRainSite + '\'' +
                    '}';
        }
    }

    /**
     * Uses the same three JSON keys as Min, so one JSON object of that shape can be read into
     * either type. Only the Java field names and the toString labels differ.
     */
    public static class Max {

        @SerializedName("value")
        public String maxRainNum;
        @SerializedName("stcd")
        public String maxRainCode;
        @SerializedName("stnm")
        public String maxRainSite;

        @Override
        public String toString() {
            return "Max{" +
                    "maxRainNum='" + maxRainNum + '\'' +
                    ", maxRainCode='" + maxRainCode + '\'' +
                    ", maxRainSite='" + maxRainSite + '\'' +
                    '}';
        }
    }
}
