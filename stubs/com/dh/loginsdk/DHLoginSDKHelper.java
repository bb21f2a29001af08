package com.dh.loginsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dh.logsdk.log.Log;

/**
 * Stand-in for the maker's sign-in SDK entry point (com.dh.loginsdk, a sign-in service no registry
 * serves). It holds the two things the emulator SDK asks of it: the sign-in configuration, whose
 * app id is 0 because nothing in this app initialises the sign-in SDK, and the login handler that
 * takes the emulator SDK's results on the main thread. The handler has no sign-in pages to show;
 * it logs what each result asks the sign-in SDK to do.
 */
public final class DHLoginSDKHelper {

    private static final String TAG = "DHLoginSDKHelper";

    /** Players online, as a JSON array: the user picks one. */
    private static final int MSG_CHOOSE_PLAYER = 7;
    /** No player online, or the list could not be had: the login page is shown. */
    private static final int MSG_SHOW_LOGIN = 8;
    /** A player's signed session, as JSON: sign in with it. */
    private static final int MSG_SESSION = 9;
    /** The session could not be had. */
    private static final int MSG_SESSION_FAILED = 10;

    private static DHLoginSDKHelper instance;

    private final LoginSDKConfig loginSDKConfig = new LoginSDKConfig();

    private final Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHOOSE_PLAYER:
                    Log.i(TAG, "choose a player: " + msg.obj);
                    break;
                case MSG_SHOW_LOGIN:
                    Log.i(TAG, "show the login page");
                    break;
                case MSG_SESSION:
                    Log.i(TAG, "sign in with session: " + msg.obj);
                    break;
                case MSG_SESSION_FAILED:
                    Log.e(TAG, "session failed, show the login page");
                    break;
                default:
                    Log.e(TAG, "unknown message " + msg.what);
                    break;
            }
        }
    };

    private DHLoginSDKHelper() {
    }

    public static synchronized DHLoginSDKHelper getInstance() {
        if (instance == null) {
            instance = new DHLoginSDKHelper();
        }
        return instance;
    }

    public Handler getLoginHandler() {
        return loginHandler;
    }

    public LoginSDKConfig getLoginSDKConfig() {
        return loginSDKConfig;
    }

    /** The sign-in configuration: the app id the sign-in SDK was initialised with. */
    public static final class LoginSDKConfig {

        private int appId;

        public int getAppId() {
            return appId;
        }
    }
}
