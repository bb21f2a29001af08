package com.es.tjl.signIn.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 24-hour time picker that reports the picked time as "HH:mm".
 */
public class TimeSelectDialog implements TimePickerDialog.OnTimeSetListener {

    private final Context context;
    private final TimeSelectListener listener;

    private TimeSelectDialog(Context context, TimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static TimeSelectDialog create(Context context, TimeSelectListener listener) {
        return new TimeSelectDialog(context, listener);
    }

    /**
     * Opens on the current time.
     */
    public void showDialog() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (listener != null) {
            listener.onTimeSelected(String.format("%02d:%02d", hourOfDay, minute));
        }
    }

    public interface TimeSelectListener {

        void onTimeSelected(String time);
    }
}
