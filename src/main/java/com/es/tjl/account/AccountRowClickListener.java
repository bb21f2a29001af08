/*
 * Row click handler for the account list: it stores the row position as the activity's selected
 * index, then sets up the activity's action views for this record and shows the mask view. A bound
 * record hides the bind text and labels the second action unbind; an unbound one shows bind and
 * labels it logout.
 */
package com.es.tjl.account;

import android.text.TextUtils;
import android.view.View;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.appstore.util.ServerApi;

class AccountRowClickListener implements View.OnClickListener {

		final AccountInfo record;
		final AccountInfo otherRecord;
		final int position;
		final AccountManageActivity.AccountAdapter holder;
		
		AccountRowClickListener(AccountManageActivity.AccountAdapter holder, int position,
				AccountInfo record, AccountInfo otherRecord) {
			this.holder = holder;
			this.position =  position;
			this.record = record;
			this.otherRecord = otherRecord;
		}
		
		@Override
		public void onClick(View v) {
			holder.activity.selectedIndex = position;
			if (ServerApi.isBound(record)) {
				holder.activity.bindTxt.setVisibility(View.GONE);
				holder.activity.unbindTxt.setText(R.string.unbind);
			} else {
				holder.activity.bindTxt.setVisibility(View.VISIBLE);
				holder.activity.unbindTxt.setText(R.string.logout);
			}

			// When the record matches otherRecord, the change text is hidden and the bind text
			// turns red; otherwise the change text shows only for a non-empty account name.
			if (holder.isSameAccount(record, otherRecord)) {
				holder.activity.changeTxt.setVisibility(View.GONE);
				holder.activity.bindTxt.setTextColor(holder.activity.getResources().getColor(R.color.redf40d21));
			} else {
				if (!TextUtils.isEmpty(record.accountName)) {
					holder.activity.changeTxt.setVisibility(View.VISIBLE);
				} else {
					holder.activity.changeTxt.setVisibility(View.GONE);
				}
				holder.activity.bindTxt.setTextColor(holder.activity.getResources().getColor(R.color.textColorPrimaryLight));
			}
			holder.activity.maskView.setVisibility(View.VISIBLE);
		}
		
	}
