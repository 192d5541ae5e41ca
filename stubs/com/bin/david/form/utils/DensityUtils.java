/* Stand-in for SmartTable's DensityUtils (not served by any registry): unit conversion. */
package com.bin.david.form.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static int sp2px(Context context, float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
