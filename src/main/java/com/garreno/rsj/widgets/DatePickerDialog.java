/*
 * Shows a bottom dialog with a month calendar for picking a day from today through December 31 of
 * next year. The starting date comes in through the arguments bundle and is read in onCreate.
 * convertView then binds the views, moves that date up to today if it is empty or earlier, scrolls
 * to it and marks it. A picked day goes to the registered callback as year-month-day text, and the
 * dialog closes; the arrow buttons page between months.
 */
package com.garreno.rsj.widgets;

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

/**
 * 时间选择器
 */
public class DatePickerDialog extends BaseNiceDialog {

    private CalendarView calendarView;
    private ImageView top_iv_left,top_iv_right;
    private TextView top_title;
    private String date;
    private String todayDate;
    private onDatePickerClick onItemListClick;

    /**
     * The date is stored under the "date" key, which onCreate reads back; the value 360 is passed
     * to the base class's setHeight as is.
     */
    public static DatePickerDialog newInstance(String date){
        Bundle args = new Bundle();
        args.putString("date",date);
        DatePickerDialog fragment = new DatePickerDialog();
        fragment.setShowBottom(true);
        fragment.setArguments(args);
        fragment.setHeight(360);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null){
            return;
        }

        // This is null when the key is absent, and convertView treats null the same as an empty
        // string, which means today.
        date = args.getString("date");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        calendarView = holder.getView(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {}

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                // The title follows every selection event, but the callback fires only when the
                // flag is true and a listener is set.
                top_title.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
                if (b && onItemListClick != null){
                    // Month and day are not zero-padded: month 3 and day 5 come out as "-3-5", not
                    // the "-03-05" of the yyyy-MM-dd input format.
                    onItemListClick.oItemClick(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
                    dismiss();
                }
            }
        });
        top_iv_left = holder.getView(R.id.top_iv_left);
        top_iv_right = holder.getView(R.id.top_iv_right);
        top_title = holder.getView(R.id.top_title);

        todayDate = DateUtils.format(new Date(),"yyyy-MM-dd");
        if (TextUtils.isEmpty(date)){
            date = todayDate;
        }else{
            // Both strings are parsed back to Date and compared in milliseconds, so only a
            // strictly earlier date is replaced; today or later is kept.
            if (DateUtils.formatStringByFormat(date,"yyyy-MM-dd").getTime() < DateUtils.formatStringByFormat(todayDate, "yyyy-MM-dd").getTime()) {
                date = todayDate;
            }
        }

        java.util.Calendar currentCalendar = DateUtils.getCalendar(todayDate);
        // java.util.Calendar months are zero-based, hence the +1 for the library's one-based
        // months; the range ends at month 12, day 31 of the following year.
        calendarView.setRange(currentCalendar.get(java.util.Calendar.YEAR), currentCalendar.get(java.util.Calendar.MONTH)+1, currentCalendar.get(java.util.Calendar.DAY_OF_MONTH), currentCalendar.get(java.util.Calendar.YEAR)+1, 12, 31);

        java.util.Calendar dateCalendar = DateUtils.getCalendar(date);
        calendarView.scrollToCalendar(dateCalendar.get(java.util.Calendar.YEAR), dateCalendar.get(java.util.Calendar.MONTH)+1, dateCalendar.get(java.util.Calendar.DAY_OF_MONTH),false);

        Map<String, Calendar> map = new HashMap<>();
        // The same day is built twice so the map key, its toString, matches the value; only the
        // start date is marked.
        map.put(getSchemeCalendar(dateCalendar.get(java.util.Calendar.YEAR), dateCalendar.get(java.util.Calendar.MONTH)+1, dateCalendar.get(java.util.Calendar.DAY_OF_MONTH)).toString(),
                getSchemeCalendar(dateCalendar.get(java.util.Calendar.YEAR), dateCalendar.get(java.util.Calendar.MONTH)+1, dateCalendar.get(java.util.Calendar.DAY_OF_MONTH)));
        calendarView.setSchemeDate(map);
        calendarView.setOnlyCurrentMode();

        top_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        top_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
    }

    /**
     * Only year, one-based month and day are set on the library Calendar.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Returns this for chaining after newInstance; without a listener, a picked day neither
     * notifies nor dismisses.
     */
    public DatePickerDialog setOnItemListClick(onDatePickerClick onItemListClick){
        this.onItemListClick = onItemListClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.common_dialog_date_picker;
    }

    public interface onDatePickerClick{
        void oItemClick(String date);
    }
}
