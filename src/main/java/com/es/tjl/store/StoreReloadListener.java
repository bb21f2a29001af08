/*
 * Retries loading from the no-data view's reload button, requesting whatever page pageIndex holds,
 * together with the banners.
 */
package com.es.tjl.store;

import android.view.View;

class StoreReloadListener implements View.OnClickListener {
	final StoreFragment fragment;
	StoreReloadListener(StoreFragment context) {
		this.fragment = context;
	}

	@Override
	public void onClick(View view) {
		fragment.loadAppList();
	}

}
