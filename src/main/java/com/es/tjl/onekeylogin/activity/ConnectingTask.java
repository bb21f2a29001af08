/*
 * Delayed reconnect step: marks the activity's login phase as connecting, then asks AppContent to
 * start the TCP server.
 */
package com.es.tjl.onekeylogin.activity;

import com.es.tjl.app.AppContent;

class ConnectingTask implements Runnable {
    final OneKeyLoginActivity activity;

    ConnectingTask(OneKeyLoginActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void run() {
        activity.loginPhase = OneKeyLoginActivity.LoginPhase.connecting;
        AppContent.getInstance().startTcpServer();
    }
}
