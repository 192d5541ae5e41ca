package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Camera list of the Hikvision platform.
 */
public class MonitorBean {
    private DataBean data;

    /**
     * Page of cameras.
     */
    public static class DataBean {
        private List<ListBean> list;

        /**
         * One camera.
         */
        public static class ListBean {
            private String cameraName;

            public String getCameraName() {
                return cameraName;
            }
        }
    }
}
