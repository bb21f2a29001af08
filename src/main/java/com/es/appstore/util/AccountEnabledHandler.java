/*
 * Parses an account-flag reply from raw bytes. When its return flag is 0, it stores the reply's
 * app flag on the given account and saves the account manager's data; any other flag leaves the
 * account unchanged.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.AccountFlagResponse;

final class AccountEnabledHandler implements Runnable {
	
	final byte[] data;
	final AccountInfo account;
	final Context context;
	
	AccountEnabledHandler(byte[] data, AccountInfo account, Context context) {
		this.data = data;
		this.account = account;
		this.context = context;
	}
	
	public void run() {
		AccountFlagResponse response = AccountFlagResponse.parse(data);
		switch (response.getReturnFlag()) {
		case 0://成功
			Log.e("HomeActivity------>", "####updateAccountEnabled()");
			int enable = response.getAppFlag();
			// Masking with 0xff keeps only the low eight bits, so an app flag of -1 or 0x1FF both
			// store 255.
			account.enable = enable & 0xff;
			AccountManager.getInstance().saveData(context);
			break;
		}
	}
}
