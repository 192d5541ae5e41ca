package cn.veldavo.cx_waterplatform.bean;

/**
 * Talk address of a Hikvision camera.
 */
public class TalkBean {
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
