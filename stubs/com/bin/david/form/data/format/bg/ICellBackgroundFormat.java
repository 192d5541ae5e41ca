/* Stand-in for SmartTable's ICellBackgroundFormat (not served by any registry): paints the background
   of one content cell. */
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);
}
