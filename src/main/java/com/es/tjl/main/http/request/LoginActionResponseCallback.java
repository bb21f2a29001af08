/*
 * Turns the boot response body into a LoginAction with ObjectJson's fromJson and passes it on. A
 * parse exception becomes onFailure with code -101 and the exception message. Transport failures
 * are logged and forwarded with their own code.
 */
package com.es.tjl.main.http.request;

import com.dh.logsdk.log.Log;
import com.es.tjl.main.http.callback.LoginActionCallback;
import com.es.tjl.main.http.entities.LoginAction;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.http.AjaxCallBack;

final class LoginActionResponseCallback extends AjaxCallBack<String> {

	final LoginActionCallback listener;

	LoginActionResponseCallback(LoginActionCallback listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSuccess(String t) {
		handleResponse(t);
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		Log.d(t);
		try {
			// A null or empty body calls neither handler, so the listener hears nothing.
			if (!AppUtils.isEmpty(t)) {
				LoginAction data = LoginAction.fromJson(t, LoginAction.class);

				// Exceptions thrown by the listener itself are also caught below and reported as
				// failure -101.
				if (null != listener) {
					listener.onSuccess(data);
				}
			}

		} catch (Exception ex) {
			Log.e("ex : " + ex.getMessage());
			if (null != listener) {
				listener.onFailure(-101, ex.getMessage());
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errMsg) {
		super.onFailure(t, strMsg, errMsg);
		Log.e("errorNo: " + strMsg + errMsg);
		if (null != listener) {
			listener.onFailure(strMsg, errMsg);
		}
	}
}
