package cn.veldavo.cx_waterplatform.bean;

/**
 * One slice of the water-point pie: level and its share (0..1) of the circle.
 */
public class CircleBean {
    private String level;
    private float value;
    private float startAngle;
    private float sweepAngle;

    public String getLevel() {
        return level;
    }

    public float getValue() {
        return value;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
