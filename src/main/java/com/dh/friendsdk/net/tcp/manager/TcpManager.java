/*
 * Builds DhPlatformMessenger protocol messages for friend requests, wraps each in a RequestPacket
 * with a command id, and hands the packet to the shared SendThread queue. Every public request
 * goes through sendRequest. It first checks that SessionManager reports a connection, then starts
 * the send thread if its state is not Running, and only then enqueues the packet. The manager
 * keeps no per-request state of its own.
 */
package com.dh.friendsdk.net.tcp.manager;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.thread.SendThread;
import com.dh.friendsdk.net.tcp.thread.ThreadState;
import com.dh.friendsdk.net.tcp.listener.PayloadSource;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.friendsdk.net.tcp.request.RequestPacket;

public final class TcpManager {
	private static TcpManager instance;
	
	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static TcpManager getInstance() {
		if (instance == null) {
			instance = new TcpManager();
		}
		return instance;
	}
	
    private static boolean isEnabled() {
        return SessionManager.getInstance().isConnected();
    }
    
    private static boolean isRunning() {
        return SendThread.getThreadState() == ThreadState.Running;
    }

    /**
     * The thread is started only when the session is connected and the thread is not already in
     * the Running state, so repeated requests do not restart a running thread.
     */
    private void startIfNeeded(Context context) {
        if (SessionManager.getInstance().isConnected() && (SendThread.getThreadState() != ThreadState.Running)) {
            SendThread.getInstance(context).startThread();
        }
    }

    // Returns 0 when the request was queued, 1 when the session is not connected.
    private int sendRequest(Context context, PayloadSource source) {
        if (!SessionManager.getInstance().isConnected()) return 1;
        // The send thread is started before the packet is queued, so a connected session always
        // has a running consumer for it.
        startIfNeeded(context);
        SendThread.getInstance(context).enqueue(source);
        return 0;
    }
    
	public final int getFriendDetail(Context context, int friendUserId) {
		DhPlatformMessenger.GetFriendDetailInfo.Builder builder = DhPlatformMessenger.GetFriendDetailInfo.newBuilder();
		builder.setFriendId(friendUserId);
		DhPlatformMessenger.GetFriendDetailInfo friendInfo = builder.build();
		
		RequestPacket pack = new RequestPacket();
		pack.setCommandId(52769);
		pack.setMessage(friendInfo);
		return sendRequest(context, pack);
	}
	
	public final int sendFriendMessage(Context context, int friendId, String msgContent) {
		DhPlatformMessenger.MessageStruct.Builder builder1 = DhPlatformMessenger.MessageStruct.newBuilder();
		builder1.setFriendId(friendId);
		builder1.setMsgContent(msgContent);
		// Whole seconds since the epoch, truncated to int; for example, 1700000000999 ms becomes
		// 1700000000.
		builder1.setMsgTime((int)(System.currentTimeMillis() / 1000));
		DhPlatformMessenger.MessageStruct msg = builder1.build();
		
		// The message nests three levels deep: MessageStruct is the main message of FriendMessage,
		// which in turn is wrapped by SendFriendMessage.
		DhPlatformMessenger.FriendMessage.Builder builder2 = DhPlatformMessenger.FriendMessage.newBuilder();
		builder2.setMainMsg(msg);
		DhPlatformMessenger.FriendMessage msgList = builder2.build();
		
		DhPlatformMessenger.SendFriendMessage.Builder builder3 = DhPlatformMessenger.SendFriendMessage.newBuilder();
		builder3.setMessage(msgList);
		DhPlatformMessenger.SendFriendMessage msg_entity = builder3.build();
		
		RequestPacket pack = new RequestPacket();
		pack.setCommandId(52766);
		pack.setMessage(msg_entity);
		return sendRequest(context, pack);
	}
}
