package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Plan types shown as the tabs of the plan screen.
 */
public class PlanMenuBean {
    private List<PlanMenu> rows;

    public List<PlanMenu> getRows() {
        return rows;
    }

    /**
     * One plan type.
     */
    public static class PlanMenu {
        private String id;
        private String yazl;

        public String getId() {
            return id;
        }

        public String getYazl() {
            return yazl;
        }
    }
}
