package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Answer of a picture upload: where the files were stored.
 */
public class PictrueBean {
    private List<SrcBean> src;

    public List<SrcBean> getSrc() {
        return src;
    }

    /**
     * One stored file.
     */
    public static class SrcBean {
        private String filepath;

        public String getFilepath() {
            return filepath;
        }
    }
}
