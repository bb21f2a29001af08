/*
 * Application object that acts as a process-wide hub: the first instance built becomes the
 * singleton that getInstance returns, and onCreate installs the crash handler and, on API 23 and
 * up, the fingerprint helper. It holds the current DhTcpClient session and keeps the long session
 * id and the network type as attributes on it, so both are lost when the session is cleared. It
 * also keeps the push handler list, starts and stops the TCP, notification and widget services,
 * and reports the live network type. stopTcpServer ends with disconnectSession, which closes the
 * session if it is connected and then always clears it.
 */
package com.es.tjl.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dh.logsdk.log.Log;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.fingerprint.FingerprintHelper;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.push.AbstractPushHandler;
import com.es.tjl.net.tcp.server.TCPServer;
import com.es.tjl.service.AppWidgetTjlCodeServer;
import com.es.tjl.service.NotificationTjlCodeServer;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.DeviceUtil;
import com.es.appstore.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class AppContent extends Application {
	public final static int NETWORK_WIFI = 0x01;
	public final static int NETWORK_MOBILE = 0x02;
	public static final int NETWORK_CMNET = 0x03;

	private static AppContent instance;
	private DhTcpClient session;

	private static final String LONG_SESSION_ID_KEY = "long_session_id";
	private static final String NET_WORK_TYPE_KEY = "net_work_type";
	private FingerprintHelper fingerprint;

	private AppInfo2 appStoreData = null;

	private boolean active = false;

	private List<AbstractPushHandler> listeners = new ArrayList<AbstractPushHandler>();

	/**
	 * Only the first construction claims the singleton, so the framework-created Application wins
	 * if it is built before any getInstance call.
	 */
	public AppContent() {
		if (instance == null)
			instance = this;
	}

	/**
	 * Falls back to a plain new object when none exists yet; that object is never attached to a
	 * Context by the framework, which is why the error is logged.
	 */
	public static AppContent getInstance() {
		if (instance == null) {
			instance = new AppContent();
			Log.e(" It's error where appContent will create new one");
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// installDefault reads the current default handler before this call replaces it, so
		// crashes that AppException does not handle still reach the previous handler.
		Thread.setDefaultUncaughtExceptionHandler(AppException.installDefault());
		// Below API 23 fingerprint stays null, so callers of getFingerprint must check for null.
		if (DeviceUtil.isSdkAtLeast(23))
			fingerprint = new FingerprintHelper(this);
	}

	public FingerprintHelper getFingerprint() {
		return fingerprint;
	}

	public DhTcpClient getSession() {
		return this.session;
	}

	public void setSession(DhTcpClient session) {
		this.session = session;

	}

	/**
	 * Without a session the id is dropped and only a failure is logged; the value lives on the
	 * session, so clearSession discards it too.
	 */
	public void setLongSessionId(byte[] lsid) {
		if (session != null) {

			session.setAttribute(LONG_SESSION_ID_KEY, lsid);
			Log.v(LONG_SESSION_ID_KEY + "  set success");
		} else {
			Log.v(LONG_SESSION_ID_KEY + "  set fail");
		}

	}

	public byte[] getLongSessionId() {
		if (session != null) {
			Object obj = session.getAttribute(LONG_SESSION_ID_KEY);
			if (obj != null) {
				return (byte[]) obj;
			}
		}
		return null;

	}


	public void setNetWorkType(int networkType) {
		if (session != null) {

			session.setAttribute(NET_WORK_TYPE_KEY, networkType);
			Log.v(NET_WORK_TYPE_KEY + "set success");

		} else {
			Log.v(NET_WORK_TYPE_KEY + "set fail");
		}

	}

	/**
	 * Reads the value stored on the session, unlike getNetworkType, which asks the system. It
	 * locks the same monitor as disconnectSession, so the session cannot be cleared between the
	 * null check and the read. It returns 0 when there is no session or no stored value.
	 */
	public int getNetWorkType() {

		synchronized (this) {
			if (session != null) {
				Object obj = session.getAttribute(NET_WORK_TYPE_KEY);
				if (obj != null) {
					Log.e("getSessionNetWorkType -->> " + obj);
					return (Integer) obj;
				}
			}
			return 0;
		}

	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect the registered handlers
	 * directly.
	 */
	public List<AbstractPushHandler> getListeners() {
		return listeners;
	}

	public void addListener(AbstractPushHandler l) {
		this.listeners.add(l);
	}

	public void removeListener(AbstractPushHandler l) {
		this.listeners.remove(l);
	}



	public void startTcpServer() {

		Intent mIntent = new Intent(this, TCPServer.class);
		startService(mIntent);
	}

	public void stopTcpServer() {
		Intent mIntent = new Intent(this, TCPServer.class);
		stopService(mIntent);
		disconnectSession();

	}

	public void clearSession() {
		this.session = null;

	}

	/**
	 * Closes only a connected session but clears the reference in every case, so a dead session is
	 * dropped as well.
	 */
	public void disconnectSession() {
		synchronized (this) {
			if (this.isConnected()) {
				this.getSession().close();
			}
			this.clearSession();
		}
	}

	public boolean isConnected() {
		if ((this.getSession() != null) && this.getSession().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	public void startNotificationService() {

		Intent mIntent = new Intent(this, NotificationTjlCodeServer.class);
		startService(mIntent);
	}

	public void stopNotificationService() {
		Intent mIntent = new Intent(this, NotificationTjlCodeServer.class);
		stopService(mIntent);
		NotificationHelper.getInstance(this).cancelNotification(112310);
	}

	public void startWidgetService() {
		Intent mIntent = new Intent(this, AppWidgetTjlCodeServer.class);
		startService(mIntent);
	}

	public void stopWidgetService() {
		Intent mIntent = new Intent(this, AppWidgetTjlCodeServer.class);
		stopService(mIntent);
	}

	/**
	 * Never returns null: if the package lookup fails, an empty PackageInfo is returned, whose
	 * versionName is null and versionCode 0.
	 */
	public PackageInfo getAppPackageInfo() {
		PackageInfo pi = null;
		try {
			PackageManager pm = getPackageManager();
			pi = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (pi == null) {
			pi = new PackageInfo();
		}
		return pi;
	}

	// Returns 0 when offline, otherwise one of the NETWORK_* constants.
	public int getNetworkType() {
		// Example: a connected mobile network whose extra info is "CMNET" lowercases to "cmnet"
		// and gives NETWORK_CMNET (3). A mobile network with empty extra info leaves netType at 0,
		// the same result as offline.
		int netType = 0;
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				String extraInfo = networkInfo.getExtraInfo();
				if (!AppUtils.isEmpty(extraInfo)) {
					if (extraInfo.toLowerCase().equals("cmnet")) {
						netType = NETWORK_CMNET;
					} else {
						netType = NETWORK_MOBILE;
					}
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = NETWORK_WIFI;
			}
		}
		return netType;
	}

	public AppInfo2 getAppStoreData() {
		return appStoreData;
	}

	public void setAppStoreData(AppInfo2 appStoreData) {
		this.appStoreData = appStoreData;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
