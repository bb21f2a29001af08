/*
 * Serialises the account, IP, app, network-type and version fields into a JSON body and posts it
 * to the town address URL on a shared pool of five background threads. executeRequest checks
 * connectivity first. When there is none it fails the callback at once on the calling thread
 * instead of starting an HttpPostTask.
 */
package com.dh.friendsdk.net.http.request;

import android.content.Context;

import com.dh.friendsdk.net.http.errors.ErrorCodes;
import com.dh.friendsdk.net.http.urls.UrlConstants;
import com.dh.friendsdk.net.status.NetworkStatus;
import com.dh.logsdk.log.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 请求小镇地址
 * 
 */
public final class TownAddrRequester {
	/** 线程池数量 */
	private static final int POOL_SIZE = 5;
	/** 连接超时时间 */
	private static final int CONNECT_TIMEOUT_MS = 5000;

	/**
	 * Names pool threads "DHFriend #1", "DHFriend #2" and so on, at one below normal priority.
	 */
	private static final ThreadFactory threadFactory = new ThreadFactory() {

		private final AtomicInteger threadCounter = new AtomicInteger(1);

		@Override
		public final Thread newThread(Runnable r) {
			final Thread t = new Thread(r, "DHFriend #" + threadCounter.getAndIncrement());
			t.setPriority(Thread.NORM_PRIORITY - 1);
			return t;
		}
	};

	private static final Executor executor = Executors.newFixedThreadPool(POOL_SIZE, threadFactory);

	/**
	 * 请求小镇地址
	 * 
	 * @param context
	 * @param appId
	 * @param accountId
	 * @param accountName
	 * @param token
	 * @param memAddr
	 * @param netType
	 * @param version
	 * @param respCall
	 */
	public static void requestTownAddr(Context context, int appId, int accountId, String accountName, String token, String memAddr, 
			int netType, String version, ResponseCallback<String> respCall) {
		// An exception while building the JSON is only logged, so the callback gets no result for
		// that call.
		try {
			JSONObject json = new JSONObject();
			json.put("AccountID", accountId);
			json.put("AccountName", accountName);
			json.put("Token", token);
			json.put("IP", memAddr);
			json.put("AppID", appId);
			json.put("NetType", netType);
			json.put("ClientVersion", version);
			String url = UrlConstants.townAddrUrl;
			String body = json.toString();

			executeRequest(context, url, body, respCall);
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
	}

	/**
	 * 执行请求
	 * @param context
	 * @param url
	 * @param body
	 * @param respCall
	 */
	private static <T> void executeRequest(Context context, String url, String body, ResponseCallback<T> respCall) {
		// 先检测是否有网络
		int net = NetworkStatus.getInstance(context).getNetworkType();
		// A negative network type means no connection; 0 and above go ahead with the request.
		boolean noNet = net < 0;
		if (noNet) {
			if (respCall != null) {
				respCall.onFailure(null, ErrorCodes.noNetwork, "no network");
			}
		} else {
			HttpPostTask<T> postTask = new HttpPostTask<T>(url, body, respCall);
			// The single empty-string argument is not read by runInBackground.
			postTask.executeOn(executor, new Object[]{""});
		}
	}
}
