/*
 * Lifecycle stages of the singleton threads; Runned lets getInstance build a fresh thread.
 */
package com.dh.friendsdk.net.tcp.thread;

public enum ThreadState {
	None, Creating, Created, Starting, Running, Runned
}
