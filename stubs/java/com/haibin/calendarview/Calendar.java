/*
 * Stand-in for the com.haibin calendarview library (no registry serves it), written for this
 * project from the app's calls; only the members the app calls.
 */
package com.haibin.calendarview;

import java.util.Locale;

/**
 * One day of the calendar. Months are 1-based.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * yyyyMMdd; the key under which CalendarView.setSchemeDate looks a day up.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
