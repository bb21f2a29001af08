package com.es.app.callback;

import com.es.tjl.net.tcp.client.TcpClient;

/**
 * No-op callback for callers that ignore TCP client results and failures.
 */
public class EmptyTcpCallback implements Callback<TcpClient> {

    @Override
    public void onSuccess(TcpClient result) {

    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }
}
