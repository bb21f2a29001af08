package com.es.tjl.main.center.request;

import android.app.Activity;

import com.dh.friendsdk.FriendSDKHelper;
import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.ilistener.IFriendListener;

/**
 * Starts the friend SDK for an account. The SDK fetches the friend server's address, connects and
 * verifies with the account's device seed as token; the friend list then reaches the listener,
 * whose first entry is the account itself (the center tab shows its name as the nickname).
 */
public final class FriendService {

    /**
     * The app's id on the friend platform; the SDK refuses to start without one above 0.
     */
    private static final int APP_ID = 1;

    private FriendService() {
    }

    public static void startFriendService(Activity activity, int accountId, String accountName, String seed,
            IFriendListener listener) {
        Config config = new Config();
        config.setAppId(APP_ID);
        config.setAccountId(accountId);
        config.setAccountName(accountName);
        config.setToken(seed);
        FriendSDKHelper.getInstance().startFriendServer(activity, config, listener);
    }
}
