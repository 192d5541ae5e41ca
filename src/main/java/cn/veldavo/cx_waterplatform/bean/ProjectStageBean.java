package cn.veldavo.cx_waterplatform.bean;

/**
 * Holder of the stage choice type.
 */
public class ProjectStageBean {
    /**
     * One choice: id and its label.
     */
    public static class Stage {
        private String id;
        private String jdnm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJdnm() {
            return jdnm;
        }

        public void setJdnm(String jdnm) {
            this.jdnm = jdnm;
        }
    }
}
