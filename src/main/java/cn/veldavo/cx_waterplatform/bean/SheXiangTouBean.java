/*
 * A name/id pair fixed at construction, since both fields are private, set only in the constructor
 * and have no setters.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One camera-state choice of the device filter.
 */
public class SheXiangTouBean {
    private String name;
    private String id;

    public SheXiangTouBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
