/*
 * Routes received packets to the matching handler. Each packet arrives as an Android Message whose
 * what is the command id and whose obj is the raw bytes. getInstance creates the single instance,
 * whose Handler uses it as callback, and registers it with SessionEventHandler, which posts each
 * incoming packet here. handleMessage tries the system commands first, then the friend API
 * commands. Only if both decline does it loop over the session manager's extension handlers.
 */
package com.dh.friendsdk.net.tcp.dispose;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dh.friendsdk.core.SessionManager;
import com.dh.logsdk.log.Log;

public final class MessageDispatcher implements Handler.Callback {

    private static MessageDispatcher instance = null;
    private Context context;
    // ----------------------------------------- 系统消息 --------------------------------------------------//
    private Handler handler;
    private SystemDisposer disposer;

    /**
     * Only the first call wires up SessionEventHandler. Later calls ignore their context and
     * return the existing instance.
     */
    public static MessageDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDispatcher(context);
            // SessionEventHandler must know this dispatcher before any packet arrives, because
            // messageReceived posts to the dispatcher's Handler.
            SessionEventHandler.getInstance(context);
            SessionEventHandler.setDispatcher(instance);
        }
        return instance;
    }

    private MessageDispatcher(Context context) {
        // Keeping the application context stops the dispatcher from holding a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        if (handler == null) {
            // Handler(Callback) binds to the Looper of the constructing thread, so handleMessage
            // runs there. That thread must have a Looper.
            handler = new Handler(this);
        }
        if (disposer == null) {
            disposer = new SystemDisposer();
        }
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = false;
        byte[] bytes = null;
        // A message without obj passes null bytes on. The heartbeat case does not read the bytes.
        if (msg.obj != null) {
            bytes = (byte[]) msg.obj;
        }

        // Order matters. A command id handled by dispatchSystem never reaches the friend or
        // extension handlers. A handler that throws counts as unhandled and falls through to the
        // next step.
        if (dispatchSystem(msg, bytes)) { // 处理系统消息
            result = true;
        } else if (dispatchApi(msg, bytes)) { // 处理API消息
            result = true;
        } else { // 处理扩展消息
            // index counts the listeners so that the unhandled line is logged only once, on the
            // last listener.
            int index = 0;
            for (AbstractDisposer listener : SessionManager.getInstance().getListeners()) {
                switch (msg.what) {
                    // For command 1 every registered listener is cast to AppPushDisposer, so each
                    // one must be of that type.
                    case 1: // appPush 消息处理
                        AppPushDisposer appPushDisposer = (AppPushDisposer) listener;
                        appPushDisposer.parseOperationCode(bytes);
                        break;
                    default:
                        if (index >= SessionManager.getInstance().getListeners().size() - 1) {
                            Log.i("in client " + listener.toString() + " cmd : " + msg.what + " is not Dispose");
                        }
                        break;
                }
                index++;
            }
        }
        // The extension branch never sets result, so it returns false even when a listener
        // accepted the packet.
        return result;
    }

    // --------------------------------------- 处理系统消息 ------------------------------------------------//
    private boolean dispatchSystem(Message msg, byte[] bytes) {
        try {
            switch (msg.what) {
                // Account verification needs both the context and the bytes. The heartbeat case
                // uses only the context.
                case 60477: // 账号验证结果
                    disposer.handleAccountVerify(context, bytes);
                    break;
                case 60431: // 处理心跳消息
                    SystemDisposer.handleHeartbeat(context);
                    break;
                default:
                    Log.i("in sys cmd : " + msg.what + " is not Dispose");
                    // Returning false lets handleMessage try the API table next.
                    return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("处理系统消息命令异常：" + e.getMessage());
        }
        return false;
    }

    // -------------------------------------- 处理API消息 --------------------------------------------------//
    private boolean dispatchApi(Message msg, byte[] bytes) {
        try {
            switch (msg.what) { // 好友相关的回调
                // Each case must match a code registered in FriendManager's constructor, otherwise
                // the handler's own check drops the packet.
                case 60498: // 处理好友信息
                    FriendManager.getInstance().handleFriendInfo(bytes);
                    break;
                case 60439: // 群组信息
                    FriendManager.getInstance().handleGroupInfo(bytes);
                    break;
                case 60480: // 好友在线变化
                    FriendManager.getInstance().handleOnlineState(bytes);
                    break;
                case 60430: // 好友详细
                    FriendManager.getInstance().handleFriendDetail(bytes);
                    break;
                case 60424: // 添加好友
                    FriendManager.getInstance().handleFriendAdded(bytes);
                    break;
                case 60466: // 删除好友
                    FriendManager.getInstance().handleFriendDeleted(bytes);
                    break;
                case 40474: // 好友的聊天消息
                    FriendManager.getInstance().handleFriendMessage(bytes);
                    break;
                default:
                    Log.i("in API cmd : " + msg.what + " is not Dispose");
                    return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("处理API消息命令异常：" + e.getMessage());
        }
        return false;
    }
}
