package com.es.tjl.signIn.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker that reports the picked date as "yyyy-M-d" (no zero padding, like the sign-in
 * screen's month text).
 */
public class DateSelectDialog implements DatePickerDialog.OnDateSetListener {

    private final Context context;
    private final OnDateSelectListener listener;

    private DateSelectDialog(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static DateSelectDialog create(Context context, OnDateSelectListener listener) {
        return new DateSelectDialog(context, listener);
    }

    /**
     * Opens on the given "yyyy-M" or "yyyy-M-d" date; text that does not parse opens on today.
     */
    public void showWithDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            String[] parts = date.split("-");
            int day = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 1;
            calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, day);
        } catch (RuntimeException e) {
            calendar = Calendar.getInstance();
        }
        new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            listener.onDateSelected(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }

    public interface OnDateSelectListener {

        void onDateSelected(String date);
    }
}
