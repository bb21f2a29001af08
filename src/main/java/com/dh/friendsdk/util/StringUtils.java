/*
 * String helpers: an empty check through TextUtils, a random number in a fixed band, and decoding
 * of zero-padded byte fields such as the ones Config reads.
 */
package com.dh.friendsdk.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Random;

public final class StringUtils {
	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * 生成随机数，参数未使用
	 */
	public static int randomNumber(int serialLen, int delayType) {

		int num = Math.abs(new Random().nextInt());
		// For a non-negative num such as 123 this gives 30 + 123 % 25 = 53; results span 30 to 54.
		return 30 + num % 25;
	}

	/**
	 * 二进制数组转成字符串
	 * @param bytes
	 * @return
	 */
	public static String bytesToString(byte[] bytes) {
		// Stops at the first zero byte, so {0x41, 0x42, 0, 0x43} gives "AB"; with no zero byte the
		// whole array is decoded as UTF-8.
		int x = 0;
		for(; x < bytes.length; x++){
			if (bytes[x] == 0) {
				break;
			}
		}
		return new String(bytes, 0, x, Charset.forName("UTF-8"));
	}
}
