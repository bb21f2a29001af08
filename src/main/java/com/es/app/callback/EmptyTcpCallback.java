/*
 * Callback for a TCP client result that ignores both success and failure.
 */
package com.es.app.callback;

import com.es.tjl.net.tcp.client.DhTcpClient;

public class EmptyTcpCallback implements Callback<DhTcpClient> {

    @Override
    public void onSuccess(DhTcpClient result) {

    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }
}
