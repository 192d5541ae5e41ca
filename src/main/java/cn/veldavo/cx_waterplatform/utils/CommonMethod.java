/*
 * Static helpers with no state. Two turn dp and sp into whole pixels, two read the screen size in
 * pixels from a context, and two order a map of Integer keys by its Double values. The two sort
 * helpers share sortByValue and differ only in the direction flag they pass.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unit conversions against the display metrics, screen size, and map sorting by value.
 */
public class CommonMethod {

    public static int dip2px(float dpValue) {
        // Reads the density from the system resources, so no Context is needed.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5
        // = 5.0, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // Goes through applyDimension, so the user's font scale counts. 14 sp at density 2 and
        // font scale 1.15 is 32.2, which rounds to 32.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Map<Integer, Double> sortByValueAscending(Map<Integer, Double> map) {
        return sortByValue(map, false);
    }

    public static Map<Integer, Double> sortByValueDescending(Map<Integer, Double> map) {
        return sortByValue(map, true);
    }

    private static Map<Integer, Double> sortByValue(Map<Integer, Double> map, final boolean descending) {
        // The entries are copied into a list because a map can't be sorted in place.
        List<Map.Entry<Integer, Double>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Integer, Double>>() {
            @Override
            public int compare(Map.Entry<Integer, Double> o1, Map.Entry<Integer, Double> o2) {
                // A null value throws NullPointerException here. Collections.sort is stable, so
                // entries with equal values keep the order the source map gave them.
                int result = o1.getValue().compareTo(o2.getValue());
                return descending ? -result : result;
            }
        });
        // LinkedHashMap keeps insertion order, which is the sorted order. {1=3.0, 2=1.0, 3=2.0}
        // ascending becomes {2=1.0, 3=2.0, 1=3.0}.
        Map<Integer, Double> sorted = new LinkedHashMap<>();
        for (Map.Entry<Integer, Double> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
