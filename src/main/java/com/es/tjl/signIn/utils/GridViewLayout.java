package com.es.tjl.signIn.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.es.tjl.signIn.calendar.CalendarAdapter;
import com.es.tjl.signIn.calendar.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar of the sign-in screen: seven columns, Sunday first, one cell per day of the shown
 * month (CalendarUtil.buildMonthCells). Signed days show as marks; they are given as unpadded day
 * numbers ("5") of the shown month. The grid is as tall as all its rows, so it can sit inside a
 * ScrollView.
 */
public class GridViewLayout extends GridView {

    private CalendarAdapter adapter;
    private final Calendar calendar = Calendar.getInstance();

    public GridViewLayout(Context context) {
        super(context);
    }

    public GridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the current month with no signed days.
     */
    public void setupCalendar() {
        setNumColumns(7);
        adapter = new CalendarAdapter(getContext(), calendar);
        adapter.setMarks(new ArrayList<String>());
        showDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
        setAdapter(adapter);
    }

    /**
     * Shows the month of date ("yyyy-M-d"); the marks stay until setSignDays replaces them.
     */
    public void showDate(String date) {
        adapter.setDays(CalendarUtil.buildMonthCells(calendar, date));
        adapter.notifyDataSetChanged();
    }

    public List<String> getSignDays() {
        return adapter.getMarks();
    }

    public void setSignDays(List<String> signDays) {
        adapter.setMarks(signDays);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
