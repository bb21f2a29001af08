package com.dh.friendsdk.net.http.request;

/**
 * HTTP请求返回回调
 * 
 * @param <T>
 *            返回的数据类型
 */
public abstract class ResponseCallback<T> {

	public static void prepare() {	}

	/**
	 * 请求成功
	 * 
	 * @param t
	 */
	public void onSuccess(T t) {
	}

	/**
	 * 请求失败
	 * 
	 * @param e
	 * @param errorNo
	 * @param strMsg
	 */
	public void onFailure(Throwable e, int errorNo, String strMsg) {
	}
}
