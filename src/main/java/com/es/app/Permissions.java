/*
 * Declares, as a nested constant, the name of a custom permission for changing TCP state.
 */
package com.es.app;

public final class Permissions {

    public static final class TcpPermission {

        public static final String CHANGE_TCP_STATE_PERMISSION = "dianhun.permission.CHANGE_TCP_STATE";
    }
}
