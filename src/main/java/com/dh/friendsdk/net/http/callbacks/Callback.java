package com.dh.friendsdk.net.http.callbacks;

/**
 * 结果回调接口
 * 
 * @param <T>
 */
public interface Callback<T> {

	/**
	 * 成功
	 * @param result
	 */
	void onSuccess(T result);

	/**
	 * 失败
	 * @param code
	 * @param message
	 */
	void onError(int code, String message);
	
}
