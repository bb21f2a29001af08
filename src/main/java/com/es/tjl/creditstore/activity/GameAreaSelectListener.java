/*
 * Applies an area picked in the area fragment to the cash-good screen, updating both the shown
 * name and the stored area id.
 */
package com.es.tjl.creditstore.activity;

import com.es.tjl.creditstore.entities.CreditGameArea;

class GameAreaSelectListener implements CreditGameAreaFragment.AreaSelectListener {

	final CreditCashGoodActivity activity;

	GameAreaSelectListener(CreditCashGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAreaSelected(int gameId, CreditGameArea gameArea) {
		// Ignores results for other games and areas with an id of 0 or below, so the shown name
		// and stored id change only together.
		if (gameId == activity.gameTypeId) {
			if (gameArea.getGameAeraId() > 0) {
				activity.gameAreaView.setText(gameArea.getGameAeraName());
				activity.gameAreaId = gameArea.getGameAeraId();
			}
		}
	}
}
