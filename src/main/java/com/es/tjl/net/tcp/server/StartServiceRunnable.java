/*
 * Runnable that the network-change receiver posts with a five-second delay; when run, it starts
 * the TCPServer service through the stored context, which ends up in onStartCommand.
 */
package com.es.tjl.net.tcp.server;

import android.content.Context;
import android.content.Intent;

import com.dh.logsdk.log.Log;

class StartServiceRunnable implements Runnable {
	final TCPServer.NetworkChangeReceiver receiver;
	final Context context;

	StartServiceRunnable(TCPServer.NetworkChangeReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		Log.d("网络变化， 延迟启动服务 ");
		Intent t = new Intent(context, TCPServer.class);
		context.startService(t);
	}
}
