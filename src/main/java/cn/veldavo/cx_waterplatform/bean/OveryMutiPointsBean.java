package cn.veldavo.cx_waterplatform.bean;

/**
 * Multipoint layer of the map service.
 */
public class OveryMutiPointsBean {
}
