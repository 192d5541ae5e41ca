package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Weather table: each row is a list of column strings.
 */
public class WeatherBean {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "data=" + data +
                '}';
    }
}
