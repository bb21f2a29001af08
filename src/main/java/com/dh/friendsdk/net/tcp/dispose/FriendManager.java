/*
 * Decodes friend-related packets into protobuf messages and reports them to one IFriendListener
 * held by a single shared instance. Each handle method first checks the packet's command id
 * against the seven codes registered in the constructor. It then extracts the payload with
 * ByteCodec, parses the matching DhPlatformMessenger type, and calls the listener if one is set.
 * Group and friend lists can span several packets, so entries are collected in member lists until
 * a packet sets initEnd. They are then handed over in one copy. MessageDispatcher.dispatchApi
 * calls these methods by command id.
 */
package com.dh.friendsdk.net.tcp.dispose;

import com.dh.friendsdk.ilistener.IFriendListener;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.logsdk.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FriendManager extends AbstractDisposer {

    /**
     * Created on the first getInstance call and then kept for reuse.
     */
    private static FriendManager instance = null;
    /**
     * Null until setListener is called. While it is null, single-event packets are parsed and
     * dropped. Group and friend entries keep accumulating, because those lists are cleared only
     * when a listener receives them.
     */
    private IFriendListener listener;
    // 群组信息----------------------------------------
    private List<DhPlatformMessenger.GroupInitStruct> groups = new ArrayList<>();
    // 好友列表----------------------------------------
    private List<DhPlatformMessenger.FriendInitStruct> friends = new ArrayList<>();
    // 聊天消息--------------------------------------------
    private List<DhPlatformMessenger.MessageStruct> messages = new ArrayList<>();

    /**
     * These are the seven command ids that dispatchApi routes here. If a code is missing from this
     * list, the matching handle method silently ignores its packets.
     */
    private FriendManager() {
        this.getOperationCodes().add(60439);
        this.getOperationCodes().add(60498);
        this.getOperationCodes().add(60430);
        this.getOperationCodes().add(60480);
        this.getOperationCodes().add(60424);
        this.getOperationCodes().add(60466);
        this.getOperationCodes().add(40474);
    }

    public static FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    private IFriendListener getAttributes() {
        return listener;
    }

    /**
     * Replaces the single listener. Passing null stops delivery; the listener field describes what
     * still accumulates in that case.
     */
    public final void setListener(IFriendListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------- 处理群组信息 -----------------------------------------------------//
    public final void handleGroupInfo(byte[] data) throws IOException {
        Log.d("收到 好友分组信息");
        //检测操作码合法性
        if (super.isOperationSupported(data)) {
            // A null payload makes the packet a no-op.
            byte[] payload = ByteCodec.getPayload(data);
            if (payload != null) {
                // parseFrom throws on malformed bytes. The IOException propagates to dispatchApi,
                // which logs it and treats the command as unhandled.
                DhPlatformMessenger.BuddyGroupInit info = DhPlatformMessenger.BuddyGroupInit.parseFrom(payload);
                Log.d(info.getInitEnd() + " ?");
                //是否是最后一个包
                if (info.getInitEnd()) {
                    // On the final packet its groups are appended before delivery. For example,
                    // three packets with 2, 2 and 1 groups give the listener all 5 at once.
                    groups.addAll(info.getAllGroupsList());
                    if (this.listener != null) {
                        // Copying and then clearing gives the listener its own list and lets the
                        // next round of group packets start from empty.
                        List<DhPlatformMessenger.GroupInitStruct> tmp = new ArrayList<>();
                        tmp.clear();
                        tmp.addAll(groups);
                        groups.clear();
                        this.listener.OnGroupsInfo(tmp);
                    }
                } else {
                    // On a non-final packet its groups are kept until a packet with initEnd
                    // arrives.
                    groups.addAll(info.getAllGroupsList());
                }
            }
        }
    }

    // ---------------------------------------- 处理好友列表 -----------------------------------------------------//
    public final void handleFriendInfo(byte[] bytes) throws IOException {
        Log.d("收到 好友列表信息");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                DhPlatformMessenger.BuddyFriendInit init = DhPlatformMessenger.BuddyFriendInit.parseFrom(payload);
                Log.d(init.getInitEnd() + " ?");
                //是否是最后一个包
                if (init.getInitEnd()) {
                    // Uses the same batching as handleGroupInfo: entries collect across packets
                    // and are delivered as one list when initEnd is set.
                    friends.addAll(init.getAllFriendsList());
                    if (this.listener != null) {
                        // The copy is handed to the listener, and the shared list is cleared for
                        // the next sequence of packets.
                        List<DhPlatformMessenger.FriendInitStruct> tmp = new ArrayList<>();
                        tmp.clear();
                        tmp.addAll(friends);
                        friends.clear();
                        this.listener.OnFriendsInfo(tmp);
                    }
                } else {
                    // On a non-final packet its friends are kept until the packet marked as the
                    // end arrives.
                    friends.addAll(init.getAllFriendsList());
                }
            }
        }
    }


    // ---------------------------------------- 处理好友详细信息 -----------------------------------------------------//
    public final void handleFriendDetail(byte[] bytes) throws IOException {
        Log.d("收到 好友详细信息");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                // Nothing accumulates here. Each packet is delivered on its own, and only its
                // detail info field is passed on.
                DhPlatformMessenger.FriendDetailInfoRet data = DhPlatformMessenger.FriendDetailInfoRet.parseFrom(payload);
                if (this.listener != null) {
                    this.listener.OnFriendDetailInfo(data.getDetailInfo());
                }
            }
        }
    }

    // ---------------------------------------- 处理好友在线状态变化 -----------------------------------------------------//
    public final void handleOnlineState(byte[] bytes) throws IOException {
        Log.d("收到 好友在线状态变化信息");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                // The whole parsed message goes to the listener rather than a single field.
                DhPlatformMessenger.FriendChangeOnlineState data = DhPlatformMessenger.FriendChangeOnlineState.parseFrom(payload);
                if (this.listener != null) {
                    this.listener.OnFriendChangeLineState(data);
                }
            }
        }
    }

    // ---------------------------------------- 处理新增好友通知 -----------------------------------------------------//
    public final void handleFriendAdded(byte[] bytes) throws IOException {
        Log.d("收到 添加好友通知");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                // Only the added friend entry reaches the listener.
                DhPlatformMessenger.FriendAdded data = DhPlatformMessenger.FriendAdded.parseFrom(payload);
                if (this.listener != null) {
                    this.listener.OnFriendAdd(data.getFriend());
                }
            }
        }
    }

    // ---------------------------------------- 处理删除好友通知 -----------------------------------------------------//
    public final void handleFriendDeleted(byte[] bytes) throws IOException {
        Log.d("收到 删除好友通知");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                // Only the removed friend's id reaches the listener.
                DhPlatformMessenger.FriendDeleted data = DhPlatformMessenger.FriendDeleted.parseFrom(payload);
                if (this.listener != null) {
                    this.listener.OnFriendDelete(data.getFriendId());
                }
            }
        }
    }

    // ---------------------------------------- 处理好友聊天消息 -----------------------------------------------------//
    public final void handleFriendMessage(byte[] bytes) throws IOException {
        Log.d("收到 好友聊天消息");
        if (super.isOperationSupported(bytes)) {
            byte[] payload = ByteCodec.getPayload(bytes);
            if (payload != null) {
                DhPlatformMessenger.FriendMessageContent data = DhPlatformMessenger.FriendMessageContent.parseFrom(payload);
                if (this.listener != null) {
                    // The messages list is reused. It is cleared and refilled for each chat
                    // packet, so the listener gets the same list object every time, and its
                    // contents change with the next message.
                    this.messages.clear();
                    // The main message comes first, then any extra messages in their received
                    // order. For example, one main message and two extras give a list of three.
                    this.messages.add(data.getMessage().getMainMsg());
                    if(data.getMessage().getExtraMsgCount() > 0) {//判断是否还有附加的数据
                        this.messages.addAll(data.getMessage().getExtraMsgList());
                    }
                    this.listener.OnFriendMessage(this.messages);
                }
            }
        }
    }
}
