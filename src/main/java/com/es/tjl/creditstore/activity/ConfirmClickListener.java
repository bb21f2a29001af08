/*
 * Click handler that forwards every click to the area fragment's saveAndClose, so the fragment
 * decides what is saved before closing.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final CreditGameAreaFragment fragment;

	ConfirmClickListener(CreditGameAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.saveAndClose();
	}
}
