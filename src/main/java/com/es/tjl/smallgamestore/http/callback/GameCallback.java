package com.es.tjl.smallgamestore.http.callback;

import com.es.app.callback.Callback;
import com.es.tjl.smallgamestore.http.entities.SGame;

public class GameCallback implements Callback<SGame> {

	@Override
	public void onSuccess(SGame game) {
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
	}
}
