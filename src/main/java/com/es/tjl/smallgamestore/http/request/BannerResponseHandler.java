package com.es.tjl.smallgamestore.http.request;

import com.dh.logsdk.log.Log;
import com.es.tjl.smallgamestore.http.callback.BannerCallback;
import com.es.tjl.smallgamestore.http.entities.SBanner;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.http.AjaxCallBack;

final class BannerResponseHandler extends AjaxCallBack {
	final BannerCallback callback;

	BannerResponseHandler(BannerCallback callback) {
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
			SBanner sBanner = SBanner.fromJson(strObj, SBanner.class);
			if (callback != null)
				callback.onSuccess(sBanner);
		} else {
			if (callback != null)
				callback.onFailure(-96, "data is empty");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.e("errorNo: " + errorNo + " strMsg: " + strMsg);
		if (callback != null)
			callback.onFailure(errorNo, strMsg);
	}
}
