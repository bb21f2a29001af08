package com.es.tjl.main.center;

import com.dh.friendsdk.FriendSDKHelper;

/**
 * The friend service is started only to fetch the nickname; this stops it for good (no
 * reconnect by its daemon) once the friends list has had time to arrive.
 */
class StopFriendTask implements Runnable {
    final CenterFragment fragment;

    StopFriendTask(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FriendSDKHelper.getInstance().stopFriendServer(fragment.activity, false);
    }
}
