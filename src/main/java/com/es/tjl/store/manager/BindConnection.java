package com.es.tjl.store.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dh.logsdk.log.Log;
import com.es.tjl.store.callback2.PackageFlagListenerImpl;
import com.es.tjl.store.filedown.DownService;

/**
 * Hands the DownService binder to its AppManager on connect and clears it on disconnect, so
 * AppManager's binder calls run only while connected.
 */
class BindConnection implements ServiceConnection {

	final AppManager manager;

	BindConnection(AppManager appManager) {
		this.manager = appManager;
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		manager.mBinder = (DownService.DownBinder) service;
		// Each new binder gets a fresh package listener attached.
		manager.mBinder.setListener(new PackageFlagListenerImpl());
		Log.d("mBinder:" + manager.mBinder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		manager.mBinder = null;
		Log.d("unexpected shut, mBind is null");
	}
}
