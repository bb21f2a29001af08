package com.es.tjl.smallgamestore.http.callback;

import com.es.app.callback.Callback;
import com.es.tjl.smallgamestore.http.entities.SBanner;

public class BannerCallback implements Callback<SBanner> {

	@Override
	public void onSuccess(SBanner banner) {
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
	}
}
