package com.dh.gamedatasdk.common;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 
 * <p>
 * Internal2 <b>CommonUtils</b> class.<br/>
 * Common funcitons.
 * <p>
 * 
 */
public final class CommonUtils {
	static DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * check if String is null or empty.
	 */
	public static boolean isEmpty(final String val) {
		return TextUtils.isEmpty(val);
	}

	/**
	 * generate int type random number
	 */
	@SuppressWarnings("unused")
	private static int randomInt(int max, int base) {
		return (Math.abs(new Random().nextInt()) % (max - base)) + base;
	}

	/**
	 * convert byte array to String
	 */
	@SuppressWarnings("unused")
	private static String bytesToString(byte[] bb) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bb.length; i++) {
			if (bb[i] == 0)
				break;
			sb.append((char) bb[i]);
		}
		return sb.toString();
	}

	/**
	 * 获取当前时间日期 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		return dateFormat.format(new Date());
	}
}
