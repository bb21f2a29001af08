/*
 * Click handler that calls the area fragment's confirm method on each click of its view.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final CreditGameAreaFragment fragment;

	ResetClickListener(CreditGameAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirm();
	}
}
