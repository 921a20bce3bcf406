/*
 * Stand-in for the com.haibin calendarview library (no registry serves it), written for this
 * project from the app's calls; only the members the app calls. A small month calendar: one
 * ViewPager page per month of the range, a day is picked by tapping it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Month calendar limited to the range given to {@link #setRange}. The month pager shows one month
 * per page; turning it moves the selected day into that month. Only the month view exists here, so
 * the week pager stays hidden and empty.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_OTHER_MONTH = 0xFFAAAAAA;
    private static final int COLOR_ACCENT = 0xFF1E90FF;

    private final ViewPager monthViewPager;
    private final ViewPager weekViewPager;
    private final int cellHeight;

    private int minYear = 1900, minMonth = 1, minDay = 1;
    private int maxYear = 2099, maxMonth = 12, maxDay = 31;
    private int selYear, selMonth, selDay;
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private boolean onlyCurrentMode;
    private boolean silent;
    private OnCalendarSelectListener listener;
    private final SparseArray<MonthPage> pages = new SparseArray<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = dp(40);

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT);
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(30)));

        monthViewPager = new ViewPager(context);
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight * 6));
        weekViewPager = new ViewPager(context);
        weekViewPager.setVisibility(GONE);
        addView(weekViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        monthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });

        java.util.Calendar today = java.util.Calendar.getInstance();
        selYear = today.get(java.util.Calendar.YEAR);
        selMonth = today.get(java.util.Calendar.MONTH) + 1;
        selDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        resetPager();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Limits the calendar to the days from min to max (months 1-based). The selected day is moved
     * into the range; no listener is told.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        if (key(selYear, selMonth, selDay) < key(minYear, minMonth, minDay)) {
            selYear = minYear;
            selMonth = minMonth;
            selDay = minDay;
        } else if (key(selYear, selMonth, selDay) > key(maxYear, maxMonth, maxDay)) {
            selYear = maxYear;
            selMonth = maxMonth;
            selDay = maxDay;
        }
        resetPager();
    }

    /**
     * Selects the day and shows its month; the listener hears onCalendarSelect(day, false). A day
     * outside the range is ignored.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        if (!isInRange(year, month, day)) {
            return;
        }
        selYear = year;
        selMonth = month;
        selDay = day;
        refreshPages();
        int index = monthIndex(year, month);
        if (monthViewPager.getCurrentItem() != index) {
            // onPageSelected tells the listener.
            monthViewPager.setCurrentItem(index, smoothScroll);
        } else {
            notifySelect(false);
        }
    }

    /**
     * Marks days; keys are Calendar.toString() of the marked days.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate == null ? new HashMap<String, Calendar>() : schemeDate;
        refreshPages();
    }

    /**
     * Shows only the days of each page's own month; otherwise the cells before and after the month
     * show the neighbouring months' days, greyed and not pickable.
     */
    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        refreshPages();
    }

    /** Shows the previous month. */
    public void scrollToPre() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, true);
    }

    /** Shows the next month. */
    public void scrollToNext() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + 1, true);
    }

    /** One page per month of the range. */
    public ViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Always GONE and empty: this calendar has no week view. */
    public ViewPager getWeekViewPager() {
        return weekViewPager;
    }

    public interface OnCalendarSelectListener {

        /** A day outside the range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * @param isClick true when the user tapped the day; false when the selection moved with the
         *                page or through scrollToCalendar
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    // ---------------------------------------------------------------------------------------------

    private void resetPager() {
        silent = true;
        monthViewPager.setAdapter(new MonthAdapter());
        monthViewPager.setCurrentItem(monthIndex(selYear, selMonth), false);
        silent = false;
    }

    /** The page of the month became current: keep the day number, within the month and the range. */
    private void onMonthShown(int position) {
        int year = yearAt(position);
        int month = monthAt(position);
        if (year != selYear || month != selMonth) {
            int day = Math.min(selDay, daysInMonth(year, month));
            if (key(year, month, day) < key(minYear, minMonth, minDay)) {
                day = minDay;
            } else if (key(year, month, day) > key(maxYear, maxMonth, maxDay)) {
                day = maxDay;
            }
            selYear = year;
            selMonth = month;
            selDay = day;
        }
        refreshPages();
        if (!silent) {
            notifySelect(false);
        }
    }

    private void onDayTapped(int year, int month, int day) {
        Calendar calendar = calendar(year, month, day);
        if (!isInRange(year, month, day)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selYear = year;
        selMonth = month;
        selDay = day;
        refreshPages();
        if (listener != null) {
            listener.onCalendarSelect(calendar, true);
        }
    }

    private void notifySelect(boolean isClick) {
        if (listener != null) {
            listener.onCalendarSelect(calendar(selYear, selMonth, selDay), isClick);
        }
    }

    private void refreshPages() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).bind();
        }
    }

    private boolean isInRange(int year, int month, int day) {
        long k = key(year, month, day);
        return k >= key(minYear, minMonth, minDay) && k <= key(maxYear, maxMonth, maxDay);
    }

    private int monthIndex(int year, int month) {
        return (year - minYear) * 12 + (month - minMonth);
    }

    private int monthCount() {
        return Math.max(0, monthIndex(maxYear, maxMonth) + 1);
    }

    private int yearAt(int index) {
        return minYear + (minMonth - 1 + index) / 12;
    }

    private int monthAt(int index) {
        return (minMonth - 1 + index) % 12 + 1;
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthPage page = new MonthPage(container.getContext(), yearAt(position), monthAt(position));
            pages.put(position, page);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (pages.get(position) == object) {
                pages.remove(position);
            }
            container.removeView((View) object);
        }
    }

    /** Six weeks of seven cells, Sunday first. */
    private class MonthPage extends LinearLayout {
        private final int year;
        private final int month;
        private final TextView[] cells = new TextView[42];

        MonthPage(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            setOrientation(VERTICAL);
            for (int row = 0; row < 6; row++) {
                LinearLayout line = new LinearLayout(context);
                line.setOrientation(HORIZONTAL);
                for (int col = 0; col < 7; col++) {
                    // A square day inside a wider cell, so its marks are circles.
                    FrameLayout frame = new FrameLayout(context);
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cells[row * 7 + col] = cell;
                    int side = cellHeight - dp(4);
                    frame.addView(cell, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
                    line.addView(frame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
            }
            bind();
        }

        void bind() {
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = daysInMonth(year, month);
            for (int i = 0; i < cells.length; i++) {
                TextView cell = cells[i];
                final int day = i - offset + 1;
                cell.setBackground(null);
                cell.setTypeface(Typeface.DEFAULT);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                if (day < 1 || day > days) {
                    if (onlyCurrentMode) {
                        cell.setText("");
                    } else {
                        java.util.Calendar other = (java.util.Calendar) first.clone();
                        other.add(java.util.Calendar.DAY_OF_MONTH, day - 1);
                        cell.setText(String.valueOf(other.get(java.util.Calendar.DAY_OF_MONTH)));
                        cell.setTextColor(COLOR_OTHER_MONTH);
                    }
                    continue;
                }
                cell.setText(String.valueOf(day));
                boolean selected = year == selYear && month == selMonth && day == selDay;
                boolean scheme = schemeDate.containsKey(calendar(year, month, day).toString());
                if (selected) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackground(circle(true));
                } else if (!isInRange(year, month, day)) {
                    cell.setTextColor(COLOR_DISABLED);
                } else {
                    cell.setTextColor(scheme ? COLOR_ACCENT : COLOR_TEXT);
                    if (scheme) {
                        cell.setBackground(circle(false));
                    }
                }
                if (scheme) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayTapped(year, month, day);
                    }
                });
            }
        }

        private GradientDrawable circle(boolean filled) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            if (filled) {
                d.setColor(COLOR_ACCENT);
            } else {
                d.setColor(Color.TRANSPARENT);
                d.setStroke(dp(1), COLOR_ACCENT);
            }
            return d;
        }
    }
}
