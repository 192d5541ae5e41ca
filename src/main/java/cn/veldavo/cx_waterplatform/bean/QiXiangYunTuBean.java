package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Satellite cloud images: each row is [time, image path].
 */
public class QiXiangYunTuBean {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }
}
