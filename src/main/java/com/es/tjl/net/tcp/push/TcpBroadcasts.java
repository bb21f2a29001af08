package com.es.tjl.net.tcp.push;

/**
 * The change broadcast sent when a session closes, delivered only to holders of the permission.
 */
public class TcpBroadcasts {
    public static final String ACTION_SERVER_CHANGED = "com.es.tjl.tcp.server.changed";
    public static final String PERMISSION_CHANGE_STATE = "dianhun.permission.CHANGE_TCP_STATE";
}
