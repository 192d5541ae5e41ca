/*
 * An immutable pair of a display name and an id, both fixed in the constructor.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One recorder-state choice of the device filter.
 */
public class LuXiangBean {
    private String name;
    private String id;

    public LuXiangBean(String name, String id) {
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
