/*
 * Builds its whole layout in code: a header with 取消, a title and 确定, and five numeric WheelViews,
 * of which the Type's field count decides how many stay visible, counting from year. Wheel indexes
 * are offsets: year index 0 is START_YEAR, month index 0 is January as in Calendar, and day index
 * 0 is the 1st. Choosing a year or month rebuilds the day wheel for that month's length. setTime
 * moves the wheels to a Date, and getTime rebuilds a Date from them, setting hidden fields to
 * their lowest value.
 */
package cn.veldavo.cx_waterplatform.selecttime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom dialog with one wheel per date field of its type. 确定 hands the picked time to the
 * listener, first as a Date and then as text in the type's pattern (e.g. "yyyy-MM-dd HH:mm").
 */
public class TimePickerView {
    /**
     * The year wheel runs from 1990 to 2100 inclusive, which is 111 items. setTime clamps any year
     * outside this range to the nearer end.
     */
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    public enum Type {
        /**
         * fields counts the visible wheels from year downward and matches the pattern, so the
         * formatted text holds only the fields the user could pick.
         */
        ALL("yyyy-MM-dd HH:mm", 5),
        YEAR_MONTH_DAY_HOUR("yyyy-MM-dd HH", 4),
        YEAR_MONTH_DAY("yyyy-MM-dd", 3),
        YEAR_MONTH("yyyy-MM", 2),
        YEAR("yyyy", 1);

        final String pattern;
        final int fields;

        Type(String pattern, int fields) {
            this.pattern = pattern;
            this.fields = fields;
        }
    }

    /**
     * On every confirm both methods are called, first with the Date and then with the same moment
     * as text, so an implementer receives two calls per pick.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);

        void onTimeSelect(String time);
    }

    private Type type;
    private Dialog dialog;
    private TextView tvTitle;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        TextView submit = button(context, "确定");
        top.addView(cancel);
        top.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top);

        LinearLayout wheels = new LinearLayout(context);
        wvYear = wheel(context, wheels, START_YEAR, END_YEAR, "年");
        wvMonth = wheel(context, wheels, 1, 12, "月");
        wvDay = wheel(context, wheels, 1, 31, "日");
        wvHour = wheel(context, wheels, 0, 23, "时");
        wvMinute = wheel(context, wheels, 0, 59, "分");
        // Hidden wheels are still built and keep their positions, so getTime leaves them out by
        // field count rather than by checking visibility.
        wvMonth.setVisibility(type.fields >= 2 ? View.VISIBLE : View.GONE);
        wvDay.setVisibility(type.fields >= 3 ? View.VISIBLE : View.GONE);
        wvHour.setVisibility(type.fields >= 4 ? View.VISIBLE : View.GONE);
        wvMinute.setVisibility(type.fields >= 5 ? View.VISIBLE : View.GONE);
        root.addView(wheels);

        // Only year and month changes affect the number of days, so only those two wheels get this
        // listener.
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(daysFollow);
        wvMonth.setOnItemSelectedListener(daysFollow);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = getTime();
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(date);
                    // The text uses the Type's pattern, so with YEAR_MONTH it shows only year and
                    // month, while the Date passed just before carries the 1st at midnight.
                    onTimeSelectListener.onTimeSelect(new SimpleDateFormat(TimePickerView.this.type.pattern, Locale.CHINA).format(date));
                }
                dismiss();
            }
        });

        // The dialog is built once and reused by show and dismiss, so wheel positions survive
        // between shows unless setTime is called again.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A picker shown without a call to setTime opens on the current time.
        setTime(new Date());
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF2485EC);
        // 12dp is converted to pixels for this screen's density and applied on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private WheelView wheel(Context context, LinearLayout parent, int min, int max, String label) {
        WheelView wheelView = new WheelView(context);
        wheelView.setAdapter(new NumericWheelAdapter(min, max));
        wheelView.setLabel(label);
        // Width 0 with weight 1 splits the row evenly among the visible wheels; a GONE wheel takes
        // no share.
        parent.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based like the month wheel's index, so the index is passed
        // unchanged. Day 1 is used so that setting the month cannot roll over into the next one;
        // month index 1 in a leap year gives 29 days.
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day index is clamped to the new last index. For example, on the 31st (index 30),
        // moving to a 30-day month gives min(30, 29) = 29, which is the 30th.
        int day = Math.min(wvDay.getCurrentItem(), days - 1);
        // setAdapter clears the wheel's scroll offset, so setCurrentItem has to follow to restore
        // the clamped day.
        wvDay.setAdapter(new NumericWheelAdapter(1, days));
        wvDay.setCurrentItem(day);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // A null date leaves the calendar at now. The clamp keeps the year index within 0..110.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day is set after updateDays, so the day wheel already has the length of the chosen
        // month.
        updateDays();
        // Day index 0 is the 1st, so the day of month minus one gives the index.
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wvHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Hidden fields fall back to January, day 1 and hour and minute 0. Seconds are passed as
        // 0, and clear() zeroes the milliseconds, so the same wheel positions always yield the
        // same Date.
        calendar.set(START_YEAR + wvYear.getCurrentItem(),
                type.fields >= 2 ? wvMonth.getCurrentItem() : 0,
                type.fields >= 3 ? wvDay.getCurrentItem() + 1 : 1,
                type.fields >= 4 ? wvHour.getCurrentItem() : 0,
                type.fields >= 5 ? wvMinute.getCurrentItem() : 0, 0);
        return calendar.getTime();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Because of this check, calling dismiss while the dialog is hidden does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Items are zero-padded to at least two digits, so 1 becomes "01", while four-digit years are
     * left as they are.
     */
    private static class NumericWheelAdapter implements WheelAdapter<String> {
        private int min;
        private int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive at both ends: 0..59 gives 60 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.CHINA, "%02d", min + index);
        }

        @Override
        public int indexOf(String o) {
            // This is the inverse of getItem: "07" on a wheel starting at 1 gives index 6. Text
            // that is not a number throws NumberFormatException.
            return Integer.parseInt(o) - min;
        }
    }
}
