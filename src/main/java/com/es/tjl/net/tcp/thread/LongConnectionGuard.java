/*
 * Watchdog thread that, while accounts exist, wakes up from time to time and asks AppContent to
 * start the TCP server whenever the session is missing or disconnected. getInstance creates and
 * starts a new guard if none exists or the static running flag is off. stopGuard clears the flag
 * and wakes the waiting thread so it exits. The wait grows with consecutive failed checks and
 * resets once a connected session is seen.
 */
package com.es.tjl.net.tcp.thread;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.AppUtils;

/**
 * TCP连接管理线程
 * 
 */
public class LongConnectionGuard extends Thread {

	private static volatile LongConnectionGuard instance;
	private static AppContent appContext;
	private static boolean running = true;
	private int connectionCount = 0;

	private LongConnectionGuard(String name) {
		setName(name);
		// The constructor publishes itself as instance; getInstance then assigns the same object
		// again.
		instance = this;
	}

	public static synchronized LongConnectionGuard getInstance(Context context) {
		if (instance == null || !running) {
			Log.d("守护tcp线程建立");
			instance = new LongConnectionGuard("DaemonTcpSessionThread");
			running = true;
			instance.start();
		}
		appContext = (AppContent) context.getApplicationContext();
		return instance;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean b) {
		running = b;
	}

	public void stopGuard() {
		running = false;
		synchronized (this) {
			notify();
		}
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				// Checking instance == this lets an older guard leave the loop once a newer one
				// has replaced it.
				while (running && instance == this) {
					// With no accounts, the guard stops entirely and clears instance below.
					if (AccountManager.getInstance().getAccounts().size() <= 0) {
						break;
					}
					int nextConnectionTime = getNextTime();
					wait(nextConnectionTime);

					// continue goes back to the loop test, so if accounts are gone, the next
					// pass's first check breaks out.
					if (AccountManager.getInstance().getAccounts().size() <= 0) {
						continue;
					}
					if (running && instance == this && appContext.getSession() != null && appContext.getSession().isConnected()) {
						connectionCount = 0;
						continue;
					}
					if (running && instance == this) {
						appContext.startTcpServer();
						Log.d("connection count " + connectionCount);
						connectionCount++;
					}
				}
			}

			Log.d("守护");
			synchronized (LongConnectionGuard.class) {
				// The check stops a finished old guard from clearing the state of its replacement.
				if (instance == this) {
					instance = null;
					running = false;
				}
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	/**
	 * Example: counts 0 and 1 give a random wait from AppUtils.randomInRange(55, 30) seconds, 2
	 * gives 60 s, 3 gives 180 s, 4 to 6 give 300 s, and 7 or more give 600 s.
	 */
	private int getNextTime() {
		int time;
		switch (connectionCount) {
		case 0:
		case 1:
			time = AppUtils.randomInRange(55, 30) * 1000;
			break;

		case 2:
			time = 60 * 1000;
			break;
		case 3:
			time = 60 * 3 * 1000;
			break;
		case 4:
		case 5:
		case 6:
			time = 60 * 5 * 1000;
			break;
		default:
			time = 60 * 10 * 1000;
			break;
		}
		return time;
	}
}
