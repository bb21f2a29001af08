/*
 * Base for packet handlers that each keep a list of the operation codes they accept. Subclasses
 * add codes in their constructors through getOperationCodes. Before decoding a packet they call
 * isOperationSupported, which reads the command id with ByteCodec and scans that list.
 */
package com.dh.friendsdk.net.tcp.dispose;

import com.dh.friendsdk.net.tcp.listener.ConnectionStatus;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.logsdk.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractDisposer {

    private static final String TAG = "DH_AbstractDisposeMethod";
    private HashMap<String, Object> attributes = new HashMap<>();
    private ConnectionStatus callback;
    /**
     * This mutable list is exposed to subclasses. Duplicate entries are allowed and do not change
     * the result of the support check.
     */
    private List<Integer> operationCodes = new ArrayList<>();

    private ConnectionStatus getCallback() {
        return this.callback;
    }

    private void setCallback(ConnectionStatus callback) {
        this.callback = callback;
    }

    private HashMap<String, Object> getAttributes() {
        return this.attributes;
    }

    public final List<Integer> getOperationCodes() {
        return this.operationCodes;
    }

    private void addOperationCodes(List<Integer> codes) {
        this.operationCodes.addAll(codes);
    }

    /**
     * Returns the status callback's isConnected result and never reads msg or data. A null
     * callback or a thrown exception yields false.
     */
    private boolean tryCallback(int msg, Object data) {
        boolean result = false;
        try {
            if (this.callback != null) {
                result = this.callback.isConnected();
            } else {
                Log.i(TAG, "callBackTcpLinstener is null ,can not call back");
            }
        } catch (Exception e) {
            Log.e(TAG, "tryToCallBackTcpListener:" + e.toString());
        }
        return result;
    }

    /**
     * 解析操作码
     */
    private static int parseOperationCode(byte[] bytes) {
        // The operation code is read with ByteCodec.getCommandId, the same call
        // SessionEventHandler uses to set Message.what, so both sides see the same value.
        return ByteCodec.getCommandId(bytes);
    }

    /**
     * 处理前调用该方法  判断传入的数据是否可用  内部调用{@link #parseOperationCode}和本地的操作码比较
     */
    protected final boolean isOperationSupported(byte[] bytes) {
        // The scan is linear. With codes {60477, 60431} and a packet whose command id is 60431,
        // the loop stops at the second entry and returns true. An empty list always gives false.
        boolean flag = false;
        int op = parseOperationCode(bytes);
        for (int _op : this.operationCodes) {
            if (_op == op) {
                flag = true;
                break;
            }
        }
        return flag;
    }

}
