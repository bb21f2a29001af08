/*
 * Date arithmetic for the sign-in calendar, with zero-based months as in java.util.Calendar. It
 * gives month lengths, counts the days ahead of or left in the current month, and measures how
 * many months a span of days reaches. It also lays out a month as grid cells, with leading blanks
 * for the weekday of the first.
 */
package com.es.tjl.signIn.calendar;

import java.util.Calendar;

public class CalendarUtil {

    private static int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private static int month = Calendar.getInstance().get(Calendar.MONTH);
    private static int year = Calendar.getInstance().get(Calendar.YEAR);

    public static int daysInMonth(int month, int year) {
        int daysInMonth;

        // Months run from 0 to 11; anything else throws IllegalArgumentException.
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                daysInMonth = 31;
                break;
            case 3:
            case 5:
            case 8:
            case 10:
                daysInMonth = 30;
                break;
            case 1:
                // Check for Leap Year
                if (year % 4 == 0) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
        return daysInMonth;
    }

    public static int daysInMonthOf(String dateLong) {
        String[] date = dateLong.split("-");
        // Expects the year first and a one-based month second, separated by "-". A month field of
        // 2 becomes index 1, February.
        int month = Integer.valueOf(date[1].trim()) - 1;
        int year = Integer.valueOf(date[0].trim());
        return daysInMonth(month, year);
    }

    public static int totalDaysAhead(int aheadMonths) {
        int totalDays = 0;
        for (int i = 0; i < aheadMonths; i++) {
            Calendar calendar = Calendar.getInstance();
            // Starts at the month after the current one. With March current and aheadMonths 2, it
            // adds April's 30 and May's 31 for 61.
            calendar.add(Calendar.MONTH, i + 1);
            totalDays += daysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        }
        return totalDays;
    }

    public static int remainingDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        int daysInMonth = daysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        // Today is counted too: on day 28 of a 30-day month, 30 - 28 + 1 = 3.
        int remainingDays = daysInMonth - calendar.get(Calendar.DAY_OF_MONTH) + 1;
        return remainingDays;
    }

    public static int monthOffset(Calendar calendar, int since) {
        calendar = (Calendar) calendar.clone();
        int month0 = calendar.get(Calendar.MONTH);
        int year0 = calendar.get(Calendar.YEAR);
        // Moves since - 1 days forward on a clone, so the caller's calendar is not moved. From Dec
        // 25 with since 11 it lands on Jan 4, giving 12 * 1 + (0 - 11) = 1.
        calendar.add(Calendar.DAY_OF_MONTH, since - 1);
        int yearOffset = calendar.get(Calendar.YEAR) - year0;
        int monthOffset = calendar.get(Calendar.MONTH) - month0;
        return 12 * yearOffset + monthOffset;
    }


    public static String[] buildMonthCells(Calendar currentCalendar, String date) {

        int interval = 0;
        Calendar calendar = (Calendar) currentCalendar.clone();
        String[] strings1 = date.split("-");
        calendar.set(Integer.valueOf(strings1[0].trim()), Integer.valueOf(strings1[1].trim()) - 1, Integer.valueOf(strings1[2].trim()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        int monthSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String[] cells;
        // DAY_OF_WEEK 1 is Sunday, where the month needs no leading blanks; otherwise weekDay - 1
        // blanks come first.
        if (weekDay == 1) {
            cells = new String[monthSize + interval];
        } else {
            cells = new String[monthSize + weekDay - 1];
        }


        int dayNumber;
        int c;
        if (weekDay > 1) {
            c = 0;
            for (; c < weekDay + interval; c++) {
                cells[c] = "";
            }
            dayNumber = 1;

        } else {
            c = 1;
            dayNumber = 1;
        }
        // Stepping back lets day 1 overwrite the last blank, or start at index 0 when there are
        // none. For a 30-day month starting on Tuesday (weekDay 3), cells 0 and 1 are blank and
        // cells 2 to 31 hold "1" to "30".
        c--;

        for (; c < cells.length; c++) {
            cells[c] = dayNumber + "";
            dayNumber++;
        }

        return cells;
    }

}
