/*
 * Supplies the Decoder and Encoder used for a given DhTcpClient; either call may throw.
 */
package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public interface CodecFactory {

    public Decoder getDecoder(DhTcpClient mina) throws Exception;

    public Encoder getEncoder(DhTcpClient mina) throws Exception;

}
