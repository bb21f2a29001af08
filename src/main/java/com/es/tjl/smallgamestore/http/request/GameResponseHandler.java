package com.es.tjl.smallgamestore.http.request;

import com.dh.logsdk.log.Log;
import com.es.tjl.smallgamestore.http.callback.GameCallback;
import com.es.tjl.smallgamestore.http.entities.SGame;
import com.es.appstore.util.AppUtils;

import net.tsz.afinal.http.AjaxCallBack;

final class GameResponseHandler extends AjaxCallBack {
	final GameCallback callback;

	GameResponseHandler(GameCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object obj) {
		parseResponse((String) obj);
	}

	public void parseResponse(String strObj) {
		super.onSuccess(strObj);
		Log.d(strObj);
		if (!AppUtils.isEmpty(strObj)) {
			try {
				SGame sGame = SGame.fromJson(strObj, SGame.class);
				if (callback != null)
					callback.onSuccess(sGame);
			} catch (Exception e) {
				Log.d(e.getLocalizedMessage());
				if (callback != null)
					callback.onFailure(-96, "data is empty");
			}
		} else {
			if (callback != null)
				callback.onFailure(-96, "data is empty");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.e("errorNo: " + errorNo + "  strMsg: " + strMsg);
		if (callback != null)
			callback.onFailure(errorNo, strMsg);
	}
}
