/*
 * Shows a bottom date-picker dialog where the user picks a day between the end of the year eighty
 * years back and today, starting on a preset day. newInstance packs the preset into the arguments,
 * and onCreate reads it back into date. convertView then clamps the preset to today, sets the
 * range, scrolls to and marks that day, and wires the arrow buttons. A user tap on a day reports
 * it as year-month-day through onDatePickerClick and closes the dialog; programmatic selections
 * only refresh the title.
 */
package com.garreno.rsj.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LingzhengDialog extends BaseNiceDialog {
    /**
     * Preset day as yyyy-MM-dd; null or empty means today, and convertView overwrites it with the
     * clamped value before using it.
     */
    private String date;
    private String todayDate;
    private CalendarView calendarView;
    private TextView top_title;
    private ImageView top_iv_left, top_iv_right;
    /**
     * Receives the picked day; when null, taps only update the title and the dialog stays open.
     */
    private onDatePickerClick onItemListClick;

    /**
     * The preset day is stored under the "date" argument, so it is still there when the fragment
     * is re-created; the picker is shown at the bottom of the screen.
     */
    public static LingzhengDialog newInstance(String date) {
        Bundle args = new Bundle();
        args.putString("date", date);
        LingzhengDialog fragment = new LingzhengDialog();
        fragment.setShowBottom(true);
        fragment.setArguments(args);
        fragment.setHeight(360);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.common_dialog_date_picker2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments date stays null, which convertView treats as today.
        if (bundle == null) {
            return;
        }
        date = bundle.getString("date");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        calendarView = holder.getView(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Runs for programmatic scrolls as well as taps, keeping the header on the year
                // and month being shown.
                top_title.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                // Only a real tap reports a day; the month is 1-based and nothing is zero-padded,
                // so the fifth of March in year Y is sent as "Y-3-5".
                if (isClick && onItemListClick != null) {
                    onItemListClick.oItemClick(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                    dismiss();
                }
            }
        });
        top_iv_left = holder.getView(R.id.top_iv_left);
        top_iv_right = holder.getView(R.id.top_iv_right);
        // top_title is looked up before scrollToCalendar below, because the selection callback
        // that writes to it may fire during that scroll.
        top_title = holder.getView(R.id.top_title);
        todayDate = DateUtils.format(new Date(), "yyyy-MM-dd");
        if (TextUtils.isEmpty(date)) {
            date = todayDate;
        } else {
            // Both values are parsed from yyyy-MM-dd, so the comparison works at day precision. A
            // preset day later than today is moved to today.
            if (DateUtils.formatStringByFormat(date, "yyyy-MM-dd").getTime() > DateUtils.formatStringByFormat(todayDate, "yyyy-MM-dd").getTime()) {
                date = todayDate;
            }
        }
        // java.util.Calendar months are zero-based while CalendarView takes 1-based months, hence
        // the + 1 on every MONTH value below.
        java.util.Calendar ca = DateUtils.getCalendar(todayDate);
        // In current year Y the range runs from December 31 of Y-80 up to today's date, so days
        // after today cannot be picked.
        calendarView.setRange(ca.get(java.util.Calendar.YEAR) - 80, 12, 31, ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.Calendar nc = DateUtils.getCalendar(date);
        calendarView.scrollToCalendar(nc.get(java.util.Calendar.YEAR), nc.get(java.util.Calendar.MONTH) + 1, nc.get(java.util.Calendar.DAY_OF_MONTH), false);
        Map<String, Calendar> map = new HashMap<>();
        // The same day is built twice, once for its toString key and once as the value, so the
        // preset day is marked as a scheme in the view.
        map.put(getSchemeCalendar(nc.get(java.util.Calendar.YEAR), nc.get(java.util.Calendar.MONTH) + 1, nc.get(java.util.Calendar.DAY_OF_MONTH)).toString(),
                getSchemeCalendar(nc.get(java.util.Calendar.YEAR), nc.get(java.util.Calendar.MONTH) + 1, nc.get(java.util.Calendar.DAY_OF_MONTH)));
        calendarView.setSchemeDate(map);
        calendarView.setOnlyCurrentMode();
        top_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows jump 12 pages on whichever pager is visible: 12 months, one year, in
                // month view, or 12 weeks in week view.
                if (calendarView.getWeekViewPager().getVisibility() == View.VISIBLE) {
                    calendarView.getWeekViewPager().setCurrentItem(calendarView.getWeekViewPager().getCurrentItem() - 12, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() - 12, false);
                }
            }
        });
        top_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarView.getWeekViewPager().getVisibility() == View.VISIBLE) {
                    calendarView.getWeekViewPager().setCurrentItem(calendarView.getWeekViewPager().getCurrentItem() + 12, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + 12, false);
                }
            }
        });
    }

    /**
     * Builds a library Calendar with only year, 1-based month and day set, which is enough for
     * scheme marking.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    public LingzhengDialog setOnItemListClick(onDatePickerClick onItemListClick) {
        this.onItemListClick = onItemListClick;
        return this;
    }

    public interface onDatePickerClick {
        void oItemClick(String date);
    }
}
