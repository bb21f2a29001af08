package com.es.tjl.smallgamestore.http.request;

import com.dh.logsdk.log.Log;
import com.es.tjl.smallgamestore.http.callback.SupportCallback;
import com.es.tjl.smallgamestore.http.entities.SSupport;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.http.AjaxCallBack;

final class SupportResponseHandler extends AjaxCallBack {
	final SupportCallback callback;

	SupportResponseHandler(SupportCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object obj) {
		parseResponse((String) obj);
	}

	public void parseResponse(String strObj) {
		super.onSuccess(strObj);
		if (!AppUtils.isEmpty(strObj)) {
			SSupport sSupport = SSupport.fromJson(strObj, SSupport.class);
			if (callback != null)
				callback.onSuccess(sSupport);
		} else {
			if (callback != null)
				callback.onFailure(-96, "data is empty");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.e("errorNo:" + errorNo + " strMsg:" + strMsg);
		if (callback != null)
			callback.onFailure(errorNo, strMsg);
	}
}
