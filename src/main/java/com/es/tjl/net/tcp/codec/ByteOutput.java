/*
 * Target an Encoder writes encoded packets to; ByteSink sends them raw.
 */
package com.es.tjl.net.tcp.codec;

public interface ByteOutput {
    public void write(Object pkg);

}
