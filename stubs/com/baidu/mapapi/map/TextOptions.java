/* Stand-in for the Baidu map SDK's TextOptions (not served by any registry): builds a Text
   overlay. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {
    private int bgColor;
    private int fontSize = 12;
    private int fontColor = 0xFF000000;
    private String text;
    private float rotate;
    private LatLng position;
    private int zIndex;

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * The SDK throws when a text overlay is added without text or a position; this stub builds the
     * Text with them left null.
     */
    @Override
    Overlay createOverlay() {
        Text overlay = new Text();
        overlay.bgColor = bgColor;
        overlay.fontSize = fontSize;
        overlay.fontColor = fontColor;
        overlay.text = text;
        overlay.rotate = rotate;
        overlay.position = position;
        overlay.zIndex = zIndex;
        return overlay;
    }
}
