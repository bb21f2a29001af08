package com.es.tjl.net.tcp.thread;

/**
 * Lifecycle stages shared by the connection threads, from None to Runned.
 */
public enum ConnectionState {
	None,
	Creating,
	Created,
	Starting,
	Running,
	Runned
}
