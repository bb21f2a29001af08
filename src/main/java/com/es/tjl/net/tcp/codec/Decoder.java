/*
 * Reads bytes from an IoBuffer for a client and writes decoded messages to a MessageOutput.
 */
package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.buffer.IoBuffer;

public interface Decoder {
    boolean decode(DhTcpClient session, IoBuffer in, MessageOutput out) throws Exception;
}
