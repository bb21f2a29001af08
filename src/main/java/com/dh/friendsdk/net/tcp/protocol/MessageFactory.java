/*
 * Builds the protobuf request messages with the DhPlatformMessenger builders and wraps each one in
 * a RequestPacket with its command id. Serialization only happens later, when getPayload is called
 * on the packet. buildVerifyRequest fills the account fields from the Config that SessionManager
 * reads, and TCPServer queues that packet as soon as a connection succeeds.
 */
package com.dh.friendsdk.net.tcp.protocol;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;
import com.dh.friendsdk.net.tcp.request.RequestPacket;

/**
 * 消息数据包工厂
 * 由{@link DhPlatformMessenger}生成实际消息,再封装为{@link RequestPacket}数据包
 */
public final class MessageFactory {

    /**
     * 创建验证消息
     *
     * @param paramContext 上下文
     * @return 数据包
     */
    public static RequestPacket buildVerifyRequest(Context paramContext) {
        Config config = SessionManager.getInstance().readConfig(paramContext);
        DhPlatformMessenger.AccountVerify.Builder builder = DhPlatformMessenger.AccountVerify.newBuilder();
        builder.setAppId(config.getAppId());
        builder.setAccountId(config.getAccountId());
        builder.setAccountName(config.getAccountName());
        builder.setVerifyToken(config.getToken());
        RequestPacket verifyRequest = RequestPacket.create();
        // 52782 does not fit a signed short. RequestPacket writes it as (short) -12754, and
        // ByteCodec.getCommandId reads it back as 52782.
        verifyRequest.setCommandId(52782);
        verifyRequest.setMessage(builder.build());
        return verifyRequest;
    }

    /**
     * 创建获取好友详情消息
     *
     * @param friendId 好友id
     * @return 数据包
     */
    public static RequestPacket buildFriendDetailRequest(int friendId) {
        RequestPacket pack = new RequestPacket();
        DhPlatformMessenger.GetFriendDetailInfo.Builder builder = DhPlatformMessenger.GetFriendDetailInfo.newBuilder();
        builder.setFriendId(friendId);
        pack.setCommandId(52769);
        pack.setMessage(builder.build());
        return pack;
    }

    /**
     * 创建发送给单个用户的信息
     *
     * @param friendId 好友id
     * @return 数据包
     */
    public static RequestPacket buildSendMessageRequest(int friendId, String content) {
        DhPlatformMessenger.MessageStruct.Builder messageBuilder = DhPlatformMessenger.MessageStruct.newBuilder();
        messageBuilder.setFriendId(friendId);
        messageBuilder.setMsgContent(content);
        // The time is whole seconds since the epoch, truncated to int.
        messageBuilder.setMsgTime((int) (System.currentTimeMillis() / 1000));

        DhPlatformMessenger.FriendMessage.Builder friendMessageBuilder = DhPlatformMessenger.FriendMessage.newBuilder();
        // The message is nested three levels deep: a MessageStruct becomes the main message of a
        // FriendMessage, which is wrapped in a SendFriendMessage.
        friendMessageBuilder.setMainMsg(messageBuilder.build());

        DhPlatformMessenger.SendFriendMessage.Builder sendFriendMessageBuilder = DhPlatformMessenger.SendFriendMessage.newBuilder();
        sendFriendMessageBuilder.setMessage(friendMessageBuilder.build());

        RequestPacket pack = new RequestPacket();
        pack.setCommandId(52766);
        pack.setMessage(sendFriendMessageBuilder.build());
        return pack;
    }

}
