package net.tsz.afinal.http;

import java.net.HttpURLConnection;

/**
 * Stand-in for afinal's HttpHandler (net.tsz.afinal, not served by any registry): a running
 * request. stop() ends it; its callback then gets onFailure with error number 0, and a
 * partly downloaded file is kept so a later download can resume it.
 */
public class HttpHandler<T> {

    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    public boolean isStop() {
        return stopped;
    }

    public void stop() {
        stopped = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    /** FinalHttp hands over the open connection, so stop() can close it. */
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
        if (stopped && connection != null) {
            connection.disconnect();
        }
    }
}
