/*
 * Opens the in-app web screen on a fixed gift-center page, with the localized gift_center string
 * as the screen title; each click starts a new web activity from the fragment.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.view.View;

import com.es.app.R;
import com.es.tjl.web.WebDHclient;

class StoreGiftCenterListener implements View.OnClickListener {
	final StoreFragment adapter;
	
	StoreGiftCenterListener(StoreFragment context) {
		this.adapter = context;
	}

	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent(adapter.activity, WebDHclient.class);
		mIntent.putExtra("IntentKeyUrl", "http://www.store.example/ac/appac/");
		mIntent.putExtra("IntentKeyTitle", adapter.getString(R.string.gift_center));
		adapter.startActivity(mIntent);
	}

}
