package cn.veldavo.cx_waterplatform.bean;

/**
 * Preview address of a Hikvision camera.
 */
public class RtspBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stream address.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
