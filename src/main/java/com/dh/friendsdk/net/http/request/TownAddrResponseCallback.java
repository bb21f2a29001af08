/*
 * Adapts the raw response text from HttpPostTask to a TcpAddrCallback. A Return of 0 is parsed
 * into TcpAddrRet and its town server addresses are delivered. Empty text, a non-zero Return,
 * parse errors and transport failures each become an onError call with a code.
 */
package com.dh.friendsdk.net.http.request;

import android.text.TextUtils;

import com.dh.friendsdk.net.http.callbacks.TcpAddrCallback;
import com.dh.friendsdk.net.http.entities.TcpAddrRet;
import com.dh.friendsdk.net.http.errors.ErrorCodes;
import com.dh.logsdk.log.Log;

/**
 * 小镇地址请求回调
 * 
 */
final class TownAddrResponseCallback extends ResponseCallback<String> {

	private final TcpAddrCallback callback;

	TownAddrResponseCallback(TcpAddrCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(String json) {
		super.onSuccess(json);
		Log.d(json);
		try {
			if ( !TextUtils.isEmpty(json)) {
				int returnCode = TownAddrFetcher.parseReturnCode(json);
				if (returnCode == 0) {
					// If fromJson yields null the callback gets neither success nor error; an
					// exception here, or from the callback's own onSuccess, is reported as
					// parseFailed.
					TcpAddrRet result = TcpAddrRet.fromJson(json, TcpAddrRet.class);
					if (result != null && callback != null) {
						callback.onSuccess(result.getTownSvrAddr());
					}
				} else {
					if (callback != null) {
						callback.onError(ErrorCodes.serverError, "reslut code from server : " + returnCode);
					}
				}
			} else {
				if (callback != null) {
					callback.onError(ErrorCodes.emptyResult, "reslut string is empty");
				}
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
			if (callback != null) {
				callback.onError(ErrorCodes.parseFailed, "prass result data fail");
			}
		}
	}

	@Override
	public final void onFailure(Throwable e, int errorNo, String strMsg) {
		super.onFailure(e, errorNo, strMsg);
		Log.e("errNo:" + errorNo + "   strMsg:" + strMsg);
		// The code passes through unchanged, so it may be an HTTP status, requestException or
		// noNetwork.
		if (callback != null) {
			callback.onError(errorNo, strMsg);
		}
	}

}
