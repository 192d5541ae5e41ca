/*
 * An unchangeable name/id pair for a filter choice: both values are set once in the constructor
 * and no setter exists.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One device-state choice of the station filter.
 */
public class SheBeiStatusBean {
    private String name;
    private String id;

    public SheBeiStatusBean(String name, String id) {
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
