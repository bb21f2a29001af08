/*
 * Holds two action name strings as static constants, so that other code can refer to each of them
 * by one shared name.
 */
package com.dh.friendsdk.net.tcp.constants;

public final class Constants {
    //------------------------------------------ action -----------------------------------------------------//
    public static final String UNLOCK_START_ACTION = "APP_IS_START_WHEN_USER_UNLOCK";
    public static final String SERVER_RESTART_ACTION = "dianhun.action.app.push.server.restart";
}
