package com.dh.friendsdk.ilistener;

import com.dh.friendsdk.net.tcp.request.DhPlatformMessenger;

import java.util.List;

/**
 * Friend system callbacks. FriendManager calls them on MessageDispatcher's handler thread (the
 * thread that started the service, normally the main thread).
 */
public interface IFriendListener {

	/**
	 * All friend groups, delivered once the packet marked init_end has arrived.
	 */
	void OnGroupsInfo(List<DhPlatformMessenger.GroupInitStruct> groups);

	/**
	 * All friends, delivered once the packet marked init_end has arrived.
	 */
	void OnFriendsInfo(List<DhPlatformMessenger.FriendInitStruct> friends);

	/**
	 * The answer to FriendSDKHelper.getFriendDetailInfo.
	 */
	void OnFriendDetailInfo(DhPlatformMessenger.FriendDetailStruct detail);

	void OnFriendChangeLineState(DhPlatformMessenger.FriendChangeOnlineState state);

	void OnFriendAdd(DhPlatformMessenger.FriendInitStruct friend);

	void OnFriendDelete(int friendId);

	/**
	 * A chat message: the main message first, then any extra ones.
	 */
	void OnFriendMessage(List<DhPlatformMessenger.MessageStruct> messages);
}
