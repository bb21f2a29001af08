/*
 * Classifies response text by its first character alone: '{' gives JSON_TYPE_OBJECT, '[' gives
 * JSON_TYPE_ARRAY, and null, empty text or any other first character, leading whitespace included,
 * gives JSON_TYPE_ERROR; the text itself is not parsed.
 */
package com.dh.friendsdk.net.http.request;

import android.text.TextUtils;

import com.dh.logsdk.log.Log;

/**
 * Json类型探测器
 * 
 */
public final class JsonTypeDetector {

	/**
	 * json类型
	 * 
	 */
	public enum JsonType {
		/** json对象类型 */
		JSON_TYPE_OBJECT,
		/** json数组类型 */
		JSON_TYPE_ARRAY,
		/** 未知类型 */
		JSON_TYPE_ERROR,
	}

	public static JsonType detectType(String result) {
		JsonType resultType;
		if (TextUtils.isEmpty(result)) {
			resultType = JsonType.JSON_TYPE_ERROR;
		} else {
			char firstChar = result.substring(0, 1).toCharArray()[0];
			Log.d(" firstChar = " + firstChar);
			if (firstChar == '{') {
				// json对象类型
				resultType = JsonType.JSON_TYPE_OBJECT;
			} else if (firstChar == '[') {
				// json数组类型
				resultType = JsonType.JSON_TYPE_ARRAY;
			} else {
				// 未知类型
				resultType = JsonType.JSON_TYPE_ERROR;
			}
		}
		return resultType;
	}

}
