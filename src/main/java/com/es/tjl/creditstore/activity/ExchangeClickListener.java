/*
 * Confirm button of the exchange dialog. It closes the dialog, then calls dedPointGiveProp with
 * the game, account, area, role user id and good id held by the activity, plus the chosen index.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.widget.MessageDialog;

class ExchangeClickListener implements View.OnClickListener {

	final int selectedIndex;

	final CreditCashGoodActivity activity;

	final MessageDialog dialog;

	ExchangeClickListener(CreditCashGoodActivity activity, MessageDialog dialog, int selectedIndex) {
		this.activity = activity;
		this.dialog = dialog;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onClick(View v) {
		dialog.closeDialog();
		// The activity's values are read at click time, not when the listener is built, and the
		// same index is handed to GoodBuyCallback.
		CreditApi.CreditStoreApi.dedPointGiveProp(activity, activity.gameTypeId, activity.gameAccountId,
				activity.gameAreaId, activity.gameRole.getGameUserId(), activity.goodInfo.getGoodId(), selectedIndex,
				activity.new GoodBuyCallback(selectedIndex));
	}
}
