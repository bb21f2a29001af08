package com.es.tjl.smallgamestore.http.request;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.main.AccountManager;
import com.es.tjl.smallgamestore.http.callback.BannerCallback;
import com.es.tjl.smallgamestore.http.callback.GameCallback;
import com.es.tjl.smallgamestore.http.callback.SupportCallback;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;

public class StoreRequests {
	public static void requestGame(Context context, GameCallback callback) {
		ApiClient.getGame(context, AccountManager.getInstance()
				.getSerialNumber(), new GameResponseHandler(callback));
	}

	public static void requestBanner(Context context, BannerCallback callback) {
		ApiClient.getBanners(context, new BannerResponseHandler(callback));
	}

	public static void requestSupports(Context context, String gameId,
			SupportCallback callback) {
		String appserial = AccountManager.getInstance().getSerialNumber();
		if (AppUtils.isEmpty(appserial)) {
			Log.e("序列号为空，请先绑定统军令");
			UiUtils.showToast(context, "请先绑定统军令");
		} else {
			ApiClient.getSupports(context, gameId, appserial,
					new SupportResponseHandler(callback));
		}
	}
}
