/*
 * Copies the text fixed at construction to the clipboard through the gift screen whenever the view
 * is clicked.
 */
package com.es.tjl.store;

import android.view.View;

class GiftCopyListener implements View.OnClickListener {
	final GiftActivity activity;
	final String text;
	GiftCopyListener(GiftActivity context, String val) {
		this.activity = context;
		this.text = val;
	}
	@Override
	public void onClick(View view) {
		activity.copyToClipboard(text);
	}

}
