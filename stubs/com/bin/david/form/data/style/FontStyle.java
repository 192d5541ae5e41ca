/* Stand-in for SmartTable's FontStyle (not served by any registry): text size and colour of table
   text; the default size is shared by every table. */
package com.bin.david.form.data.style;

import android.graphics.Paint;

public class FontStyle {
    private static int defaultTextSize = 28;
    private int textColor = 0xFF333333;

    public static void setDefaultTextSize(int textSize) {
        defaultTextSize = textSize;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setTextSize(defaultTextSize);
        paint.setColor(textColor);
    }
}
