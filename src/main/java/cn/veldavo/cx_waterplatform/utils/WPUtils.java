/*
 * Stateless static helpers that convert dp to pixels, check that a path exists, test the clock
 * against a daily window and compare two date strings that share one pattern.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: dp to px, file existence and time comparisons.
 */
public class WPUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: 5dp at
        // density 1.5 gives 7.5 + 0.5 = 8px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean fileIsExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Whether the time of day now lies in [begin, end); a scope whose end is before its begin runs
     * over midnight.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        // Equal begin and end give an empty scope, since current can't be both at least and below
        // the same value.
        if (begin <= end) {
            return current >= begin && current < end;
        }
        // Over midnight, 22:00 to 06:00 gives begin 1320 and end 360; at 01:30 current is 90,
        // which is below 360, so the result is true.
        return current >= begin || current < end;
    }

    public static boolean isDateOneBigger(String date1, String date2, String pattern) {
        return compare(date1, date2, pattern) > 0;
    }

    public static boolean isDateOneEq(String date1, String date2, String pattern) {
        return compare(date1, date2, pattern) == 0;
    }

    private static int compare(String date1, String date2, String pattern) {
        // A new format is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date one = format.parse(date1);
            Date two = format.parse(date2);
            return one.compareTo(two);
        } catch (ParseException e) {
            e.printStackTrace();
            // Any parse failure returns this value, which is neither positive nor zero, so
            // isDateOneBigger and isDateOneEq both answer false.
            return Integer.MIN_VALUE;
        }
    }
}
