/*
 * Stand-in for the cn.qqtheme.framework picker library (no registry serves it), written for this
 * project from the app's calls; only the members the app calls.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day picker shown as a dialog at the bottom of the screen. Only dates between
 * setRangeStart and setRangeEnd can be picked; "确定" reports the picked date, "取消" closes.
 * Months and days are 1-based.
 */
public class DatePicker {

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private int topPadding;
    private boolean resetWhileWheel = true;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener listener;

    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** true: the three columns share the width equally; false: they sit together in the middle. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Space above the columns, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** The date shown first; moved into the range when it lies outside. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * true: turning the year (month) puts month and day (day) back to the first allowed one;
     * false: they keep their values as far as the range allows.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(12);
        TextView cancel = barButton("取消", 0xFF666666, pad);
        TextView submit = barButton("确定", 0xFF1E90FF, pad);
        View gap = new View(activity);
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, pad);
        yearView = column(wheels, "年");
        monthView = column(wheels, "月");
        dayView = column(wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int[] first = clampIntoRange(selectedYear, selectedMonth, selectedDay);
        yearView.setMinValue(startYear);
        yearView.setMaxValue(Math.max(startYear, endYear));
        yearView.setValue(first[0]);
        updateMonths(false);
        monthView.setValue(first[1]);
        updateDays(false);
        dayView.setValue(first[2]);

        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(resetWhileWheel);
                updateDays(resetWhileWheel);
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(resetWhileWheel);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(yearView.getValue()),
                            twoDigits(monthView.getValue()), twoDigits(dayView.getValue()));
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Months allowed in the current year; reset puts the month on the first of them. */
    private void updateMonths(boolean reset) {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        setRange(monthView, min, Math.max(min, max), reset);
    }

    /** Days allowed in the current month; reset puts the day on the first of them. */
    private void updateDays(boolean reset) {
        int year = yearView.getValue();
        int month = monthView.getValue();
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = daysInMonth(year, month);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        setRange(dayView, min, Math.max(min, max), reset);
    }

    private static void setRange(NumberPicker picker, int min, int max, boolean reset) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(reset ? min : Math.max(min, Math.min(max, value)));
    }

    private int[] clampIntoRange(int year, int month, int day) {
        long value = key(year, month, day);
        if (value < key(startYear, startMonth, startDay)) {
            return new int[]{startYear, startMonth, startDay};
        }
        if (value > key(endYear, endMonth, endDay)) {
            return new int[]{endYear, endMonth, endDay};
        }
        return new int[]{year, month, day};
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private NumberPicker column(LinearLayout wheels, String unit) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER);
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(activity);
        label.setText(unit);
        label.setTextColor(0xFF333333);
        label.setPadding(dp(4), 0, dp(4), 0);
        column.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheels.addView(column, lp);
        return picker;
    }

    private TextView barButton(String text, int color, int pad) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private int dp(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnYearMonthDayPickListener {
        /**
         * @param year  four digits
         * @param month 01..12
         * @param day   01..31
         */
        void onDatePicked(String year, String month, String day);
    }
}
