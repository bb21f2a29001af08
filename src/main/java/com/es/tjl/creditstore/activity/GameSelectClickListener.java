/*
 * Click handler for one game row in the area fragment's game list. It records the row index, shows
 * the game name, and puts only the default area in the area adapter. It then starts loading that
 * game's areas by good id and switches the layout with updateLayout(false).
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

import com.es.tjl.creditstore.entities.CreditGameArea;
import com.es.tjl.creditstore.entities.CreditGameAreaList;

import java.util.ArrayList;

class GameSelectClickListener implements View.OnClickListener {

	final CreditGameAreaFragment.GameListAdapter listener;

	final int index;

	final CreditGameAreaList areaList;

	GameSelectClickListener(CreditGameAreaFragment.GameListAdapter listener, int index, CreditGameAreaList areaList) {
		this.listener = listener;
		this.index = index;
		this.areaList = areaList;
	}

	@Override
	public void onClick(View v) {
		listener.fragment.selectedIndex = this.index;
		listener.fragment.gameNameView.setText(areaList.getGame().getGameName());
		// The area list is rebuilt rather than edited, so areas left from a previous game are
		// dropped.
		ArrayList<CreditGameArea> gameAreaList = new ArrayList<CreditGameArea>(1);
		areaList.getGame();
		gameAreaList.add(areaList.getDefaultGameArea());
		listener.fragment.areaAdapter.replaceAll(gameAreaList);
		listener.fragment.loadAreas(areaList.getGoodId());
		listener.fragment.updateLayout(false);
	}
}
