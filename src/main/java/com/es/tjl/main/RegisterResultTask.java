/*
 * Handles the server reply after a web registration or login. It closes the loading dialog, parses
 * the reply and branches on its return flag. Flags 0 and 1 store the account and open the home
 * screen. Flags 2, 3, 4, 6, 7 and 10 show their own message and any other flag shows a generic
 * failure, and each of these then returns to login.
 */
package com.es.tjl.main;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.net.packet.ConnectReply;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterResultTask implements Runnable {

	final RegisterActivity activity;

	final LoadingDialog dialog;

	final byte[] data;

	final String accountName;

	RegisterResultTask(RegisterActivity activity, LoadingDialog dialog, byte[] data, String accountName) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
		this.accountName = accountName;
	}

	@Override
	public void run() {
		dialog.dismissIfAttached();
		ConnectReply reply = ConnectReply.parse(data);
		switch (reply.getReturnFlag()) {
			case 0:
				String account = reply.getAccount();
				String serialNumber = reply.getSerialNumber();
				// The reply's serial number is stored as the seed and its account as the serial
				// number; case 1 passes them to saveAccountData in the same order.
				AccountManager.getInstance().setSeed(serialNumber);
				AccountManager.getInstance().setSerialNumber(account);
				// 加进account列表里
				AccountInfo info = new AccountInfo();
				info.accountId = reply.getId();
				info.accountName = accountName;
				System.arraycopy(reply.getLoginSession(), 0, info.loginSession, 0, info.loginSession.length);
				// The current account is remembered by name, so its order relative to
				// updateAccount does not matter. saveData must come after updateAccount for the
				// new entry to be written to the file.
				AccountManager.getInstance().setCurrentAccount(activity,info.accountName);
				AccountManager.getInstance().updateAccount(info);
				AccountManager.getInstance().saveData(activity);
				ServerApi.notifyAccountAdded(activity);
				ServerApi.notifyAccountSaved(activity);
				ActivityLauncher.startHomeActivity(activity);
				activity.finish();
				break;
			case 1:
				String accountT = reply.getAccount();
				String serialNumberT = reply.getSerialNumber();
				// The local clock time is used as both the server date and the local date here.
				String serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				int userId = reply.getId();
				byte[] loginSession = reply.getLoginSession();
				// accountName fills both the email argument and the telephone argument.
				ServerApi.saveAccountData(activity, serialNumberT, accountT, serverTime, serverTime, userId, accountName, accountName, loginSession);
				ServerApi.saveLoginSession(activity, loginSession);
				ActivityLauncher.startHomeActivity(activity);
				activity.finish();
				break;
			case 2:
				UiUtils.showToast(activity, R.string.register_null);
				activity.goToLogin();
				break;
			case 3:
				UiUtils.showToast(activity, R.string.db_error);
				activity.goToLogin();
				break;
			case 4:
				UiUtils.showToast(activity, R.string.invalid_operation);
				activity.goToLogin();
				break;
			case 6:
				UiUtils.showToast(activity, R.string.server_busy);
				activity.goToLogin();
				break;
			case 7:
				UiUtils.showToast(activity, R.string.param_error);
				activity.goToLogin();
				break;
			case 10:
				UiUtils.showToast(activity, R.string.illegal_register_token);
				activity.goToLogin();
				break;
			default:
				UiUtils.showToast(activity, R.string.auto_login_failed);
				activity.goToLogin();
		}
	}
}
