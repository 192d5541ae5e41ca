/*
 * A mutable description of one map layer. Its name, description, numeric layerCode and type are
 * set through setters, and toString prints all four fields.
 */
package cn.veldavo.cx_waterplatform.bean;

/**
 * One map layer offered in the layer window.
 */
public class LayerBean {
    /**
     * layerName has a setter but no getter, so outside this class its value shows only through
     * toString.
     */
    private String layerName;
    private String describe;
    private int layerCode;
    private String type;

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getLayerCode() {
        return layerCode;
    }

    public void setLayerCode(int layerCode) {
        this.layerCode = layerCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LayerBean{" +
                "layerName=" + layerName +
                ", describe=" + describe +
                ", layerCode=" + layerCode +
                ", type=" + type +
                '}';
    }
}
