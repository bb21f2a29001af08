/*
 * Parses a session-list reply and reconciles the account manager with it. On return flag 0, each
 * listed id gets its session bytes stored, existing accounts are updated and new ones are added.
 * Accounts missing from the reply are removed and their data is cleared, then the data is saved
 * and listeners are notified and refreshed. On flags 4, 7 or 10, the handler's own account is
 * removed, an error toast is shown and a remaining account is made current; other flags do
 * nothing.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.SessionListReply;

import java.util.ArrayList;
import java.util.List;

final class AccountInfoListHandler implements Runnable {
	
	final byte[] data;
	final Context context;
	final AccountInfo account;
	
	AccountInfoListHandler(byte[] data, Context context, AccountInfo account) {
		this.data = data;
		this.context = context;
		this.account = account;
	}
	
	public void run() {
		SessionListReply reply = SessionListReply.parse(data);
		Log.e("HomeActivity-----####UpdateAccountInfoListViaNetWork()---->", "inside success runnable");
		switch (reply.getReturnFlag()) {
		case 0:  //success
			// Read before the loop; the pass after it compares these accounts against the ids from
			// the reply.
			List<AccountInfo> oldAccountList = AccountManager.getInstance().getAccounts();
			List<AccountInfo> newAccountList = new ArrayList<AccountInfo>();
			int[] ids = reply.getIds();
			int[] values = reply.getValues();
			byte[][] sessions = reply.getSessions();
			for (int i = 0; i < ids.length; i++ ) {
				int value = values[i];
				int id = ids[ i ];
				byte[] session = sessions[ i ];
				AccountInfo account = new AccountInfo();
				account.accountId = id;
				// A positive value puts the bytes into the account's session and zero or below
				// into its login session. Each copy takes the destination array's length, so the
				// reply's session must be at least that long.
				if (value > 0) {
					System.arraycopy(session, 0, account.session, 0, account.session.length);
				} else {                    	  							
					System.arraycopy(session, 0, account.loginSession, 0, account.loginSession.length);
				}
				newAccountList.add(account);
				// Known ids take the same bytes through setAccountKey or setAccountSecret, chosen
				// by the same value sign.
				if (AccountManager.getInstance().hasAccountId(id)) {
					if (value > 0) {
						AccountManager.getInstance().setAccountKey(id, session);
					} else {									
						AccountManager.getInstance().setAccountSecret(id, session);
					}
				} else {
					AccountManager.getInstance().addAccount(account);								
				}
			}
			// Ids are collected here and removed afterwards. Example: old ids {1,2,3} and reply
			// ids {2,3} give {1}, which is removed and has its data cleared.
			List<Integer> oldIdList = new ArrayList<Integer>();
			for (AccountInfo oldAccount : oldAccountList) {
				boolean found = false;
				for (AccountInfo newAccount : newAccountList) {
					if (newAccount.accountId == oldAccount.accountId) {
						found = true;
						break;
					}
				}
				if (!found) {
					oldIdList.add(oldAccount.accountId);
				}
			}
			for (int toRemovedId : oldIdList) {
				AccountManager.getInstance().removeAccountById(toRemovedId);
				ServerApi.clearAccountData(this.context, toRemovedId);
			}
			// An empty reply removes every old account above, so the no-account path runs as well.
			if (ids.length == 0) {
				ServerApi.handleNoAccount(this.context);
			}
			AccountManager.getInstance().saveData(this.context);         
			ServerApi.notifyAccountsChanged(this.context, true);
			ServerApi.refreshAccounts(this.context);
			break;
		case 4:
		case 7:
		case 10:
			// These codes act on the account this handler was built with, not on an id from the
			// reply.
			ServerApi.clearAccountData(this.context, account.accountId);
			//remove
			AccountManager.getInstance().removeAccountById(account.accountId);
			//show
			UiUtils.showToast(this.context, String.format( 
					this.context.getString( R.string.id_err ), account.accountId ) );  
			//select
			AccountInfo current = AccountManager.getInstance().getCurrentOrDefaultAccount();
			// Null means no account is left to select.
			if (current == null) {
				ServerApi.handleNoAccount(this.context);
				ServerApi.notifyAccountsChanged(this.context, true);
			} else {
				AccountManager.getInstance().setCurrentAccount(this.context, current.accountName);
				AccountManager.getInstance().saveData(this.context);
				ServerApi.notifyAccountsChanged(this.context, true);
			}
			break;
		case 1:
		case 2:
		case 5:
		case 6:
		case 8:
		case 9:
		default:
			
		}
	}
}
