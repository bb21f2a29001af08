/*
 * Handles two system commands: account verification replies and heartbeat replies. A verify result
 * of 0 starts the heartbeat thread, and any other value stops the daemon thread and the session. A
 * heartbeat reply removes task 52799 from the session task manager.
 */
package com.dh.friendsdk.net.tcp.dispose;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.task.SessionTaskManager;
import com.dh.friendsdk.net.tcp.thread.DaemonThread;
import com.dh.friendsdk.net.tcp.thread.HeartbeatThread;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.logsdk.log.Log;

import java.io.IOException;

public final class SystemDisposer extends AbstractDisposer {

    /**
     * Registers both ids so that isOperationSupported accepts them. handleHeartbeat does no such
     * check, because it reads no packet.
     */
    public SystemDisposer() {
        getOperationCodes().add(60477);
        getOperationCodes().add(60431);
    }

    // ---------------------------------------- 处理账号验证信息 -----------------------------------------------------//
    public final void handleAccountVerify(Context context, byte[] bytes) throws IOException {
        Log.d("收到 处理账号验证");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                DhPlatformMessenger.AccountVerifyRet data = DhPlatformMessenger.AccountVerifyRet.parseFrom(payload);
                int result = data.getVerifyResult();
                // 0 is the only success value. For example, a result of 3 is logged, and then the
                // daemon and the session are stopped.
                if (result == 0) {
                    HeartbeatThread.getInstance(context).begin();
                } else {
                    Log.e("账号验证失败 ：" + result);
                    DaemonThread.getInstance(context).stopDaemon();
                    SessionManager.getInstance().stop(context);
                }
            }
        }
    }

    // ---------------------------------------- 处理心跳信息 -----------------------------------------------------//
    public static void handleHeartbeat(Context context) {
        Log.d("收到 心跳");
        SessionTaskManager.getInstance(context).removeTask(52799);
    }
}
