/*
 * Compares timestamps by local calendar day. getDayIndex shifts epoch milliseconds by the default
 * time zone's offset and divides by a day's length, and the public methods compare those indexes.
 */
package com.es.appstore.util;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateUtils {
	private static final int SECONDS_PER_DAY = 60 * 60 * 24;
	private static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;
	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static boolean isSameDay(long time1, long time2) {
        long delta = time1 - time2;
        return delta < MILLIS_PER_DAY && delta > -MILLIS_PER_DAY
                && (getDayIndex(time1) == getDayIndex(time2));
    }

	private static long getDayIndex(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / MILLIS_PER_DAY;
    }

	public static long daysBetween(long startTime, long endTime) {
        // Positive when startTime falls on a later local day than endTime.
        return getDayIndex(startTime) - getDayIndex(endTime);
    }
}
