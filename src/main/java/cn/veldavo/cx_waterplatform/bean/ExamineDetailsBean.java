package cn.veldavo.cx_waterplatform.bean;

/**
 * Holder of the attachment type of the water and soil detail beans.
 */
public class ExamineDetailsBean {
    /**
     * One attached file of a detail record.
     */
    public static class DetailsFile {
    }
}
