/*
 * Reports whether a connection is up; AbstractDisposer reads it through its stored callback.
 */
package com.dh.friendsdk.net.tcp.listener;

public interface ConnectionStatus {

    public boolean isConnected();

}
