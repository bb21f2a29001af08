/*
 * Add-account click handler: it opens LoginActivity with LoginType 0, unless the account manager
 * already holds five or more accounts, in which case it only shows a toast.
 */
package com.es.tjl.account;

import android.content.Intent;
import android.view.View;

import com.es.app.R;
import com.es.tjl.main.AccountManager;
import com.es.tjl.main.LoginActivity;
import com.es.appstore.util.UiUtils;

class AddAccountClickListener implements View.OnClickListener {

		final AccountManageActivity activity;
		
		AddAccountClickListener(AccountManageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			if (AccountManager.getInstance().getAccountCount() >= 5) {
				UiUtils.showToast(activity, R.string.at_most_five_accounts);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("LoginType", 0);
				activity.startActivity(intent);				
			}
		}
		
	}
