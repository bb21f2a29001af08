/*
 * Click handler for an account row's action button: it ignores the view and asks the owning manage
 * activity to unbind the captured record, passing 3.
 */
package com.es.tjl.account;

import android.view.View;

import com.es.tjl.account2.AccountInfo;

class AccountActionClickListener implements View.OnClickListener {

		final AccountInfo record;
		final AccountManageActivity.AccountAdapter holder;
		
		AccountActionClickListener(AccountManageActivity.AccountAdapter holder, AccountInfo record) {
			this.holder = holder;
			this.record = record;
		}
		
		@Override
		public void onClick(View v) {
			holder.activity.doUnbind(record, 3);
		}
		
	}
