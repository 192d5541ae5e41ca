package cn.veldavo.cx_waterplatform.bean;

/**
 * One line choice of the water-function chart.
 */
public class WaterFunctionBean {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
