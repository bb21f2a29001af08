/*
 * Turns counts, byte sizes and transfer speeds into short display strings; each static method
 * picks a unit by comparing its input to fixed thresholds.
 */
package com.es.tjl.store.format;

/**
 * 该类提供各种格式转换
 *
 */
public class FormatUtil {

	/**
	 * 格式化数字
	 * 
	 * @int 需要格式化的数字
	 * @return 格式化结果
	 */
	public static String formatCount(int sum) {
		String count = "";
		if (sum < 10000) {
			count = sum + "";
		} else if (sum < 100000000) {
			// Integer division truncates: 12345 gives 1万 and 250000000 gives 2亿.
			count = sum / 10000 + "万";
		} else {
			count = sum / 100000000 + "亿";
		}
		return count;
	}

	/**
	 * 格式化存储大小
	 * 
	 * @int 需要格式化的大小
	 * @return 格式化结果
	 */
	public static String formatSize(int size) {
		String reg = "";
		if (size < 1024) {
			// Below 1024 the result has no unit; 1536 gives 1.5K, formatted by String.format in
			// the default locale.
			reg = size + "";
		} else if (size < 1024 * 1024) {
			reg = String.format("%.1f", (double) size / 1024) + "K";
		} else {
			reg = String.format("%.1f", (double) size / 1024 / 1024) + "M";
		}

		return reg;
	}
	public static String formatSizeLong(long size) {
		String reg = "";
		if (size < 1024) {
			// Rounds to one decimal by multiplying by ten, rounding and dividing by 10.0: 500
			// gives 500.0B and 1536 gives 1.5K.
			reg =   Math.round(size * 10) / 10D +"B";
		} else if (size < 1024 * 1024) {
			reg = Math.round((double) size / 1024  *10) / 10D  + "K";
		} else if (size < 1024 * 1024 * 1024) {
			reg = Math.round((double) size / 1024   /1024  *10) / 10D +"M";
		} else {
			reg = Math.round((double) size / 1024   /1024  /1024  *10) / 10D  + "G";
		}

		return reg;
	}

	/**
	 * 格式化传输速度
	 * 
	 * @int 需要格式化的大小
	 * @return 格式化结果
	 */
	public static String formatSpeed(long size) {
		String reg = "";
		if (size < 1024) {
			reg = Math.round(size * 10) / 10D + "B/s";
		} else if (size < 1024 * 1024) {
			reg = Math.round((double) size / 1024  *10) / 10D  + "K/s";
		} else {
			// There is no larger unit, so 2147483648 gives 2048.0M/s.
			reg = Math.round((double) size / 1024   /1024  *10) / 10D  + "M/s";
		}

		return reg;
	}
	/**
	 * Formats speed with the same thresholds and rounding as formatSpeed.
	 */
	public static String formatSpeedPair(long speed, int progress) {
		String reg = "";
		if (speed < 1024) {
			reg = Math.round(speed * 10) / 10D + "B/s";
		} else if (speed < 1024 * 1024) {
			reg = Math.round((double) speed / 1024  *10) / 10D  + "K/s";
		} else {
			reg = Math.round((double) speed / 1024   /1024  *10) / 10D + "M/s";
		}

		return reg;
	}
}
