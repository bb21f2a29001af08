/*
 * Holds process-wide state for the TCP push connection: the current TcpClient, a cached Config and
 * a list of AbstractDisposer listeners. The session id and network type are stored as attributes
 * on the TcpClient, so they exist only while a client is set and are lost when disconnect or
 * clearTcpClient drops it. startServer and shutdown drive the TCPServer service and the persisted
 * auto-start flag in SharedPrefs, which isAutoStart reads back. getNetworkType sorts the active
 * connection into the NETWORK_* codes, with 0 for none.
 */
package com.dh.friendsdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.net.tcp.thread.DaemonThread;
import com.dh.friendsdk.net.tcp.dispose.AbstractDisposer;
import com.dh.friendsdk.net.tcp.server.TCPServer;
import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.friendsdk.net.tcp.task.SessionTaskManager;
import com.dh.logsdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SessionManager {
    /**
     * Created lazily by getInstance without locking, or set by the first constructor call; later
     * constructor calls leave it pointing at the first object.
     */
    private static SessionManager instance = null;

    /**
     * Handed out directly by getListeners; add and remove are private, so outside code changes it
     * through the returned list.
     */
    private List<AbstractDisposer> listeners = new ArrayList<AbstractDisposer>();

    /**
     * In-memory copy that readConfig fills and saveConfig partly updates.
     */
    private Config config = new Config();

    private static final String SESSION_ID_KEY = "long_session_id";

    private static final String NETWORK_TYPE_KEY = "net_work_type";

    /**
     * Codes returned by getNetworkType and stored through saveNetworkType; 0 stands for no active
     * network or one that is not classified.
     */
    public final static int NETWORK_WIFI = 1;
    public final static int NETWORK_MOBILE = 2;
    public final static int NETWORK_CMNET = 3;

    private TcpClient tcpClient;

    public static SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }

    /**
     * The constructor is public, so several objects can exist, but only the first one built
     * registers itself as the shared instance.
     */
    public SessionManager() {
        if (instance == null)
            instance = this;
    }

    public final TcpClient getTcpClient() {
        return tcpClient;
    }

    public final void setTcpClient(TcpClient tcpClient) {
        this.tcpClient = tcpClient;
    }

    /**
     * Stores the session id on the current client; with no client the value is dropped and only a
     * log line records that.
     */
    private void saveSessionId(byte[] sessionId) {
        if (tcpClient != null) {
            tcpClient.setAttribute(SESSION_ID_KEY, sessionId);

            Log.v(SESSION_ID_KEY + "  set success");
        } else {
            Log.v(SESSION_ID_KEY + "  set fail");
        }
    }

    /**
     * Returns null when there is no client or no session id attribute; the cast assumes
     * saveSessionId stored a byte array.
     */
    private byte[] loadSessionId() {
        Object o = null;
        byte[] sessionIdByte = null;
        if (tcpClient != null) {
            o = tcpClient.getAttribute(SESSION_ID_KEY);

            if (o != null) {
                sessionIdByte = (byte[]) o;
                return sessionIdByte;
            }
        }
        return null;
    }

    public final void saveNetworkType(int networkType) {
        if (tcpClient != null) {
            tcpClient.setAttribute(NETWORK_TYPE_KEY, networkType);

            Log.v(NETWORK_TYPE_KEY + "set success");
        } else {
            Log.v(NETWORK_TYPE_KEY + "set fail");
        }
    }

    /**
     * Reads the network type saved on the client while holding this object's lock, and returns 0
     * when there is no client or no attribute; the Integer unboxing relies on saveNetworkType
     * having stored an int.
     */
    public final int getSessionNetworkType() {
        synchronized (this) {
            Object o = null;
            int netType = 0;
            if (tcpClient != null) {
                o = tcpClient.getAttribute(NETWORK_TYPE_KEY);
                if (o != null) {
                    Log.e("getSessionNetWorkType -->> " + o);

                    netType = (Integer) o;
                    return netType;
                }
            }
            return netType;
        }
    }

    public final List<AbstractDisposer> getListeners() {
        return listeners;
    }

    private void addListener(AbstractDisposer clientMessage) {
        listeners.add(clientMessage);
    }

    private void removeListener(AbstractDisposer clientMessage) {
        listeners.remove(clientMessage);
    }

    /**
     * Sets the auto-start flag before asking Android to start TCPServer, so isAutoStart already
     * reports true while the service comes up.
     */
    public final void startServer(Context _context) {
        Intent intentTcpServer = new Intent(_context, TCPServer.class);
        SharedPrefs.getInstance(_context).setBoolean("APP_IS_START_WHEN_USER_UNLOCK", true);
        _context.startService(intentTcpServer);
    }

    /**
     * With donotReconnect true, clears the auto-start flag, stops the daemon thread and drops
     * queued session tasks so nothing brings the connection back; in both cases the service is
     * stopped and the client is closed.
     */
    public final void shutdown(Context _context, boolean donotReconnect) {
        if (donotReconnect) {
            SharedPrefs.getInstance(_context).setBoolean("APP_IS_START_WHEN_USER_UNLOCK", false);
            DaemonThread.getInstance(_context).stopDaemon();
            SessionTaskManager.getInstance(_context).clearTasks();
        }
        _context.stopService(new Intent(_context, TCPServer.class));

        disconnect();
    }

    /**
     * Stops the service and the connection but keeps the auto-start flag, the daemon and the
     * tasks.
     */
    public final void stop(Context _context) {
        shutdown(_context, false);
    }

    /**
     * Drops the reference without closing the socket, unlike disconnect.
     */
    public final void clearTcpClient() {
        tcpClient = null;
    }

    /**
     * Closes the socket only when it reports connected, but always clears the reference, so any
     * attributes saved on the client are gone afterwards.
     */
    public final void disconnect() {
        synchronized (this) {
            if (isConnected()) {
                tcpClient.close();
            }
            tcpClient = null;
        }
    }

    public final boolean isConnected() {
        return tcpClient != null && tcpClient.isConnected();
    }

    /**
     * Falls back to an empty PackageInfo so callers never get null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    /**
     * Example: an active mobile network whose extra info is "CMNET" gives 3, any other non-empty
     * extra info gives 2, and empty extra info leaves 0; Wi-Fi gives 1, and other types or no
     * active network give 0.
     */
    public static int getNetworkType(Context _context) {
        int netType = 0;

        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase(Locale.ENGLISH).equals("cmnet")) {
                    netType = NETWORK_CMNET;
                } else {
                    netType = NETWORK_MOBILE;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETWORK_WIFI;
        }
        return netType;
    }

    private static void disableAutoStart(Context context) {
        SharedPrefs.getInstance(context).setBoolean("APP_IS_START_WHEN_USER_UNLOCK", false);
    }

    private static void enableAutoStart(Context context) {
        SharedPrefs.getInstance(context).setBoolean("APP_IS_START_WHEN_USER_UNLOCK", true);
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean isAutoStart(Context context) {
        return SharedPrefs.getInstance(context).getBooleanValue("APP_IS_START_WHEN_USER_UNLOCK", false);
    }

    /**
     * Loads the saved bytes into the cached config and returns it; if the file is missing, the
     * cached object comes back unchanged.
     */
    public final Config readConfig(Context _context) {
        return config.read(_context);
    }


    /**
     * Copies the four fields into the cached config, then writes the argument, not the cached
     * copy, to the file; a null argument does nothing.
     */
    public final void saveConfig(Context context, Config config) {
        if (config != null) {
            this.config.setAppId(config.getAppId());
            this.config.setAccountId(config.getAccountId());
            this.config.setAccountName(config.getAccountName());
            this.config.setToken(config.getToken());
            config.save(context);
        }
    }
}
