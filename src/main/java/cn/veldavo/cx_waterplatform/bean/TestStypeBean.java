/*
 * A name/id pair for a filter choice, set once in the constructor and never changed, since no
 * setters exist.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One station-type choice of the station filter.
 */
public class TestStypeBean {
    private String name;
    private String id;

    public TestStypeBean(String name, String id) {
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
