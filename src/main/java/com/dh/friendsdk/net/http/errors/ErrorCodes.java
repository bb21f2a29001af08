package com.dh.friendsdk.net.http.errors;

/**
 * 错误码
 * 
 */
public final class ErrorCodes {

	/** 无网络 */
	public static final int noNetwork = -100;

	/** 请求异常 */
	public static final int requestException = -1000;
	/** 返回数据为空 */
	public static final int emptyResult = -1001;
	/** 解析失败 */
	public static final int parseFailed = -1002;

	/** 服务器返回错误*/
	public static final int serverError = -1003;
	
}
