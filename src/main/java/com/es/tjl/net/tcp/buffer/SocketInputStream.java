/*
 * Exposes the readable region of an AbstractIoBuffer as an InputStream, mapping read, skip, mark
 * and reset onto the buffer's own position and mark.
 */
package com.es.tjl.net.tcp.buffer;

import java.io.InputStream;

class SocketInputStream extends InputStream {

    final AbstractIoBuffer client;

    SocketInputStream (AbstractIoBuffer client) {
        this.client = client;
    }

    @Override
    public int available() {
        return client.remaining();
    }

    @Override
    public synchronized void mark(int readlimit) {
        client.mark();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        if (client.hasRemaining()) {
            return client.get() & 0xff;
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte b[], int off, int len) {
        int readBytes;
        int available = client.remaining();
        // An exhausted buffer reports end of stream as -1; otherwise at most the remaining bytes
        // are copied, e.g. 5 remaining with len 8 reads 5.
        if (available > 0) {
            readBytes = Math.min(available, len);
            client.get(b, off, readBytes);
        } else {
            readBytes = -1;
        }
        return readBytes;
    }

    @Override
    public synchronized void reset() {
        client.reset();
    }

    @Override
    public long skip(long n) {
        long skippedBytes;
        // Counts above int range are clamped to everything remaining before the cast.
        if (n > Integer.MAX_VALUE) {
            skippedBytes = client.remaining();
        } else {
            skippedBytes = Math.min(client.remaining(), (int) n);
        }
        client.skip((int) skippedBytes);
        return skippedBytes;
    }
}
