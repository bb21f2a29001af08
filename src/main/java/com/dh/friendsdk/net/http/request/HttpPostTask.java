/*
 * Runs one JSON POST on a background thread and reports its outcome to a ResponseCallback.
 * runInBackground publishes a start message, then postRequest sends the body and publishes either
 * success with the decoded response text or failure with a code and message. onProgress maps each
 * message id back to prepare, onSuccess or onFailure, and a null callback is allowed because every
 * dispatch checks it.
 */
package com.dh.friendsdk.net.http.request;

import com.dh.friendsdk.net.http.errors.ErrorCodes;
import com.dh.friendsdk.net.task.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Post异步请求<BR>
 * Post请求HTTP,带Header
 */
public final class HttpPostTask<T> extends BackgroundTask<Object, Object, Object> {
	// 消息id
	private static final int MSG_START = 1;
	private static final int MSG_PROGRESS = 2;
	private static final int MSG_FAILURE = 3;
	private static final int MSG_SUCCESS = 4;
	// 返回回调
	private final ResponseCallback<T> callback;
	private final String url;
	private final String body;

	/**
	 * 构造函数
	 * @param url
	 *            链接的地址
	 * @param callback
	 *            请求回调
	 */
	public HttpPostTask(String url,String body, ResponseCallback<T> callback) {
		super();
		this.callback = callback;
		this.url = url;
		this.body = body;
	}

	/**
	 * Null or empty value gives a zero-length body with Content-Length 0; the length is the byte
	 * count from getBytes(), not the character count.
	 */
	private void postRequest(String serverurl, String value, int timeOutSecond, String defaultCharset) throws Exception {
		StringBuilder strBuilder = new StringBuilder();
		if (value != null && !value.isEmpty()) {
			strBuilder.append(value);
		}
		HttpURLConnection conn;
		URL url;
		url = new URL(serverurl);
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		// setReadTimeout takes milliseconds, so the 5000 passed by runInBackground gives a
		// five-second read timeout.
		conn.setReadTimeout(timeOutSecond);
		conn.setRequestMethod("POST");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		byte[] entitydata = strBuilder.toString().getBytes();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestProperty("Content-Length", String.valueOf(entitydata.length));
		OutputStream outStream = conn.getOutputStream();
		outStream.write(entitydata, 0, entitydata.length);
		outStream.close();
		try {
			// Only status 200 counts as success; any other status, for example 404, is published
			// as a failure with a null throwable and that status as the error number.
			int respCode = conn.getResponseCode();
			if (respCode == HttpURLConnection.HTTP_OK) {
				InputStream inStream = conn.getInputStream();
				String result;
				try {
					result = readStream(inStream, defaultCharset);
				} finally {
					inStream.close();
				}
				publish(MSG_SUCCESS, result);
			} else {
				publish(MSG_FAILURE, null, respCode, "htpp fail");
			}
		} finally {
			conn.disconnect();
		}
	}
	private static String readStream(InputStream inputStream, String encode) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		String result = null;
		byte[] buffer = new byte[1024];
		int len = 0;
		if (inputStream != null) {
			while ((len = inputStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			// The whole collected buffer is decoded at once, so multi-byte characters split across
			// 1024-byte reads stay intact.
			result = new String(bout.toByteArray(), encode);
		}
		return result;
	}

	/**
	 * 请求数据
	 */
	@Override
	protected Object runInBackground() {
		try {
			publish(HttpPostTask.MSG_START);

			postRequest(url, body, 5000, "UTF-8");
		} catch (Exception e) {
			// Any exception from connecting, writing or reading ends here and is reported as
			// requestException with the exception attached.
			publish(MSG_FAILURE, e, ErrorCodes.requestException,e.getMessage());
		}
		return null;
	}

	/**
	 * 回调
	 */
	@Override
	protected void onProgress(Object... values) {
		// values[0] is the message id; failure messages carry throwable, code and text at indexes
		// 1 to 3, and success messages carry the response text at index 1.
		final int id = Integer.valueOf(String.valueOf(values[0]));
		switch (id) {
			case MSG_START:
				if (callback != null) {
					callback.prepare();
				}
				break;
			case MSG_PROGRESS:
				break;
			case MSG_FAILURE:
				if (callback != null) {
					Throwable e = null;
					if (values[1] != null) {
						e = (Throwable) values[1];
					}
					callback.onFailure(e, (Integer) values[2], (String) values[3]);
				}
				break;
			case MSG_SUCCESS:
				if (callback != null) {
					callback.onSuccess((T) values[1]);
				}
				break;
		}
		super.onProgress(values);
	}

}
