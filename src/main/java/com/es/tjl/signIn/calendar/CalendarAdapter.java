/*
 * Feeds a grid of day buttons from a String array of cells, such as the one
 * CalendarUtil.buildMonthCells builds. Empty strings are padding cells and are drawn blank. Days
 * found in the marks list get a green shield with no number, and every other day gets a gray
 * shield showing its number. setDays must be called before the grid asks for its count, because
 * getCount reads the array's length.
 */
package com.es.tjl.signIn.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.es.app.R;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private String[] days;
    private Calendar calendar;
    private LayoutInflater inflater;
    private Context context;
    private List<String> marks;
    private String label;

    public CalendarAdapter(Context context, Calendar calendar) {
        this.calendar = calendar;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public void setDays(String[] days) {
        this.days = days;

    }

    /**
     * Marks are matched by string equality against the cell text, so they must use the same form
     * as the cells, for example "5" rather than "05".
     */
    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public List<String> getMarks() {
        return marks;
    }


    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows carry their Button in a ViewHolder tag. Every branch below resets both
        // background and text, so a recycled button never keeps an earlier day's look.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_item, parent,
                    false);
            holder = new ViewHolder();
            holder.dayButton = (Button) convertView.findViewById(R.id.calendar_item_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String day = getDay(position);
        if (day.equals("")) {
            holder.dayButton.setBackgroundResource(0);
            holder.dayButton.setText("");

        } else {
            // Marked days show the green shield without a number
            if (marks != null && marks.contains(day)) {
                holder.dayButton.setBackgroundResource(R.drawable.green_shield);
                holder.dayButton.setText("");
            } else {
                holder.dayButton
                        .setBackgroundResource(R.drawable.gray_shield);
                holder.dayButton.setText(day);
            }

        }
        return convertView;
    }

    public String getDay(int position) {
        return days[position];

    }

    static class ViewHolder {
        Button dayButton;
    }
}
