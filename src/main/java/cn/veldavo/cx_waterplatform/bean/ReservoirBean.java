/*
 * Declares an empty class with no fields, methods or parent type.
 */
package cn.veldavo.cx_waterplatform.bean;

public class ReservoirBean {
}
