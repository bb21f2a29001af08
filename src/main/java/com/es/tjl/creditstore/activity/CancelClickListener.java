/*
 * Click handler that forwards every click on its view to the owning area fragment's cancel method.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final CreditGameAreaFragment fragment;

	CancelClickListener(CreditGameAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.cancel();
	}
}
