/*
 * Adapts an AbstractIoBuffer as an OutputStream by putting written bytes into it; the single-byte
 * write keeps only the low eight bits.
 */
package com.es.tjl.net.tcp.buffer;

import java.io.OutputStream;

class SocketOutputStream extends OutputStream {
    //byte 缓冲
    final AbstractIoBuffer client;

    SocketOutputStream(AbstractIoBuffer client) {
        this.client = client;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        client.put(b, off, len);
    }

    @Override
    public void write(int b) {
        client.put((byte) b);
    }
}
