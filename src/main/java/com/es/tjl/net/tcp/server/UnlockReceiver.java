/*
 * Broadcast receiver that makes sure AccountManager is initialized, then starts the TCP server
 * through AppContent only when the network type is positive and a current account exists.
 */
package com.es.tjl.net.tcp.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dh.logsdk.log.Log;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.AppContent;
import com.es.tjl.main.AccountManager;

/**
 * 解锁广播
 * 
 */
public class UnlockReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppContent appContext = (AppContent) context.getApplicationContext();
		int netType = appContext.getNetworkType();
		Log.i("UnlockReceiver NetWork  " + netType);
		// Initializing first means getCurrentAccount below reads initialized state.
		if (AccountManager.getInstance().isUninitialized()) {
			AccountManager.getInstance().initialize(context);
		}
		AccountInfo account = AccountManager.getInstance().getCurrentAccount();
		Log.i("_serialNumber   " + account);
		if (netType > 0 && account != null) {
			appContext.startTcpServer();
		}
	}
}
