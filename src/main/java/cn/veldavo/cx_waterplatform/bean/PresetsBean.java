/*
 * Wraps a camera's preset points in a data object; a caller calls getData(), then getList(), then
 * reads each entry's index.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Preset points of a Hikvision camera.
 */
public class PresetsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Preset list.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One preset.
         */
        public static class ListBean {
            /**
             * This is an int, so a preset whose index was omitted reads as 0.
             */
            private int presetPointIndex;

            public int getPresetPointIndex() {
                return presetPointIndex;
            }
        }
    }
}
