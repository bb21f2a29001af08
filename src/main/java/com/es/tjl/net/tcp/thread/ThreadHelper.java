package com.es.tjl.net.tcp.thread;

/**
 * Package-private class that declares no fields or methods.
 */
class ThreadHelper {
}
