/* Stand-in for the Baidu map SDK's Text overlay (not served by any registry): a label at a point. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Text extends Overlay {
    String text;
    LatLng position;
    int bgColor;
    int fontColor;
    int fontSize;
    float rotate;

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getRotate() {
        return rotate;
    }
}
