/*
 * App-push handler that checks a packet's command id against its code list and logs each accepted
 * id.
 */
package com.dh.friendsdk.net.tcp.dispose;

import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.logsdk.log.Log;

public final class AppPushDisposer extends AbstractDisposer {

    public final boolean parseOperationCode(byte[] data) {
        boolean flag = isOperationSupported(data);
        // The method returns false without logging when the id is not in the list.
        if (!flag) {
            return false;
        }
        Log.i(" disposeAppPushMsg will done " + ByteCodec.getCommandId(data));
        return true;
    }
}
