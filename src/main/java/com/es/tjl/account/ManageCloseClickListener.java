/*
 * Close button handler that finishes the account manage activity on any click.
 */
package com.es.tjl.account;

import android.view.View;

class ManageCloseClickListener implements View.OnClickListener {

		final AccountManageActivity activity;
		
		ManageCloseClickListener(AccountManageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
	}
