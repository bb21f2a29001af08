/*
 * Dialog owned by CreditGameAreaFragment that overrides back handling, reading the fragment's
 * static multiMode and its soloLayer visibility.
 */
package com.es.tjl.creditstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class GameAreaDialog extends Dialog {

	final CreditGameAreaFragment fragment;

	GameAreaDialog(CreditGameAreaFragment fragment, Context context, int theme) {
		super(context, theme);
		this.fragment = fragment;
	}

	// in the two-level mode, back first returns from the second layer
	@Override
	public void onBackPressed() {
		// A multiMode of 0 cancels at once; any other value checks soloLayer before cancelling.
		if (CreditGameAreaFragment.multiMode == 0) {
			cancel();
		} else {
			if (fragment.soloLayer.getVisibility() == View.VISIBLE) {
				fragment.updateLayout(true);
			} else {
				cancel();
			}
		}
	}
}
