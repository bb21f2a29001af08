/*
 * Receives decoded messages; ObjectSink passes each to its client's notifyMessageReceived.
 */
package com.es.tjl.net.tcp.codec;

public interface MessageOutput {

    public void write(Object message);

}
