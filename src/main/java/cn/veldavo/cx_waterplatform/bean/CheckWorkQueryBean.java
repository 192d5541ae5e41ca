/*
 * Models a two-level result under BaseBean: rows is a list of WorkQuery groups, each tagged by a
 * tjmonth string and holding a list of WorkQueryDetail entries. Each entry has time, weekday and
 * sumuser strings. Callers iterate rows and then each group's values, and either list may be null
 * if it was never set.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class CheckWorkQueryBean extends BaseBean {

    List<WorkQuery> rows;

    public List<WorkQuery> getRows() {
        return rows;
    }

    public void setRows(List<WorkQuery> rows) {
        this.rows = rows;
    }

    public static class WorkQuery {

        String tjmonth;
        /**
         * Nested list for each group. A group with no entries may hold null or an empty list, so
         * callers should handle both.
         */
        List<WorkQueryDetail> values;

        public String getTjmonth() {
            return tjmonth;
        }

        public void setTjmonth(String tjmonth) {
            this.tjmonth = tjmonth;
        }

        public List<WorkQueryDetail> getValues() {
            return values;
        }

        public void setValues(List<WorkQueryDetail> values) {
            this.values = values;
        }
    }

    public static class WorkQueryDetail {

        String time;
        String weekday;
        /**
         * A String, not a number, so adding sumuser values across entries requires parsing each
         * one first.
         */
        String sumuser;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getSumuser() {
            return sumuser;
        }

        public void setSumuser(String sumuser) {
            this.sumuser = sumuser;
        }
    }
}
