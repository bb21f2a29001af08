package com.es.tjl.smallgamestore.http.callback;

import com.es.app.callback.Callback;
import com.es.tjl.smallgamestore.http.entities.SSupport;

public class SupportCallback implements Callback<SSupport> {

	@Override
	public void onSuccess(SSupport support) {
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
	}
}
