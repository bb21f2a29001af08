/*
 * Opens the game list screen from the store's sticky header button; no extras are added, so each
 * click starts MyGameActivity plainly.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.view.View;

class StoreMyGameListener implements View.OnClickListener {
	final StoreFragment adapter;
	
	StoreMyGameListener(StoreFragment context) {
		this.adapter = context;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, MyGameActivity.class);
		adapter.startActivity(intent);
	}

}
