/*
 * Watches the TCP connection from a background loop, asks SessionManager to start the server when
 * it is down, and waits longer after each failed check. startDaemon starts the thread once from
 * Created. stopDaemon clears the shared running flag and wakes the wait so the loop ends. The
 * static state, instance and context are shared with getInstance, which replaces the thread after
 * it has run.
 */
package com.dh.friendsdk.net.tcp.thread;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.logsdk.log.Log;

import java.util.Random;

public final class DaemonThread extends Thread {

	private static DaemonThread instance;

	private static boolean running = false;
	private  static Context context;

	private static SessionManager sdk = SessionManager.getInstance();

	private static ThreadState state = ThreadState.None;

	public static DaemonThread getInstance(Context c) {
		if (instance == null || state == ThreadState.None || state == ThreadState.Runned) {
			Log.d("守护tcp线程建立");
			instance = new DaemonThread("DaemonTcpSessionThread");
		}
		context = c.getApplicationContext();
		return instance;
	}

	private DaemonThread(String name) {
		state = ThreadState.Creating;
		this.setName(name);
		this.instance = this;
		state = ThreadState.Created;
	}

	private static boolean isRunning() {
		return running;
	}

	public final void startDaemon() {
		running = true;
		synchronized (DaemonThread.class) {
			if (state == ThreadState.Created) {
				state = ThreadState.Starting;
				start();
			}
		}
	}

	public final void stopDaemon() {
		running = false;
		synchronized (this) {
			notify();
		}
	}

	private int reconnectCount = 0;

	@Override
	public final void run() {
		state = ThreadState.Running;
		try {
			synchronized (this) {
				while (running) {
					// Backoff by failed checks: 0 and 1 wait a random 30 to 54 s, 2 waits 1 min, 3
					// waits 3 min, 4 to 6 wait 5 min, and more wait 10 min.
					int interval = 5 * 60 * 1000;
					switch (reconnectCount) {
					case 0:
						// Example: nextInt of 1037 gives 1037 % 25 = 12, so the wait is 42 s, or
						// 42000 ms.
						int timers = (Math.abs(new Random().nextInt()) % 25) + 30;
						interval = timers * 1000;
						Log.v("wait 随机  等待:" + interval);
						break;
					case 1:
						int timer = (Math.abs(new Random().nextInt()) % 25) + 30;
						interval = timer * 1000;
						Log.v("wait 随机  等待:" + interval);
						break;
					case 2:
						interval = 60 * 1000;
						break;
					case 3:
						interval = 3 * 60 * 1000;
						break;
					case 4:
						interval = 5 * 60 * 1000;
						break;
					case 5:
						interval = 5 * 60 * 1000;
						break;
					case 6:
						interval = 5 * 60 * 1000;
						break;
					default:
						interval = 10 * 60 * 1000;
						break;
					}
					wait(interval);//等待 ms
					// A live connection resets the backoff to the shortest waits.
					if (running && sdk.getTcpClient() != null && sdk.getTcpClient().isConnected()) {
						reconnectCount = 0;
					} else {//重连
						if (running) {
							sdk.startServer(context);
							Log.e("reconnection count " + reconnectCount);
							reconnectCount++;
						}
					}
				}
			}
			Log.v("守护线程结束");
			instance = null;
			running = false;
			state = ThreadState.Runned;
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}
}
