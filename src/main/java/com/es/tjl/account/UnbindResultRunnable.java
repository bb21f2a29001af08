/*
 * Handles an unbind reply: it dismisses the dialog, parses the bytes as an AccountReturnResponse
 * and switches on the return code. Code 0 removes the account, reloads the account manager,
 * restarts or drops the TCP server, broadcasts the unbind, sends a follow-up ExtraInfoCommand and
 * refreshes the list. Codes 1, 2, 3, 4, 6 and 7 only show a toast, and other codes do nothing.
 */
package com.es.tjl.account;

import android.content.Intent;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.AccountReturnResponse;
import com.es.tjl.net.packet.ExtraInfoCommand;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;

class UnbindResultRunnable implements Runnable {

	final AccountManageActivity activity;
	final LoadingDialog dialog;
	final byte[] data;
	final AccountInfo account;
	final int index;
	
	UnbindResultRunnable(AccountManageActivity activity, LoadingDialog dialog,
			byte[] data, AccountInfo account, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
		this.account = account;
		this.index = index;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		final AccountReturnResponse response = AccountReturnResponse.parse(data);
		final int returnCode = response.getReturnCode();
		if (Config2.enableLogging) {
			Log.v("BindeActivity----doUnBind()---->", "inside success runnable");
			response.logFields();
		}
		switch (returnCode) {
		case 0:
			Intent intent = new Intent();
			intent.setAction("dianhun.action.unbind.account.success");
			intent.putExtra("account", account.accountName);
			intent.putExtra("accountId", account.accountId);
			byte[] session = null;
			// Index 3 sends the account session and index 25 the login session; any other index
			// sends a null session.
			if(index == 3){
				session = account.session;
			}else if(index == 25){
				session = account.loginSession;
			}
			AccountManager.getInstance().removeAccountById(account.accountId);
			AccountManager.getInstance().saveData(activity);
			AccountManager.getInstance().initialize(activity);
			// The TCP server is stopped before a new current account is chosen, and it restarts
			// only when one remains. With no account left, the user is sent back to login.
			AppContent.getInstance().stopTcpServer();
			AccountInfo currentAccount = AccountManager.getInstance().getCurrentOrDefaultAccount();
			if (currentAccount == null) {
				ServerApi.returnToLogin(activity);
			} else {
				AccountManager.getInstance().setCurrentAccount(activity, currentAccount.accountName);
				AppContent.getInstance().startTcpServer();
			}
			UiUtils.showToast(activity, R.string.operation_success);
			// The intent was filled before the account was removed, so it still carries the
			// removed name and id. Receivers need the CHANGE_TCP_STATE permission.
			activity.sendOrderedBroadcast(intent, "dianhun.permission.CHANGE_TCP_STATE");
			ExtraInfoCommand command = new ExtraInfoCommand();
			command.setAccountId(account.accountId);
			command.setSession(session);
			command.setLevel(index);
			// Passes the reply bytes along with the command; both callbacks only log.
			SocketConnector.getInstance().sendRequest(
					Config2.getHost(), Config2.serverPort, command.toBytes(), data,
					new UnbindSuccessLogRunnable(this), new UnbindFailureLogRunnable(this));
			activity.refreshAccounts();
			break;
		case 1:
			UiUtils.showToast(activity, R.string.format_error);
			break;
		case 2:
			UiUtils.showToast(activity, R.string.verify_time_out);
			break;
		case 3:
			UiUtils.showToast(activity, R.string.data_error);
			break;
		case 4:
			UiUtils.showToast(activity, R.string.invalid_operation);
			break;
		case 6:
			UiUtils.showToast(activity, R.string.server_busy);
			break;
		case 7:
			UiUtils.showToast(activity, R.string.param_error);
			break;
		}		
	}

}
