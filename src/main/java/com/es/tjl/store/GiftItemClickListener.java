/*
 * Opens the gift screen for one gift when its view is clicked, passing the gift's id under the
 * "giftid" extra; the gift and the launching activity are fixed at construction.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.view.View;

import com.es.tjl.store.entities.GiftInfo;

class GiftItemClickListener implements View.OnClickListener {
	final GiftInfo gift;
	final AppItemActivity activity;
	
	GiftItemClickListener(AppItemActivity context, GiftInfo giftInfo) {
		this.activity = context;
		this.gift = giftInfo;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, GiftActivity.class);
		intent.putExtra("giftid", gift.getGiftid());
		activity.startActivity(intent);
	}

}
